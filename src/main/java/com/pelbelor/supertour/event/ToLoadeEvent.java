/*
 * Event carrying one int, select, fixed at construction with no setter.
 */
package com.pelbelor.supertour.event;

public class ToLoadeEvent {
    private int select;

    public int getSelect() {
        return select;
    }
    public ToLoadeEvent(int select) {
        this.select = select;
    }
}
