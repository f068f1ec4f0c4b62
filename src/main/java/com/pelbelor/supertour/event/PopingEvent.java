/*
 * Event type with no data; only its class carries meaning.
 */
package com.pelbelor.supertour.event;

public class PopingEvent {
    public PopingEvent() {
    }
}
