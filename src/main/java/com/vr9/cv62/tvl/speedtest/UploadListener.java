/*
 * Callback through which an upload thread reports elapsed seconds.
 */
package com.vr9.cv62.tvl.speedtest;

/**
 * 上传进程监听接口
 */
interface UploadListener {
    void onUploadElapsedTime(double time);
}
