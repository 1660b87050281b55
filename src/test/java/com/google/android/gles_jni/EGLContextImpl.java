// Host stand-in for the device's EGL context (com.google.android.gles_jni.EGLContextImpl), which makes a native GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * EGL10 makes its EGL_NO_CONTEXT from this class when it loads. The one in android-all builds a
 * GLImpl, which needs the device's native GL; the host has none, so there is no GL here.
 */
public class EGLContextImpl extends EGLContext {

    /**
     * Holds the handle passed to the constructor; nothing in this class reads it.
     */
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // No GL object exists here, so callers always get null.
        return null;
    }
}
