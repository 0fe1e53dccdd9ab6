/*
 * Stand-in for the lljjcoder citypicker (com.lljjcoder.style.citypickerview.CityPickerView), which
 * no registry serves: a dialog with province, city and district wheels over a small bundled table
 * of administrative division codes, answering the pick or the cancel.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择
 */
public class CityPickerView {
    /** "code name;code city:code district,code district;..." per province. */
    private static final String[] TABLE = {
            "110000 北京市;110100 北京市:110101 东城区,110102 西城区,110105 朝阳区,110108 海淀区",
            "310000 上海市;310100 上海市:310101 黄浦区,310104 徐汇区,310115 浦东新区",
            "320000 江苏省;320100 南京市:320102 玄武区,320104 秦淮区;320400 常州市:320402 天宁区,320404 钟楼区,320411 新北区",
            "330000 浙江省;330100 杭州市:330102 上城区,330106 西湖区",
            "440000 广东省;440100 广州市:440104 越秀区,440106 天河区;440300 深圳市:440304 福田区,440305 南山区",
    };

    private final List<ProvinceBean> mProvinces = new ArrayList<>();
    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    /** Reads the bundled table; context is where the dialog opens. */
    public void init(Context context) {
        mContext = context;
        mProvinces.clear();
        for (String row : TABLE) {
            String[] parts = row.split(";");
            String[] p = parts[0].split(" ");
            ProvinceBean province = new ProvinceBean(p[0], p[1]);
            for (int i = 1; i < parts.length; i++) {
                String[] cityAndDistricts = parts[i].split(":");
                String[] c = cityAndDistricts[0].split(" ");
                CityBean city = new CityBean(c[0], c[1]);
                for (String d : cityAndDistricts[1].split(",")) {
                    String[] idName = d.split(" ");
                    city.districtList.add(new DistrictBean(idName[0], idName[1]));
                }
                province.cityList.add(city);
            }
            mProvinces.add(province);
        }
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final NumberPicker provinceWheel = new NumberPicker(mContext);
        final NumberPicker cityWheel = new NumberPicker(mContext);
        final NumberPicker districtWheel = new NumberPicker(mContext);
        LinearLayout wheels = new LinearLayout(mContext);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, districtWheel}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean province : mProvinces) {
            provinceNames.add(province.getName());
        }
        fill(provinceWheel, provinceNames, find(provinceNames, mConfig.province), mConfig.provinceCyclic);
        fillCities(provinceWheel, cityWheel, districtWheel, mConfig.city, mConfig.district);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(provinceWheel, cityWheel, districtWheel, "", "");
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(provinceWheel, cityWheel, districtWheel, "");
            }
        });

        // The dialog is a centred platform AlertDialog with its own confirm and cancel buttons,
        // whereas the citypicker library shows its wheels in a bottom PopupWindow that has a
        // cancel and confirm bar of its own.
        new AlertDialog.Builder(mContext)
                .setTitle(mConfig.title)
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProvinceBean province = mProvinces.get(provinceWheel.getValue());
                        CityBean city = province.cityList.get(cityWheel.getValue());
                        DistrictBean district = city.districtList.get(districtWheel.getValue());
                        if (mListener != null) {
                            mListener.onSelected(province, city, district);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .show();
    }

    private void fillCities(NumberPicker provinceWheel, NumberPicker cityWheel, NumberPicker districtWheel,
                            String cityName, String districtName) {
        List<String> names = new ArrayList<>();
        for (CityBean city : mProvinces.get(provinceWheel.getValue()).cityList) {
            names.add(city.getName());
        }
        fill(cityWheel, names, find(names, cityName), mConfig.cityCyclic);
        fillDistricts(provinceWheel, cityWheel, districtWheel, districtName);
    }

    private void fillDistricts(NumberPicker provinceWheel, NumberPicker cityWheel, NumberPicker districtWheel,
                               String districtName) {
        List<String> names = new ArrayList<>();
        CityBean city = mProvinces.get(provinceWheel.getValue()).cityList.get(cityWheel.getValue());
        for (DistrictBean district : city.districtList) {
            names.add(district.getName());
        }
        fill(districtWheel, names, find(names, districtName), mConfig.districtCyclic);
    }

    private static void fill(NumberPicker wheel, List<String> names, int selected, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(cyclic);
    }

    /** Index of the name that starts with the wanted one or that it starts with; 0 if none. */
    private static int find(List<String> names, String wanted) {
        if (wanted == null || wanted.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).startsWith(wanted) || wanted.startsWith(names.get(i))) {
                return i;
            }
        }
        return 0;
    }
}
