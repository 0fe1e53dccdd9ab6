/*
 * Stand-in for the lljjcoder citypicker (com.lljjcoder.citywheel.CityConfig), which no registry
 * serves: the picker's title, starting names, wheel levels and cyclic wheels. The wheels are the
 * platform NumberPicker, so the item layout and visible row count options are accepted and not used.
 */
package com.lljjcoder.citywheel;

/**
 * 省市区选择器的设置
 */
public class CityConfig {
    /** Which levels the picker shows. */
    public enum WheelType {
        PRO_CITY_DIS
    }

    public final String title;
    public final String province;
    public final String city;
    public final String district;
    public final boolean provinceCyclic;
    public final boolean cityCyclic;
    public final boolean districtCyclic;

    private CityConfig(Builder builder) {
        title = builder.title;
        province = builder.province;
        city = builder.city;
        district = builder.district;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
        districtCyclic = builder.districtCyclic;
    }

    public static class Builder {
        private String title = "";
        private String province = "";
        private String city = "";
        private String district = "";
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder visibleItemsCount(int visibleItemsCount) {
            return this;
        }

        /** Starting province; "江苏" matches "江苏省". */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            this.districtCyclic = districtCyclic;
            return this;
        }

        /** Only the province-city-district picker exists. */
        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        public Builder setCustomItemLayout(int layoutId) {
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            return this;
        }

        /** The bundled table holds no Hong Kong, Macao or Taiwan entries. */
        public Builder setShowGAT(boolean showGAT) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
