/*
 * Parsed from JSON whose keys match the field names: name and city per province, name and area per
 * city. getPickerViewText returns the province name as the row text.
 */
package com.pelbelor.supertour.bean;

import java.util.List;

/**
 * One province of assets/province.json: its name and its cities, each with its districts.
 */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
