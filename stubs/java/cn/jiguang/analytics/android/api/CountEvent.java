// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.CountEvent): an event that is never sent.
package cn.jiguang.analytics.android.api;

import java.util.Map;

public class CountEvent {

    public CountEvent(String eventId) {
    }

    /**
     * Extras are dropped in this stub; JAnalytics attaches them to the event.
     */
    public void addExtMap(Map<String, String> extra) {
    }
}
