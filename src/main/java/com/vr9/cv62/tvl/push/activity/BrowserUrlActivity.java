/*
 * Opens a pushed link outside the app and then closes itself. onCreate reads the link and a target
 * either from the launching intent's extras, when a "url" extra is present, or from saved
 * preferences. It then dispatches on the target to a web view, an app-scheme launch or an
 * immediate finish. Every path either finishes at once or sets openedExternalApp, which onResume
 * uses to close the activity.
 */
package com.vr9.cv62.tvl.push.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.unlock.StartServiceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

public class BrowserUrlActivity extends AppCompatActivity {
    private String url = "https://m.tb.cn/h.fYINtHT";
    private String go = "systemBrowser";
    private boolean openedExternalApp = false;//判断是否已跳转到外部应用


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_url);

        if (getIntent() != null && getIntent().getStringExtra("url") != null) {
            Log.e("hhc", "本地推送进入");
            StartServiceUtil.startKeepService(this, "intoApp");
            //本地推送
            String title = getIntent().getStringExtra("title");
            // Keeps at most the first five characters, so "abcdefg" becomes "abcde". A
            // five-character title passes unchanged, and shorter or null titles are stored as they
            // are.
            if (title != null && title.length() > 4) {
                title = title.substring(0, 5);
            }
            PreferenceUtil.put("notifyTitle", title);
            url = getIntent().getStringExtra("url");
            go = getIntent().getStringExtra("go");
            // A missing "go" extra becomes the empty string so the equals checks below cannot
            // throw. The empty target then falls to the last branch.
            if (go == null) {
                go = "";
            }
        } else {
            Log.e("hhc", "极光推送进入");
            //极光推送
            PreferenceUtil.put("banService",true);
            url = PreferenceUtil.getString("notifyUrl", "");
            go = PreferenceUtil.getString("notifyGo", "");
        }
        if (go.equals("systemBrowser")) {
            openBrowserUrl(url);
        } else if (go.equals("alipay")) {
            openAliPay(url);
        } else if (go.equals("weChat")) {
            // 微信跳转不做处理，直接关闭
            finish();
        } else {
            if (url.equals("")) {
                finish();
            } else {
                openBrowserUrl(url);
            }
        }
    }

    /**
     * Takes only the text after the first "&url=" marker when present, so a wrapper like
     * "p&url=q%20r" yields "q%20r", which is percent-decoded to "q r". Finishes instead if no
     * installed activity handles the result.
     */
    private void openBrowserUrl(String url) {
        if (url.contains("&url=")) {
            String[] s = url.split("&url=");
            url = s[1];
        }
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // 判断手机是否安装浏览器，如果有就打开。
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Set before launching so that onResume closes this activity once the user comes back.
            openedExternalApp = true;
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * If checkAliPayInstalled succeeds, parses url as an intent URI and launches it. Otherwise
     * opens the part after "&url=" as a web link, or finishes when there is none.
     */
    private void openAliPay(String url) {
        if (checkAliPayInstalled(this)) {
            Intent intent = null;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Requiring BROWSABLE and clearing any component and selector leaves matching by
                // action, data and package only, so the link cannot name a specific activity.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // Only a url containing both "alipay" and "scheme" is pinned to that package;
                // other urls resolve to any handler.
                if (url.contains("alipay") && url.contains("scheme")) {
                    intent.setPackage("com.eg.android.AlipayGphone");
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // 判断是否有应用能打开该地址，如果有就打开。
            if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
                openedExternalApp = true;
                startActivity(intent);
            } else {
                finish();
            }
        } else {
            if (url.contains("&url=")) {
                String[] s = url.split("&url=");
                openBrowserUrl(s[1]);
            } else {
                finish();
            }
        }
    }


    /**
     * Reports whether any installed activity handles the fixed "alipays" scheme URI.
     */
    public boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    private boolean isInstallWeChart(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (openedExternalApp) {
            finish();
        }
    }
}
