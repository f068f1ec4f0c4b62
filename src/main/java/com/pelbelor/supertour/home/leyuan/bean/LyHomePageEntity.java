package com.pelbelor.supertour.home.leyuan.bean;

import java.io.Serializable;

/**
 * A bean of the server's answers; its members come with the screens that read them.
 */
public class LyHomePageEntity implements Serializable {
}
