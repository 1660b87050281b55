/*
 * Holds a type, a child value, a selection flag and a position, all in public fields. Two beans
 * count as equal when their child values match, whatever their type, flag or position.
 */
package com.vr9.cv62.tvl.bean;

import com.blankj.utilcode.util.StringUtils;

public class SaveFrequencyBean {
    public String type;
    public String child;
    public boolean isSelect;
    public int position;

    public SaveFrequencyBean(String type, String child) {
        this.type = type;
        this.child = child;
    }

    public SaveFrequencyBean(String type, String child, boolean isSelect) {
        this.type = type;
        this.child = child;
        this.isSelect = isSelect;
    }

    public SaveFrequencyBean(String type, String child, boolean isSelect, int position) {
        this.type = type;
        this.child = child;
        this.isSelect = isSelect;
        this.position = position;
    }

    @Override
    public boolean equals( Object o ) {
        if ((this == o)) return true;
        if (null == o) return false;
        if (o instanceof SaveFrequencyBean) {
            SaveFrequencyBean saveFrequencyBean = (SaveFrequencyBean) o;
            return equalsStr(child, saveFrequencyBean.child);
        }
        return false;
    }

    /**
     * If both are null or empty, they are equal. An empty a with a non-empty b is not equal.
     * Otherwise a.equals(b) decides, so a non-empty a against a null b gives false.
     */
    private boolean equalsStr( String a, String b ) {
        if (StringUtils.isEmpty(a) && StringUtils.isEmpty(b)){
            return true;
        }
        if (StringUtils.isEmpty(a)){
            return false;
        }
        if (a.equals(b)){
            return true;
        }
        return false;
    }

    /**
     * Built from child alone, like equals; a null child gives 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = prime + ((child == null) ? 0 : child.hashCode());
        return result;
    }
}
