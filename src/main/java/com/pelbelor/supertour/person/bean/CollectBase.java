/*
 * Serializable holder for one page of CollectInfo records, read and written as a whole list
 * through its getter and setter.
 */
package com.pelbelor.supertour.person.bean;

import java.io.Serializable;
import java.util.List;

public class CollectBase implements Serializable {

    private List<CollectInfo> content;

    public List<CollectInfo> getContent() {
        return content;
    }

    public void setContent(List<CollectInfo> content) {
        this.content = content;
    }
}
