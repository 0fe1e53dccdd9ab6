/*
 * Lists the user's saved addresses, reachable through the ARouter path "/user/address". The
 * presenter fills the list through setAddressList, and the list is fetched again on start, on
 * retry, on pull-to-refresh, on load-more, and when RxBus message 895 arrives from
 * AddAddressActivity. Row actions from AddressAdapter come back through the UserAddressCall
 * methods and go to the presenter; the results return as setDeleteSuccess and
 * setDefaultAddressSuccess. When opened with the "isadd" or "isOrderAddress" extra, tapping a row
 * posts that address as RxBus messages 13214 and 13215 and closes the screen.
 */
package com.soldetec.www.module_usering.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.AddressAdapter;
import com.soldetec.www.module_usering.bean.AddressBean;
import com.soldetec.www.module_usering.call.UserAddressCall;
import com.soldetec.www.module_usering.mvp.controller.AddressActivityController;
import com.soldetec.www.module_usering.mvp.presenter.AddressActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/address")
public class AddressActivity extends MvpActivity<AddressActivityPresenter> implements UserAddressCall, AddressActivityController.AddressActivityView {
    private ListView listView;
    private SmartRefreshLayout swipeRefreshLayout;
    private List<AddressBean> addressBeanList;
    private TopBarView topBarView;
    private TextView address_add;
    private AddressAdapter addressAdapter;
    /**
     * Position of the row most recently chosen for edit or delete; setDeleteSuccess removes the
     * row at this position, so it must still point at the row whose delete request is pending.
     */
    private int index;
    private MultipleStatusView multipleStatusView;
    private boolean isBackAddId;
    private boolean isOrderAddress;
    private boolean isResume;

    @Override
    protected AddressActivityPresenter onCreatePresenter() {
        return new AddressActivityPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_address);
        topBarView = (TopBarView) getViewById(R.id.topbarview);
        topBarView.getRightTextView().setVisibility(View.GONE);
        // Both extras default to false; with neither set, tapping a row does nothing.
        isBackAddId = getIntent().getBooleanExtra("isadd", false);
        isOrderAddress = getIntent().getBooleanExtra("isOrderAddress", false);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The status view ends up on the loading state; setAddressList switches it to content once
        // data arrives.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getAddressList();
            }
        });
        address_add = (TextView) getViewById(R.id.address_add);
        listView = (ListView) getViewById(R.id.p_lv);
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, this).defaultRefreSh();
        // The adapter is given this list object; setAddressList and the delete and default
        // handlers change it in place so the adapter sees the changes.
        addressBeanList = new ArrayList<>();
        addressAdapter = new AddressAdapter(this, addressBeanList);
        listView.setAdapter(addressAdapter);
        mPresenter.getAddressList();
        // Reloads the whole list when message type 895 is posted, as
        // AddAddressActivity.saveSuccess does. The subscription is released in onDestroy.
        RxBus.getIntanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                if(rxMessageBean.getMessageType()==895){
                    mPresenter.getAddressList();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void setListener() {

        // Load-more and refresh both request the full list again; isloadMore then tells
        // RefreshUtils whether more data is available.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getAddressList();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getAddressList();
            }
        });

        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        address_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit counts only the rows currently loaded: with five or more rows a toast
                // is shown and the add screen is not opened.
                if (addressBeanList != null && addressBeanList.size() >= 5) {
                    showShortToast("您已有5个收货地址，不可再添加");
                    return;
                }
                ToActivityUtil.newInsance().toNextActivity(AddressActivity.this, AddAddressActivity.class);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both modes post the same pair of messages: 13214 carries the address id and
                // address text, and 13215 carries the consignee name and mobile number.
                if (isBackAddId) {
                    AddressBean bean = (AddressBean) parent.getItemAtPosition(position);
                    RxBus.getIntanceBus().post(new RxMessageBean(13214, bean.getId(), bean.getAddress()));
                    RxBus.getIntanceBus().post(new RxMessageBean(13215, bean.getUser_name(), bean.getMobile()));
                    finish();
                }
                if (isOrderAddress) {
                    AddressBean bean = (AddressBean) parent.getItemAtPosition(position);
                    RxBus.getIntanceBus().post(new RxMessageBean(13214, bean.getId(), bean.getAddress()));
                    RxBus.getIntanceBus().post(new RxMessageBean(13215, bean.getUser_name(), bean.getMobile()));
                    finish();
                }
            }
        });
    }
    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void setAddressList(List<AddressBean> addressBeanList) {
        // Replaces the contents rather than the list object, because the adapter holds a reference
        // to this list.
        this.addressBeanList.clear();
        this.addressBeanList.addAll(addressBeanList);
        addressAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void isloadMore(boolean loadData) {
        RefreshUtils.getInstance(swipeRefreshLayout, this).isLoadData(loadData);
    }

    @Override
    public void setDeleteSuccess() {
        // Relies on index from setDeleteItem.
        addressBeanList.remove(index);
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDefaultAddressSuccess(String id) {
        // Every entry is first reset to "0", then the entry whose id matches is set to "1". For
        // example, with ids 7 and 9 and id "9" passed in, 7 ends as "0" and 9 as "1". The new
        // default is also posted as 13214 and 13215.
        for (AddressBean bean : addressBeanList) {
            bean.setIs_default("0");
            if (bean.getId().equals(id)) {
                bean.setIs_default("1");
                RxBus.getIntanceBus().post(new RxMessageBean(13214, bean.getId(), bean.getAddress()));
                RxBus.getIntanceBus().post(new RxMessageBean(13215, bean.getUser_name(), bean.getMobile()));
            }
        }
        addressAdapter.setData(addressBeanList);
    }

    @Override
    public void setDefaultItem(int position) {
        // Adapter callback: the row position is turned into the address id the presenter needs.
        mPresenter.setDefaultAddress(addressBeanList.get(position).getId());
    }

    @Override
    public void setEditItem(int position) {
        index = position;
        Intent intent = new Intent(AddressActivity.this, EditAddressActivity.class);
        // Passing the bean as an Intent extra requires AddressBean to be Serializable or
        // Parcelable.
        intent.putExtra("addressBean", addressBeanList.get(position));
        startActivity(intent);
    }

    @Override
    public void setDeleteItem(int position) {
        index = position;
        // The position is kept so that setDeleteSuccess can remove the row after the server
        // confirms.
        mPresenter.setDelete(addressBeanList.get(position).getId());
    }

    /**
     * Errors and loading dialogs from the presenter are not shown here; list states are shown
     * through the MultipleStatusView methods above.
     */
    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }
}
