/*
 * Serializable pair of a name and an int called incon, both set by the constructor and readable or
 * replaceable through getters and setters.
 */
package com.pelbelor.supertour.huiqu.adapter;

import java.io.Serializable;

public class ModeView implements Serializable {
    private String name;
    private int incon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIncon() {
        return incon;
    }

    public void setIncon(int incon) {
        this.incon = incon;
    }

    public ModeView(String name, int incon) {
        this.name = name;
        this.incon = incon;
    }
}
