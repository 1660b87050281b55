/*
 * Banner content read through getters only, so Gson fills it from JSON.
 */
package com.vr9.cv62.tvl.bean;

/**
 * One banner page of ProViewHolder: image, title and content.
 */
public class ProBean {

    private String src;//图片地址
    private String title;
    private String content;

    public String getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
