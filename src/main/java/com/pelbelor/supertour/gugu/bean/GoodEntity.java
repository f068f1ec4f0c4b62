package com.pelbelor.supertour.gugu.bean;

import java.io.Serializable;

public class GoodEntity implements Serializable {
}
