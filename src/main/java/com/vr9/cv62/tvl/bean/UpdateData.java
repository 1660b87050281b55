/*
 * Holds one public flag, needEvent, fixed by the constructor; the event carries no other data.
 */
package com.vr9.cv62.tvl.bean;

/**
 * EventBus event posted after the profile changed, so subscribers reload it.
 */
public class UpdateData {

    public boolean needEvent;

    public UpdateData(boolean needEvent) {
        this.needEvent = needEvent;
    }
}
