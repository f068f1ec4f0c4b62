package com.pelbelor.supertour.gugu.bean;

import java.io.Serializable;

public class HotEntity implements Serializable {
}
