/*
 * Collects a consignee name, mobile number, three-level region and detail address, checks them,
 * and passes them to the presenter as a string map to save. The region comes from a wheel picker:
 * showCityView configures CityPickerView, and its selection callback fills shengId, shiId and
 * xianId and the region label, which the save checks then test. The same checks and map are built
 * from two entry points, top-bar action 3 and the save button. When the presenter reports success,
 * saveSuccess posts an RxBus message of type 895 and closes the screen; AddressActivity reloads
 * its list when it receives 895.
 */
package com.soldetec.www.module_usering.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.mvp.controller.AddAddressActivityController;
import com.soldetec.www.module_usering.mvp.presenter.AddAddressActivityPresenter;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import java.util.HashMap;

public class AddAddressActivity extends MvpActivity<AddAddressActivityPresenter> implements AddAddressActivityController.AddAddressActivityView {

    private EditText name;
    private EditText mobile;
    /**
     * Region label: it displays the chosen province, city and district names and opens the picker
     * when tapped; it is not typed into.
     */
    private TextView sheng;
    private EditText details;
    private TextView save;
    private TextView xian;
    private TextView shi;
    private TopBarView topbarview;
    /**
     * The region ids start as empty strings, so the TextUtils.isEmpty checks block a save until
     * the picker has supplied all three ids.
     */
    private String shengId = "";
    private String shiId = "";
    private String xianId = "";

    private String region_lv1;
    private String region_lv2;
    private String region_lv3;

    @Override
    protected AddAddressActivityPresenter onCreatePresenter() {
        return new AddAddressActivityPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before the getViewById lookups below, or they would find no
        // views.
        setContentView(R.layout.user_activity_address_add);
        topbarview = (TopBarView) getViewById(R.id.topbarview);
        name = (EditText) getViewById(R.id.address_name);
        mobile = (EditText) getViewById(R.id.address_mobile);
        sheng = (TextView) getViewById(R.id.address_sheng);
        details = (EditText) getViewById(R.id.address_details);
        save = (TextView) getViewById(R.id.address_save);
        // mCityPickerView is declared further down, but its initializer runs when the activity is
        // constructed, so the picker already exists here; it is bound to this activity before any
        // tap can open it.
        mCityPickerView.init(this);
    }

    /**
     * Picker settings passed to CityConfig in showCityView: five visible rows, every wheel cyclic,
     * and Beijing / Dongcheng district as the starting selection.
     */
    private int visibleItems = 5;
    private boolean isProvinceCyclic = true;
    private boolean isCityCyclic = true;
    private boolean isDistrictCyclic = true;
    private boolean isShowBg = true;
    private boolean isShowGAT = true;
    private String defaultProvinceName = "北京市";
    private String defaultCityName = "北京市";
    private String defaultDistrict = "东城区";
    /**
     * PRO_CITY_DIS asks for province, city and district wheels, which is why onSelected below
     * reads all three beans.
     */
    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    private CityPickerView mCityPickerView = new CityPickerView();

