/*
 * Wraps an int code and an optional payload for EventBus posts; receivers tell events apart by
 * getMessage.
 */
package com.vr9.cv62.tvl.utils;

/**
 * EventBus event. message: 1 fast complete, 2/3/4 fast at 30/60/99 %, 5 and 6 refresh the fasting
 * card, 12/13 app to foreground/background, 100 close every screen (posted when the splash starts).
 */
public class MessageEvent {

    private int message;
    private Object event;

    /**
     * The no-argument form leaves message at 0, which is none of the listed codes.
     */
    public MessageEvent() {
    }

    public MessageEvent(int message, Object event) {
        this.message = message;
        this.event = event;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
