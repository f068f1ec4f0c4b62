/*
 * Event type with no fields and only a no-argument constructor, so an instance carries no data.
 */
package com.pelbelor.supertour.person.bean;

public class AddUserEvent {
    public AddUserEvent() {
    }
}
