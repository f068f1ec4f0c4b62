package com.pelbelor.supertour.login.event;

/**
 * 刷新事件
 */

public class Refresh {

}
