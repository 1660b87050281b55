/*
 * LitePal keeps each keyword as a row, separate from the food search history.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal model of one sport search keyword in the search history.
 */
public class SportHistoryInfo extends LitePalSupport {

    private String keyword;//搜索关键词

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
