/*
 * Wraps the answer's product array; reusing LyHomePageEntity.ProductBean gives both lists the same
 * element type. Null when the key is missing.
 */
package com.pelbelor.supertour.home.bean;

import com.pelbelor.supertour.home.leyuan.bean.LyHomePageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Every prize of the paradise (the home page shows only some), in the home page's form.
 */
public class LyProductEntity implements Serializable {
    private List<LyHomePageEntity.ProductBean> product;

    public List<LyHomePageEntity.ProductBean> getProduct() {
        return product;
    }
}
