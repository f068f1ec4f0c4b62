/*
 * ToBuyUtils sends name() as extData, so renaming a constant changes the string a payment carries.
 */
package com.pelbelor.supertour.utils;

/**
 * What a WeChat payment pays for; it travels with the request and comes back with the result.
 */
public enum PayType {
    Pay_Product_Buy
}
