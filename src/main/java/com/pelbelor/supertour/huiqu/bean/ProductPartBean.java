package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;

/**
 * A bean of the server's answers; its members come with the screens that read them.
 */
public class ProductPartBean implements Serializable {
}
