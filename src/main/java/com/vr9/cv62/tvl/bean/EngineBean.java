/*
 * Response of the engine monitor request, filled by Gson.
 */
package com.vr9.cv62.tvl.bean;

/**
 * Gson reply of the engine monitor request; code 1000 means success.
 */
public class EngineBean {

    public int code;
    public String message;
    public EngineData data;
}
