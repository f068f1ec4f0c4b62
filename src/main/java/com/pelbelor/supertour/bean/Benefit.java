package com.pelbelor.supertour.bean;

import java.io.Serializable;

/**
 * A bean of the server's answers.
 */
public class Benefit implements Serializable {
}