    @Override
    protected void setListener() {
        // Actions 2 and 3 are tested by separate ifs rather than an else chain; action 2 closes
        // the screen and action 3 saves.
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == 2) {
                    finish();
                }
                if (action == 3) {
                    // Checks run in this order: name, mobile present, mobile format through
                    // PhoneUtils, all three region ids, detail text. The first failure shows a
                    // toast and returns, so at most one message appears per tap. For example, a
                    // filled name with mobile "123" stops at the format toast, and the detail text
                    // is never checked.
                    String nameStr = name.getText().toString().trim();
                    if (TextUtils.isEmpty(nameStr)) {
                        showShortToast("收货人不能为空");
                        return;
                    }
                    String mobileStr = mobile.getText().toString().trim();
                    if (TextUtils.isEmpty(mobileStr)) {
                        showShortToast("手机号码不能为空");
                        return;
                    } else if (!PhoneUtils.newInstance().isMobileNO(mobileStr)) {
                        showShortToast("手机号码格式不正确");
                        return;
                    }
                    // One combined test here; the save button runs the same test as three separate
                    // checks, each showing the same toast.
                    if (TextUtils.isEmpty(shengId) || TextUtils.isEmpty(shiId) || TextUtils.isEmpty(xianId)) {
                        showShortToast("请选择地区");
                        return;
                    }
                    String detailsStr = details.getText().toString().trim();
                    if (TextUtils.isEmpty(detailsStr)) {
                        showShortToast("地址不能为空");
                        return;
                    }
                    // The detail text is sent under the key "consignee", and the person's name
                    // goes under "user_name".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_name", nameStr);
                    map.put("mobile", mobileStr);
                    map.put("region_lv1", shengId);
                    map.put("region_lv2", shiId);
                    map.put("region_lv3", xianId);
                    map.put("consignee", detailsStr);
                    // The result comes back through the view callbacks below: showLoadV and
                    // closeLoadV around the request, then showErrorMsg or saveSuccess.
                    mPresenter.addAddressList(map);
                }
            }
        });
        sheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityView();
            }
        });
        // Same validation and map as top-bar action 3, so a change to the fields or keys has to be
        // made in both places.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameStr = name.getText().toString().trim();
                if (TextUtils.isEmpty(nameStr)) {
                    showShortToast("收货人不能为空");
                    return;
                }
                String mobileStr = mobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobileStr)) {
                    showShortToast("手机号码不能为空");
                    return;
                } else if (!PhoneUtils.newInstance().isMobileNO(mobileStr)) {
                    showShortToast("手机号码格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(shengId)) {
                    showShortToast("请选择地区");
                    return;
                }

                if (TextUtils.isEmpty(shiId)) {
                    showShortToast("请选择地区");
                    return;
                }
                if (TextUtils.isEmpty(xianId)) {
                    showShortToast("请选择地区");
                    return;
                }
                String detailsStr = details.getText().toString().trim();
                if (TextUtils.isEmpty(detailsStr)) {
                    showShortToast("地址不能为空");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("user_name", nameStr);
                map.put("mobile", mobileStr);
                map.put("region_lv1", shengId);
                map.put("region_lv2", shiId);
                map.put("region_lv3", xianId);
                map.put("consignee", detailsStr);
                mPresenter.addAddressList(map);
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * Called by the presenter once the address is stored.
     */
    @Override
    public void saveSuccess() {
        // Type 895 is the number AddressActivity's RxBus subscriber checks before reloading the
        // address list, so the list shows the new entry when this screen closes.
        RxBus.getIntanceBus().post(new RxMessageBean(895, "更新", ""));
        finish();
    }

    @Override
    public void saveEditSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any RxBus subscription registered under this activity when it is destroyed.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /**
     * The keyboard is hidden first so it does not cover the picker. A new CityConfig and a new
     * listener are set on every open.
     */
    private void showCityView() {
        hintKeyBoard();
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(visibleItems)
                .province(defaultProvinceName)
                .city(defaultCityName)
                .district(defaultDistrict)
                .provinceCyclic(isProvinceCyclic)
                .cityCyclic(isCityCyclic)
                .districtCyclic(isDistrictCyclic)
                .setCityWheelType(mWheelType)
                .setCustomItemLayout(R.layout.user_item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(isShowGAT)
                .build();

        //设置
        mCityPickerView.setConfig(cityConfig);
        // Only the most recent listener set here receives the selection.
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                StringBuilder tip = new StringBuilder();
                tip.append("选择的结果：\n");
                if (province != null) {
                    tip.append(province.getName() + " " + province.getId() + "\n");
                }

                if (city != null) {
                    tip.append(city.getName() + " " + city.getId() + "\n");
                }

                if (district != null) {
                    tip.append(district.getName() + " " + district.getId() + "\n");
                }
                // Storing the three ids is what lets the region checks in the save handlers pass.
                // The label joins the three names with no separator; for example, the defaults
                // give "北京市北京市东城区".
                shengId = province.getId();
                shiId = city.getId();
                xianId = district.getId();
                sheng.setText(province.getName() + city.getName() + district.getName());
                sheng.setTextColor(Color.BLACK);
            }

            // Cancelling leaves any earlier ids and label unchanged.
            @Override
            public void onCancel() {
            }
        });
        //显示
        mCityPickerView.showCityPicker();
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise it does nothing. HIDE_NOT_ALWAYS leaves a keyboard that the
     * user opened explicitly in place.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void openAddressSelector() {

    }
}
