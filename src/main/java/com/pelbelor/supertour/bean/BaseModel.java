/*
 * Pairs an error flag with a result value of any type T.
 */
package com.pelbelor.supertour.bean;

public class BaseModel<T> {
    public boolean error;
    public T results;
}
