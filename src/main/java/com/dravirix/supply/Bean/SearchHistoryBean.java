/*
 * Holds one search entry as two plain strings, the search text and a catId, with getters and
 * setters.
 */
package com.dravirix.supply.Bean;

public class SearchHistoryBean {
    private String searchText;
    private String catId;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }
}
