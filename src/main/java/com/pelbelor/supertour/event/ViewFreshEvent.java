/*
 * Empty marker type; only its class identifies the event.
 */
package com.pelbelor.supertour.event;

public class ViewFreshEvent {
}
