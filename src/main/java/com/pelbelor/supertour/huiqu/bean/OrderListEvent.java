/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.pelbelor.supertour.huiqu.bean;

public class OrderListEvent {
}
