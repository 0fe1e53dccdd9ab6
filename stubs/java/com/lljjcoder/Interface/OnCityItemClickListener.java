/*
 * Stand-in for the lljjcoder citypicker (com.lljjcoder.Interface.OnCityItemClickListener), which no
 * registry serves.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * 选择省市区的结果
 */
public abstract class OnCityItemClickListener {

    public abstract void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    public abstract void onCancel();
}
