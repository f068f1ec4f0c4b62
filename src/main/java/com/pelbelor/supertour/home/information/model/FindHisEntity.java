/*
 * Wraps the search history as one list of plain strings, null when nothing filled it.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;
import java.util.List;

/**
 * The search texts of a device, newest first.
 */
public class FindHisEntity implements Serializable {
    private List<String> searchHistory;

    public List<String> getSearchHistory() {
        return searchHistory;
    }
}
