package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;

/**
 * A bean of the server's answers.
 */
public class HotelInfo implements Serializable {
}
