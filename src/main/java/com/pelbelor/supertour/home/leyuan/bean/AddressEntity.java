package com.pelbelor.supertour.home.leyuan.bean;

import java.io.Serializable;

/**
 * A bean of the server's answers.
 */
public class AddressEntity implements Serializable {
}
