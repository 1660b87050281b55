package com.vr9.cv62.tvl;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cjh1m.izrba.nkeym";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "baidu";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    public static final String appid = "YOUR_APP_ID";
    public static final String secretkey = "YOUR_SECRET_KEY";
    public static final String tt_id = "YOUR_TT_ID";
    public static final String buglyKey = "YOUR_BUGLY_KEY";
    public static final String securityCode = "校验码";
    public static final String demoVersion = "3.0.6";
    public static final String[] relyVersion = {
        "    implementation fileTree(include: ['*.jar', '*.aar'], dir: 'libs')",
        "    implementation 'androidx.appcompat:appcompat:1.1.0'",
        "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
        "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
        "    implementation 'com.google.android.material:material:1.3.0'",
        "    implementation 'org.litepal.android:core:2.0.0'",
        "    implementation 'androidx.multidex:multidex:2.0.1'",
        "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
        "    implementation 'com.gitee.dvoyages:Android_RaldatorSdk_cn:2.9.1'",
        "    implementation 'com.gitee.dvoyages:Android_RaldatorAd_cn:v3.0.10'",
        "    implementation 'com.google.android.gms:play-services-analytics:17.0.0'",
        "    implementation 'com.jakewharton:butterknife:10.1.0'",
        "    implementation 'com.trello:rxlifecycle-components:0.6.1'",
        "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
        "    implementation 'com.daimajia.easing:library:2.0@aar'",
        "    implementation 'com.daimajia.androidanimations:library:2.3@aar'",
        "    implementation 'com.github.zj565061763:switchbutton:1.3.0-rc1'",
        "    implementation 'com.alibaba:fastjson:1.2.56'",
        "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
        "    implementation 'com.tencent.bugly:crashreport:3.1.0'",
        "    implementation 'com.tencent.bugly:nativecrashreport:3.7.1'",
        "    implementation 'com.xw.repo:bubbleseekbar:3.20-lite'",
        "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
        "    implementation 'com.sothree.slidinguppanel:library:3.4.0'",
        "    implementation 'com.muddzdev:styleabletoast:2.2.3'",
        "    implementation 'com.ms:Banner-androidx:2.3.17'",
        "    implementation 'jp.wasabeef:glide-transformations:4.0.1'",
        "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",
        "    implementation 'cn.bingoogolapple:bga-qrcode-zxing:1.3.6'",
        "    implementation 'com.daimajia.easing:library:2.0@aar'",
        "    implementation 'com.daimajia.androidanimations:library:2.3@aar'",
        "    implementation 'cn.bingoogolapple:bga-refreshlayout-androidx:2.0.0@aar'",
        "    implementation 'com.github.SuperKung:DashboardView:1.2.1'",
        "    implementation 'com.google.android:flexbox:1.0.0'",
        "    implementation 'com.github.CymChad:BaseRecyclerViewAdapterHelper:2.9.40'",
        "    implementation 'com.github.PhilJay:MPAndroidChart:v3.1.0'",
        "    implementation project(':calendarview')",
        "    implementation 'org.greenrobot:eventbus:3.2.0'",
        "    implementation 'com.github.zyyoona7:wheelview:1.0.5'",
        "    implementation 'com.plattysoft.leonids:LeonidsLib:1.3.2'",
        "    implementation 'com.ifadai:particlesmasher:1.0.1'",
        "    implementation 'com.umeng.umsdk:common:9.3.8' // (必选)版本号",
        "    implementation 'com.umeng.umsdk:asms:1.2.2' // asms包依赖(必选)",
        "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",
        "    implementation 'com.github.mmin18:realtimeblurview:1.2.1'",
        "    implementation 'cn.jiguang.sdk:jcore:3.1.2'",
        "    implementation 'cn.jiguang.sdk:janalytics:2.1.4'",
        "    implementation 'cn.jiguang.sdk:jpush:4.6.0'",
        "    implementation 'com.huawei.hms:push:6.1.0.300'",
        "    implementation 'cn.jiguang.sdk.plugin:huawei:4.6.0'",
        "    implementation 'cn.jiguang.sdk.plugin:xiaomi:4.6.0'",
        "    implementation 'cn.jiguang.sdk.plugin:oppo:4.6.0'",
        "    implementation 'cn.jiguang.sdk.plugin:vivo:4.6.0'",
        "    implementation 'cn.jiguang.sdk.plugin:meizu:4.6.0'",
        "    implementation 'com.raldator.security:security:1.0.0'",
        "    implementation 'com.google.code.gson:gson:2.8.9'",
        "    implementation 'com.raldator.settings:ui_style_5:1.0.0'",
        "    implementation 'com.raldator.educationofficialdoc:core:1.0.0@aar'",
        "    implementation 'com.raldator.educationofficialdoc:ui_style_3:1.0.0@aar'",
        "    implementation 'org.jsoup:jsoup:1.11.3'",
        "    implementation 'com.raldator.cookbook:ui_style_1:1.0.0@aar'",
        "    implementation 'org.greenrobot:greendao:3.1.0'",
        "    implementation 'org.greenrobot:greendao-generator:3.1.0'",
        "        if (line.contains('implementation')) {",
    };
}
