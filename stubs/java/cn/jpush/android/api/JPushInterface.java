// Stand-in for JPush (cn.jpush.android.api.JPushInterface): no push service.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * Starts nothing in this stub, unlike JPush, which registers the device for push.
     */
    public static void init(Context context) {
    }
}
