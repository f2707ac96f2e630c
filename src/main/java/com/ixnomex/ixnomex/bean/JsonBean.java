/*
 * Model of a province, city and area tree; its field names match the JSON keys, including citylist
 * and arealist. Only the province level implements IPickerViewData, and it shows its name in the
 * picker.
 */
package com.ixnomex.ixnomex.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of assets/city.json for the address picker.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    /**
     * Stays null when the parsed JSON lacks citylist, so check it before iterating.
     */
    private List<City> citylist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<City> citylist) {
        this.citylist = citylist;
    }

    /**
     * The picker calls this for the label of each province entry.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class City {
        private String name;
        private List<Area> arealist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Area> getArealist() {
            return arealist;
        }

        public void setArealist(List<Area> arealist) {
            this.arealist = arealist;
        }

        /**
         * Nested inside City, so other code names it JsonBean.City.Area.
         */
        public static class Area {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
