/*
 * Holds three lists nested one, two and three levels deep, each starting empty rather than null.
 * The setters replace the stored list reference with the one passed in, so later changes to that
 * list show through the getters.
 */
package com.pelbelor.supertour.bean;

import java.util.ArrayList;

public class CityEntity {

    private ArrayList<JsonBean> jsonBean = new ArrayList<>();
    private ArrayList<ArrayList<String>> CityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> Province_AreaList = new ArrayList<>();

    public ArrayList<JsonBean> getJsonBean() {
        return jsonBean;
    }

    public void setJsonBean(ArrayList<JsonBean> jsonBean) {
        this.jsonBean = jsonBean;
    }

    public ArrayList<ArrayList<String>> getCityList() {
        return CityList;
    }

    public void setCityList(ArrayList<ArrayList<String>> cityList) {
        CityList = cityList;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getProvince_AreaList() {
        return Province_AreaList;
    }

    public void setProvince_AreaList(ArrayList<ArrayList<ArrayList<String>>> province_AreaList) {
        Province_AreaList = province_AreaList;
    }
}
