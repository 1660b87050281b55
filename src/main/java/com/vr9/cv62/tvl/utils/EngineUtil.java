/*
 * Reports an ad event to a remote monitor service in two requests. getOceanEngineParam sends
 * device identifiers and the app id as GET query values. If the JSON reply has code 1000 and a
 * data object, oceanEngineResult requests the callback_url it holds with event_type appended. The
 * work runs on a new thread and both requests use OkHttp enqueue, so the caller returns at once
 * and the outcomes are only logged. MD5 is used only for log output.
 */
package com.vr9.cv62.tvl.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.raldator.zh.bafenyilib.util.MacMethod;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.bean.EngineBean;
import com.vr9.cv62.tvl.bean.EngineData;

import java.io.IOException;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EngineUtil {


    /**
     * 激励视频广告上报方法
     * @param context
     */
    public static void getOceanEngineParam(Context context,int type) {
        new Thread(() -> {
            // deviceId is always the ANDROID_ID value.
            String deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String imei = "";
            //android10以上获取不到imei
            if (Build.VERSION.SDK_INT > 28) {
                imei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // On levels 23 to 28, getDeviceId is used only when READ_PHONE_STATE is granted,
                // and ANDROID_ID otherwise. Below level 23 the value stays "".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        imei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } else {
                        try {
                            // Any exception from getDeviceId leaves imei as "", so the request is
                            // still sent.
                            imei = mTelephonyMgr.getDeviceId();
                        } catch (Exception e) {
                            imei = "";
                        }
                    }
                }
            }
            // A null from any source becomes "" so the string concatenation below never inserts
            // the text "null".
            if (imei == null) {
                imei = "";
            }

            String macId = MacMethod.getMac(context);
            Log.i("222fff11", "deviceId: " + deviceId);
            Log.i("222fff11", "imei: " + imei);
            Log.i("222fff11", "macId: " + macId);
            // Upper-cases the MAC and strips the colons only for logging, so "aa:bb:cc:dd:ee:ff"
            // becomes "AABBCCDDEEFF". The request itself sends the raw macId.
            String macIdUpper = macId.toUpperCase().replaceAll(":", "");
            Log.i("222fff11", "macId2: " + macIdUpper);
            Log.i("222fff11", "macId-md5: " + MD5(macIdUpper));
            Log.i("222fff11", "imei-md5: " + MD5(imei));
            Log.i("222fff11", "deviceId-md5: " + MD5(deviceId));
            OkHttpClient client = new OkHttpClient();
            // This logged URL has no appId; the request built below adds appId, so the log does
            // not match the sent URL exactly.
            String url="https://support.vendor.example/app/comm/monitor/info?deviceId="+deviceId+"&IMEI="+imei+"&MacId="+macId+"&oaid="+SPStaticUtils.getString("aoid_","");
            Log.e("222fff11","url= "+url);
            String appid= App.appid;
            Log.e("222fff11","appId= "+appid);

            // oaid is read from the "aoid_" key of SPStaticUtils, with "" when it is unset.
            Request request = new Request.Builder()
                    .url("https://support.vendor.example/app/comm/monitor/info?deviceId="+deviceId+"&appId="+appid+"&IMEI="+imei+"&MacId="+macId+"&oaid="+SPStaticUtils.getString("aoid_",""))
                    .get()
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("222fff11", "获取参数错误: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once here and consumed; reading it again would fail.
                    String str = response.body().string();
                    Log.i("222fff11", "获取参数成功: " + str);
                    // The checks run in order: an empty body, an unparsable body (null), a code
                    // other than 1000 and missing data each log a marker and stop.
                    if (TextUtils.isEmpty(str)) {
                        Log.i("222fff11", "1111: ");
                        return;
                    }
                    EngineBean engineBean = new Gson().fromJson(str, EngineBean.class);
                    if (engineBean == null) {
                        Log.i("222fff11", "222: ");
                        return;
                    }
                    if (engineBean.code != 1000) {
                        Log.i("222fff11", "333: " + engineBean.code + "  " + engineBean.message);
                        return;
                    }
                    if (engineBean.data == null) {
                        Log.i("222fff11", "444: ");
                        return;
                    }

                    // type is passed unchanged from the caller, so the event type chosen in
                    // DialogUtil reaches the callback URL.
                    oceanEngineResult(engineBean.data, type);
                }
            });
        }).start();
    }

    /**
     * 向回调地址上报事件，type为事件类型
     * @param engineData
     * @param type
     */
    private static void oceanEngineResult(EngineData engineData, int type) {
        OkHttpClient client = new OkHttpClient();
        // event_type is joined with "&", so callback_url is expected to carry a query string
        // already.
        String url = engineData.callback_url + "&event_type=" + type;
        Request request = new Request.Builder().url(url).addHeader("content-type", "application/json").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("222fff11", "onFailure: " + e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.i("222fff11", "onResponse: " + res);
            }
        });
    }

    /**
     * Returns the lowercase hex MD5 of the string, or "" if no MD5 digest is available.
     */
    private static String MD5(String string) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] charArray = string.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            // Each char is cast to a byte and keeps only its low 8 bits, so ASCII input hashes
            // like its ASCII bytes, while characters above 255 lose their high bits.
            byteArray[i] = (byte) charArray[i];
        }
        byte[] bytes = messageDigest.digest(byteArray);
        StringBuilder hexValue = new StringBuilder();
        for (byte md5Byte : bytes) {
            // Masking turns the signed byte into 0 to 255, so byte -1 becomes 255 and prints as
            // "ff".
            int val = md5Byte & 0xff;
            if (val < 16) {
                /**
                 * 如果小于16，那么val值的16进制形式必然为一位，
                 * 因为十进制0,1...9,10,11,12,13,14,15 对应的 16进制为 0,1...9,a,b,c,d,e,f;
                 * 此处高位补0。
                 */
                hexValue.append("0");
            }
            /**
             * 这里借助了Integer类的方法实现16进制的转换
             */
            hexValue.append(Integer.toHexString(val));
        }
        // MD5 produces 16 bytes and each is written as two hex digits, so a successful result is
        // always 32 characters long.
        return hexValue.toString();
    }
}
