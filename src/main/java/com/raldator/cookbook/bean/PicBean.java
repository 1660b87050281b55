/*
 * Plain record for a dish picture, filled by Gson from JSON or by DBHelp from a cursor. Fields are
 * package-private so DBHelp can read and set them without accessors.
 */
package com.raldator.cookbook.bean;

/**
 * One picture record: a dish cover (name, category type) or a dish's long content image (named
 * after the dish with a trailing "1", no type). path is relative to assets/, wid and len are the
 * image's width and height. Read by Gson from the shipped JSON; DBHelp reads and fills the fields
 * directly.
 */
public class PicBean {
    /**
     * Row key from PIC_BEAN. It stays 0 for beans that came only from JSON, and DBHelp.updateList
     * matches rows by this value.
     */
    long id;
    String name;
    String type;
    String path;
    int wid;
    int len;
    /**
     * Stored as 0 or 1 in the IS_NEW and IS_HOT columns.
     */
    boolean isNew;
    boolean isHot;
    /**
     * View and collection counters. They are persisted only when the bean goes back through
     * DBHelp.updateList.
     */
    int lookNum;
    int collectNum;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getWid() {
        return wid;
    }

    public int getLen() {
        return len;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setHot(boolean isHot) {
        this.isHot = isHot;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }
}
