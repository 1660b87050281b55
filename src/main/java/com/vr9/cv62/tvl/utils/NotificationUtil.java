package com.vr9.cv62.tvl.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;

/**
 * Local notifications whose content comes from the remote notifyLocalJson.
 */
public class NotificationUtil {

    public static void initNewNotifyContentData(String json) {
        NotifyContentDataBean.setInstance(new Gson().fromJson(json, NotifyContentDataBean.class));
    }

    /**
     * Posts one notification of the remote content. NotifyContentDataBean carries no content
     * (its remote source is unreachable), so there is nothing to post.
     */
    public static void setNewNotifications(Context context) {
    }
}
