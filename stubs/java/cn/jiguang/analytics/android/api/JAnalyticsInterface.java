// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.JAnalyticsInterface): analytics that send nothing.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {

    public static void init(Context context) {
    }

    /**
     * Records nothing in this stub, unlike JAnalytics, which queues the event for reporting.
     */
    public static void onEvent(Context context, CountEvent event) {
    }
}
