/*
 * Holds one process-wide copy of parsed notification content, set by its builder. getInstance
 * returns null until setInstance is called, and getData returns null if the JSON had no data key.
 */
package com.vr9.cv62.tvl.bean;

import java.util.List;

/**
 * Local notification content built from the remote notifyLocalJson by NotificationUtil; a
 * singleton that is null until built. The JSON is {"data": [{"title", "content", "url"}, ...]}.
 */
public class NotifyContentDataBean {

    /**
     * Static, so it lives until the process ends or setInstance replaces it.
     */
    private static NotifyContentDataBean instance;

    private List<Item> data;

    public static NotifyContentDataBean getInstance() {
        return instance;
    }

    public static void setInstance(NotifyContentDataBean bean) {
        instance = bean;
    }

    public List<Item> getData() {
        return data;
    }

    /** One notification: its title and text, and the page its tap opens. */
    public static class Item {
        /**
         * Filled only by Gson; there are no setters.
         */
        private String title;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
