/*
 * Edits an existing shipping address passed in as the parcelable extra "addressBean". initView
 * fills the form and parses address_json to recover the saved region ids. The city picker can
 * replace those ids, and the save action on the top bar (action 3) checks the form and sends the
 * ids with the address id to AddAddressActivityPresenter.editAddress. The fields shengId, shiId
 * and xianId are shared by initView, the picker callback and the save checks. On saveEditSuccess
 * the activity posts an RxBus message and finishes.
 */
package com.soldetec.www.module_usering.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.AddressBean;
import com.soldetec.www.module_usering.bean.AddressIdBean;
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
import java.util.List;

@Route(path = "/user/editaddress")
public class EditAddressActivity extends MvpActivity<AddAddressActivityPresenter> implements AddAddressActivityController.AddAddressActivityView{

    private TopBarView topbarview;
    private EditText name;
    private EditText mobile;
    private TextView sheng;
    private EditText details;
    private TextView save;
    private String region_lv1;
    private String region_lv2;
    private String region_lv3;
    private AddressBean addressBean;

    @Override
    protected AddAddressActivityPresenter onCreatePresenter() {
        return new AddAddressActivityPresenter(this);
    }

    /**
     * These hold the province, city and district ids, not their names. They start as null and are
     * set from address_json or from a picker selection.
     */
    private String shengId;
    private String shiId;
    private String xianId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_address_edit);
        // The new bean is replaced at once by the intent extra, and the lines below assume that
        // extra is present.
        addressBean=new AddressBean();
        addressBean=getIntent().getParcelableExtra("addressBean");

        topbarview = getViewById(R.id.topbarview);
        name = getViewById(R.id.address_name);
        mobile = getViewById(R.id.address_mobile);
        sheng = getViewById(R.id.address_sheng);
        details = getViewById(R.id.address_details);
        save = getViewById(R.id.address_save);

        name.setText(addressBean.getUser_name());
        mobile.setText(addressBean.getMobile());
        // The three region names are joined with no separator, for example "江苏常州新北区".
        sheng.setText(addressBean.getRegion_lv1()+addressBean.getRegion_lv2()+addressBean.getRegion_lv3());
        // The consignee field fills the detail box, and on save it is sent back under the key
        // "consignee".
        details.setText(addressBean.getConsignee());
        // address_json is read as a JSON array of AddressIdBean, and only its first element is
        // used. If the result is null or empty, the ids stay null and the picker keeps its
        // built-in default region, so the user must pick a region before saving.
        List<AddressIdBean> list = new Gson().fromJson(addressBean.getAddress_json(),
                new TypeToken<List<AddressIdBean>>(){}.getType());
        if(list!=null&&list.size()>0){
             shengId = list.get(0).getRegion_lv1();
             shiId=list.get(0).getRegion_lv2();
             xianId=list.get(0).getRegion_lv3();
            // The saved region names become the picker's starting selection.
            defaultProvinceName=addressBean.getRegion_lv1();
            defaultCityName=addressBean.getRegion_lv2();
            defaultDistrict=addressBean.getRegion_lv3();
        }

        // The picker has to be initialised with this context here, before showCityView can display
        // it.
        mCityPickerView.init(this);
    }

    @Override
    protected void setListener() {
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
                // The checks run in order, and the first one that fails shows its toast and
                // returns, so the user only ever sees one message per tap.
                if (action == 3) {
                    String username = name.getText().toString().trim();
                    if(TextUtils.isEmpty(username)){
                        showShortToast("收货人不能为空");
                        return;
                    }
                    String phone = mobile.getText().toString().trim();
                    if(TextUtils.isEmpty(phone)){
                        showShortToast("手机号码不能为空");
                        return;
                    }
                    if(!PhoneUtils.newInstance().isMobileNO(phone)){
                        showShortToast("手机号码格式不正确");
                        return;
                    }
                    // All three region ids must be set, either from the saved JSON or from
                    // onSelected; a missing level shows the same prompt.
                    if(TextUtils.isEmpty(shengId)){
                        showShortToast("请选择地区");
                        return;
                    }
                    if(TextUtils.isEmpty(shiId)){
                        showShortToast("请选择地区");
                        return;
                    }
                    if(TextUtils.isEmpty(xianId)){
                        showShortToast("请选择地区");
                        return;
                    }
                    String det = details.getText().toString().trim();
                    if(TextUtils.isEmpty(det)){
                        showShortToast("地址不能为空");
                        return;
                    }

                    // The request sends region ids rather than display names, along with the
                    // trimmed text fields.
                    HashMap<String,String> map = new HashMap<>();
                    map.put("user_name", username);
                    map.put("mobile", phone);
                    map.put("region_lv1", shengId);
                    map.put("region_lv2", shiId);
                    map.put("region_lv3", xianId);
                    map.put("consignee", det);
                    // The existing address id tells the server which record to update. The outcome
                    // comes back through saveEditSuccess, showErrorMsg and the loading callbacks.
                    mPresenter.editAddress(addressBean.getId(),map);
                }
            }
        });

        sheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityView();
            }
        });
    }

    /**
     * This is left empty here; a completed edit is reported through saveEditSuccess instead.
     */
    @Override
    public void saveSuccess() {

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

    @Override
    public void saveEditSuccess() {
        // Posts an update message with code 895 to RxBus subscribers, then closes the screen.
        RxBus.getIntanceBus().post(new RxMessageBean(895,"更新",""));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity's RxBus subscription when the activity is destroyed.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    private void openAddressSelector(){
    }

    /**
     * These fields configure the picker each time it opens. The three default names are replaced
     * in initView when saved region ids exist.
     */
    private int visibleItems=5;//滚轮显示的item个数
    private boolean isProvinceCyclic=true;//省滚轮是否循环滚动
    private boolean isCityCyclic=true;//市滚轮是否循环滚动
    private boolean isDistrictCyclic=true;//区滚轮是否循环滚动
    private boolean isShowBg=true;//是否显示透明背景
    private boolean isShowGAT=true;//是否显示港澳台数据
    private String defaultProvinceName="江苏";
    private String defaultCityName="常州";
    private String defaultDistrict="新北区";
    /**
     * This shows three wheels: province, city and district.
     */
    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    private CityPickerView mCityPickerView = new CityPickerView();
    /**
     * A fresh config is built on every call. onSelected does not update the default names, so
     * reopening the picker starts from the saved or built-in region, not from the last pick.
     */
    private void showCityView() {
        // The keyboard is hidden first so it does not stay over the picker.
        hintKeyBoard();

        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")//标题
                .visibleItemsCount(visibleItems)
                .province(defaultProvinceName)
                .city(defaultCityName)
                .district(defaultDistrict)
                .provinceCyclic(isProvinceCyclic)//省份滚轮是否可以循环滚动
                .cityCyclic(isCityCyclic)//城市滚轮是否可以循环滚动
                .districtCyclic(isDistrictCyclic)//区县滚轮是否循环滚动
                .setCityWheelType(mWheelType)//显示级别
                .setCustomItemLayout(R.layout.user_item_city)//自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义item布局里的textViewid
                .setShowGAT(isShowGAT)
                .build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //返回结果
                //ProvinceBean 省份信息
                //CityBean     城市信息
                //DistrictBean 区县信息
                StringBuilder sb = new StringBuilder();
                sb.append("选择的结果：\n");
                if (null != province) {
                    sb.append(province.getName() + " " + province.getId() + "\n");
                }

                if (null != city) {
                    sb.append(city.getName() + " " + city.getId() + "\n");
                }

                if (null != district) {
                    sb.append(district.getName() + " " + district.getId() + "\n");
                }
                // A selection replaces all three ids and the shown region text. The text turns
                // black, which sets it apart from however the view was first styled.
                shengId = province.getId();
                shiId = city.getId();
                xianId = district.getId();
                sheng.setText(province.getName()+city.getName()+district.getName());
                sheng.setTextColor(Color.BLACK);
            }

            @Override
            public void onCancel() {
            }
        });

        //显示
        mCityPickerView.showCityPicker();
    }

    /**
     * The keyboard is hidden only when the input method is active and a focused view with a window
     * token exists; otherwise this method does nothing.
     */
    public  void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
