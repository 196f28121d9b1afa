/*
 * The fields have no setters and are filled by reflection from keys with the same names. Renaming
 * a field stops its key from being read.
 */
package com.shopping.mall.kuayu.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json, with its cities and their areas. The picker shows the
 * province by getPickerViewText().
 */
public class JsonBean implements IPickerViewData {

    private String id;
    private String name;
    /**
     * Null when a province entry has no city key.
     */
    private List<CityBean> city;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        // Only the province implements IPickerViewData; CityBean and AreaBean are plain holders
        // that are read through their getters.
        return name;
    }

    public static class CityBean {

        private String id;
        private String name;
        private List<AreaBean> area;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<AreaBean> getArea() {
            return area;
        }
    }

    public static class AreaBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
