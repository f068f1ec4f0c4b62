/*
 * Serializable class with no fields or methods, so an instance carries only its type.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;

public class PayResultInfo implements Serializable {
}
