/*
 * Gson holder for one field named as in JSON.
 */
package com.vr9.cv62.tvl.bean;

/**
 * Data part of EngineBean: the callback URL events are reported to.
 */
public class EngineData {

    public String callback_url;
}
