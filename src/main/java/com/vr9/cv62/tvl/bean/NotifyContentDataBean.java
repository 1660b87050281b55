package com.vr9.cv62.tvl.bean;

/**
 * Local notification content built from the remote notifyLocalJson by NotificationUtil; a
 * singleton that is null until built.
 */
public class NotifyContentDataBean {

    private static NotifyContentDataBean instance;

    public static NotifyContentDataBean getInstance() {
        return instance;
    }

    public static void setInstance(NotifyContentDataBean bean) {
        instance = bean;
    }
}
