package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;

/**
 * A bean of the server's answers; its members come with the screens that read them.
 */
public class FindHotEntity implements Serializable {
}
