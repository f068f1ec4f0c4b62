package com.pelbelor.supertour.gugu.bean;

import java.io.Serializable;
import java.util.List;

public class GuguEntity implements Serializable {
    private List<NewEntity> gugu;

    public List<NewEntity> getGugu() {
        return gugu;
    }

    public void setGugu(List<NewEntity> gugu) {
        this.gugu = gugu;
    }
}
