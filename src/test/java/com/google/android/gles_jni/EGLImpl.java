// Host stand-in for the device's EGL (com.google.android.gles_jni.EGLImpl, backed by a native library).
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * EGLContext.getEGL() (javax, so always loaded outside Robolectric's sandbox, where no shadow
 * reaches) makes this class; the one in android-all needs the device's native EGL. The test
 * classes come first on the class path, so this one is taken instead. The host has no GPU: every
 * call fails, as on a device without EGL.
 */
public class EGLImpl implements EGL10 {

    /**
     * Returns the EGL_NO_DISPLAY constant, so the first step of any EGL setup already reports that
     * no display exists.
     */
    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return EGL_NO_DISPLAY;
    }

    /**
     * Reports that initialisation failed and leaves majorMinor unwritten.
     */
    public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
        return false;
    }

    public boolean eglTerminate(EGLDisplay display) {
        return false;
    }

    public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
        // The count is cleared before failing, so a caller reading count[0] sees zero
        // configurations rather than leftover array contents.
        count[0] = 0;
        return false;
    }

    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
        count[0] = 0;
        return false;
    }

    /**
     * Fails and leaves value unwritten.
     */
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        return false;
    }

    /**
     * Creation calls return the EGL10 no-object constants, which callers compare against to detect
     * failure.
     */
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) {
        return EGL_NO_CONTEXT;
    }

    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) {
        return EGL_NO_SURFACE;
    }

    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) {
        return EGL_NO_SURFACE;
    }

    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) {
        return EGL_NO_SURFACE;
    }

    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return false;
    }

    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return false;
    }

    /**
     * Nothing can become current, so the current-context, current-display and current-surface
     * queries below always report none.
     */
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        return false;
    }

    public EGLContext eglGetCurrentContext() {
        return EGL_NO_CONTEXT;
    }

    public EGLDisplay eglGetCurrentDisplay() {
        return EGL_NO_DISPLAY;
    }

    public EGLSurface eglGetCurrentSurface(int readdraw) {
        return EGL_NO_SURFACE;
    }

    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        return false;
    }

    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        return false;
    }

    /**
     * Returns null instead of any vendor or version string.
     */
    public String eglQueryString(EGLDisplay display, int name) {
        return null;
    }

    /**
     * Always reports EGL_NOT_INITIALIZED, which matches eglInitialize never succeeding.
     */
    public int eglGetError() {
        return EGL_NOT_INITIALIZED;
    }

    /**
     * Swapping, copying, thread release and waits all report failure as well.
     */
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        return false;
    }

    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) {
        return false;
    }

    public boolean eglReleaseThread() {
        return false;
    }

    public boolean eglWaitGL() {
        return false;
    }

    public boolean eglWaitNative(int engine, Object bindTarget) {
        return false;
    }
}
