/*
 * Pairs an int picture value with a text label through plain getters and setters; it is not
 * persisted.
 */
package com.vr9.cv62.tvl.bean;

public class VipBean {
    private int mPic;
    private String mText;

    public int getPic() {
        return mPic;
    }

    public void setPic(int pic) {
        mPic = pic;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
