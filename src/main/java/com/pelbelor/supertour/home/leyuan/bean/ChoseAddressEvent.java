/*
 * Carries one chosen MyAddressEntity, set once by the constructor and read back through getBean.
 */
package com.pelbelor.supertour.home.leyuan.bean;

import com.pelbelor.supertour.home.bean.MyAddressEntity;

public class ChoseAddressEvent {

    private MyAddressEntity bean;

    public ChoseAddressEvent(MyAddressEntity select) {
        this.bean = select;
    }

    public MyAddressEntity getBean() {
        return bean;
    }
}
