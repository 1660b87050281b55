/*
 * Measures upload throughput on its own thread by posting fixed-size HTTPS bodies back to back
 * until at least eight seconds have passed since the thread started. After each request it adds
 * the sent size to the shared HttpUploadTest.uploadedKByte total. It also reports the elapsed
 * seconds to the UploadListener, which is called on this upload thread.
 */
package com.vr9.cv62.tvl.speedtest;

import java.io.DataOutputStream;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * 上传测试
 */
class HandlerUpload extends Thread {
    URL url;
    public UploadListener mUploadListener;

    public HandlerUpload(URL url, UploadListener uploadListener) {
        this.url = url;
        mUploadListener = uploadListener;
    }

    @Override
    public void run() {
        int len;
        byte[] buf = new byte[153600];
        long startTime = System.currentTimeMillis();
        try {
            while (true) {
                // The cast requires an https URL. Any failure here or later is caught below and
                // simply ends the test.
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");

                connection.setRequestProperty("Connection", "Keep-Alive");
                // 设置SSLSocketFactory,使用服务器返回的证书验证
                SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
                connection.setSSLSocketFactory(factory);
                // 设置主机名验证方式,使用默认验证
                connection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                });
                connection.connect();
                DataOutputStream dos = new DataOutputStream(connection.getOutputStream());

                // 计算上传的数据
                len = 153600;
                // Each pass sends 153600 bytes, counted as 153600 / 1024.0 = 150.0 KB.
                dos.write(buf, 0, len);
                dos.flush();
                // Reading the response code completes the request, so each body is sent in full
                // before it is counted.
                connection.getResponseCode();
                HttpUploadTest.uploadedKByte += len / 1024.0;
                double duration = (double) (System.currentTimeMillis() - startTime) / 1000;

                mUploadListener.onUploadElapsedTime(duration);

                dos.close();
                connection.disconnect();
                // The time check comes after counting, so the final request still adds its 150 KB
                // even when it crosses eight seconds.
                if (duration >= 8) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
