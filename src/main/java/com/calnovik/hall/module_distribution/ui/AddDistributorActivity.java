/*
 * Lets the logged-in user gather users to add as lower-level distributors, then hands that list to
 * a proportion-setting screen. onCreate takes the parent id from the login info, sets a grade
 * string, builds the list and its adapter, and then fills the header texts and wires the buttons.
 * Users are picked in DisUserListActivity. onActivityResult takes the SelectedUserBean it returns,
 * and deleteUser, the DeleteUserCall callback, removes one user after the user confirms.
 * selectedUserBean, yixuanze_num and the adapter data are updated together, so the shown count and
 * the next-step guard match the list.
 */
package com.calnovik.hall.module_distribution.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.adapter.SelUserItemAdapter;
import com.calnovik.hall.module_distribution.bean.SelectedUserBean;
import com.calnovik.hall.module_distribution.bean.SelectedUserData;
import com.calnovik.hall.module_distribution.call.DeleteUserCall;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 添加分销商
 */

public class AddDistributorActivity extends BaseActivity implements DeleteUserCall{

    private TopBarView tianjia_fx_tb;
    private TextView grade_fx_tv,parent_name_fx_tv, yixuanze_num_tv, btn_tianjia_fx,btn_cancel_fx, btn_xiayibu;
    private MultipleStatusView multipleStatusView;

    private ListView mListView;
    private SelUserItemAdapter mAdapter;
    /**
     * The list starts empty when it is handed to the adapter. Selected users reach the adapter
     * later through mAdapter.setData with the bean's list.
     */
    private List<SelectedUserData> userItemDataList;

    /**
     * Holds the current selection. It is replaced by the bean that comes back from the picker,
     * edited by deleteUser, and parcelled to SetProportionActivity under the same
     * "selecteduserlist" key it is read back with.
     */
    private SelectedUserBean selectedUserBean;

    private String distributor_grade;  //分销商等级
    private String distributor_name;   //父级分销商名字
    private String distributor_id;     //父级分销商ID

    /**
     * Always set to selectedUserBean.getList().size() after a change. A value of 0 blocks the
     * next-step button.
     */
    private int yixuanze_num = 0; //用户已选择数量

    /**
     * Both child activities are started with this one code. onActivityResult tells their replies
     * apart by resultCode, not by requestCode.
     */
    private static final int REQUESTCODE = 0X01;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedUserBean = new SelectedUserBean();

        setContentView(R.layout.distribution_add_distributor_layout);

        /*获取上级分销商id与等级*/
        distributor_id  = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid();
        // The grade starts at "1" and is parsed and incremented, so it becomes "2". It is shown as
        // "2级" and sent as the distributor_grade extra.
        distributor_grade = "1";
        distributor_grade = (Integer.parseInt(distributor_grade) + 1 + "" );
        distributor_name = "";

        tianjia_fx_tb = getViewById(R.id.tianjia_fx_tb);
        grade_fx_tv = getViewById(R.id.grade_fx_tv);
        parent_name_fx_tv = getViewById(R.id.parent_name_fx_tv);
        yixuanze_num_tv = getViewById(R.id.yixuanze_num_tv);
        btn_tianjia_fx = getViewById(R.id.btn_tianjia_fx);
        btn_cancel_fx = getViewById(R.id.btn_cancel_fx);
        btn_xiayibu = getViewById(R.id.btn_xiayibu);
        multipleStatusView = getViewById(R.id.mFilterContentView);
        // The status view is put in its content state and then hidden. It becomes visible only
        // after a non-empty selection returns.
        multipleStatusView.showContent();
        multipleStatusView.setVisibility(View.GONE);


        mListView = getViewById(R.id.p_lv);
        userItemDataList = new ArrayList<SelectedUserData>();
        mAdapter = new SelUserItemAdapter(this, userItemDataList);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);

        // These calls come after the fields above are set, because initView reads the grade, the
        // name and the count to fill the header.
        initView(savedInstanceState);
        setListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        grade_fx_tv.setText(distributor_grade + "级");
        parent_name_fx_tv.setText(distributor_name);
        yixuanze_num_tv.setText(yixuanze_num + "");
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //头部回退事件
        tianjia_fx_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String tag) {
                // Action 2 from the top bar closes the page.
                if (action == 2) {
                    finish();
                }
            }
        });
    }
    @Override
    protected void setListener() {

        /*添加分销商*/
        btn_tianjia_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddDistributorActivity.this, DisUserListActivity.class);
                // The picker answers with resultCode 2 and a "selecteduserlist" extra, which
                // onActivityResult handles.
                startActivityForResult(intent, REQUESTCODE);
            }
        });


        btn_cancel_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /*下一步*/
        btn_xiayibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, only a toast is shown and no screen opens.
                if (yixuanze_num == 0 ){
                    showShortToast("请选择用户");
                }else{
                    Intent intent = new Intent(AddDistributorActivity.this,SetProportionActivity.class);
                    intent.putExtra("parent_id", distributor_id);
                    intent.putExtra("distributor_grade",distributor_grade);
                    intent.putExtra("selecteduserlist",selectedUserBean);
                    startActivityForResult(intent,REQUESTCODE);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*添加分销商列表页选择返回数据*/
        if (resultCode == 2){
            SelectedUserBean returnedUserBean = data.getParcelableExtra("selecteduserlist");
            // A returned list that is empty leaves the selection, the count, the shown list and the
            // hidden status view as they were.
            if (returnedUserBean.getList().size() > 0){
                selectedUserBean = returnedUserBean;
                yixuanze_num = selectedUserBean.getList().size();
                mAdapter.setData(selectedUserBean.getList());
                multipleStatusView.setVisibility(View.VISIBLE);
                yixuanze_num_tv.setText(selectedUserBean.getList().size() + "");
            }
        }
        /*设置分成比例返回页面*/
        if (resultCode == 3){
            // resultCode 3 from the proportion screen closes this page as well.
            finish();
        }
    }

    /**
     * 删除用户
     * @param userid
     */
    @Override
    public void deleteUser(final String userid) {
        // The user is removed only in onFirst, the confirm choice. onSecond leaves the list as it
        // is.
        showMdDialog("温馨提示", "您确认要【删除】这条数据吗？","确定","取消",new MyDialogListener() {
            @Override
            public void onFirst() {
                // This is a linear search for the first matching user_id. The break ends the
                // for-each right after the removal, so iteration does not go on over the changed
                // list. If no id matches, nothing is removed, but the count and adapter are still
                // refreshed.
                for (SelectedUserData data: selectedUserBean.getList()) {
                    if (data.getUser_id().equals(userid)){
                        selectedUserBean.getList().remove(data);
                        break;
                    }
                }
                yixuanze_num = selectedUserBean.getList().size();
                mAdapter.setData(selectedUserBean.getList());
                yixuanze_num_tv.setText(selectedUserBean.getList().size() + "");
            }

            @Override
            public void onSecond() {

            }
        });
    }
}
