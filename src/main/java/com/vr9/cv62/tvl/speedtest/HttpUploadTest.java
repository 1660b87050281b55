/*
 * A static double shared by the whole process; it starts at zero and nothing here resets it.
 */
package com.vr9.cv62.tvl.speedtest;

/**
 * Upload speed test. Only the running total of uploaded kilobytes that HandlerUpload adds to is
 * here; nothing starts the speed test.
 */
public class HttpUploadTest {
    public static double uploadedKByte = 0;
}
