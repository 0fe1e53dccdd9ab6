/*
 * Shows a paged list of orders filtered by one pay-state string, asking OrderPresenter for pages
 * and receiving results through the OrderView callbacks. The field page holds the next page to
 * request: every full reload sets it to 1 first, and SuccessData clears the lists when page is 1
 * and then increments it, so load-more asks for the following page. orderDatas feeds the adapter,
 * while orderAllDatas is scanned by isHasOrderPay to choose where a pay or pay-again tap
 * navigates. An RxBus message of type 901, which SuccessZfb posts after a successful Alipay
 * payment, triggers a reload from page 1.
 */
package com.soldetec.www.moduel_order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.adapter.OrdeItemAdapter;
import com.soldetec.www.moduel_order.bean.OrderData;
import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.soldetec.www.moduel_order.mvp.Presenter.OrderPresenter;
import com.soldetec.www.moduel_order.mvp.contranct.OrderContract;
import com.soldetec.www.moduel_order.ui.OrderInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wangbo.www.paylibs.alipay.AliPayConfig;
import com.wangbo.www.paylibs.alipay.AliPayManager;
import com.wangbo.www.paylibs.alipay.call.AliPayStatusCall;
import com.wangbo.www.paylibs.wxpay.WxPayConfig;
import com.wangbo.www.paylibs.wxpay.WxPayManager;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends MvpFragment<OrderPresenter> implements OrderContract.OrderView {
    private MultipleStatusView multipleStatusView;
    private ListView mListView;
    private SmartRefreshLayout swipeRefreshLayout;
    private OrdeItemAdapter mAdapter;
    private List<OrderData> orderAllDatas;
    private List<OrderData> orderDatas;
    private String pay_states;
    private int page = 1;

    /**
     * Stores payStates in the fragment arguments under "pay_states", the same key onCreateViewLazy
     * reads back, so the filter is kept when the fragment is recreated from its arguments.
     */
    public static OrderListFragment newInstance(String payStates) {
        OrderListFragment fragment =new OrderListFragment();
        Bundle bundle =new Bundle();
        bundle.putString("pay_states", payStates);
        fragment.setArguments(bundle);
        return  fragment;
    }



    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.public_mu_listview);
        pay_states = getArguments().getString("pay_states");
        multipleStatusView = (MultipleStatusView)getViewById(R.id.multiplestatusview);

        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry resets to page 1 so the next SuccessData replaces the list instead of
                // appending to it.
                page=1;
                mPresenter.getOrderList(pay_states,page);
            }
        });
        swipeRefreshLayout= (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout,getActivity()).defaultRefreSh();

        mListView = (ListView) getViewById(R.id.p_lv);
        orderAllDatas=new ArrayList<>();
        orderDatas = new ArrayList<>();
        mAdapter = new OrdeItemAdapter(getActivity(),orderDatas);
        mListView.setAdapter(mAdapter);
        mAdapter.setmCall(new OrdeItemAdapter.UserCancelOrder() {
            @Override
            public void userCancelOrder(String orderId) {
                mPresenter.userCancelOrder(orderId);
            }

            @Override
            public void userPayOrder(int position) {
                OrderData orderData = orderDatas.get(position);
                // List.get throws on an out-of-range index rather than returning null, so this
                // check only covers a null element stored in the list.
                if (orderData==null){
                    return;
                }


                if (isHasOrderPay(orderData.getShop_id())){
                    boolean isCourse = orderData.getShop_type().equals("1");
                    ARouter.getInstance()
                            .build("/order/orderpayinfo")
                            .withBoolean("isCourse",isCourse)
                            .navigation();
                }else {
                    if (orderData.getShop_type().equals("1")){
                        ARouter.getInstance()
                                .build("/order/again")
                                .withString("shop_id", orderData.getShop_id())
                                .withString("orderNumber", orderData.getOrder_number())
                                .withString("orderType","1")
                                .navigation();
                    }else{
                        ARouter.getInstance()
                                .build("/order/signupmatch")
                                .withString("match_id", orderData.getShop_id())//支付时会用到的参数
                                .withString("orderNumber", orderData.getOrder_number())//支付时会用到的参数
                                .withString("matchTime",orderData.getCreated_at())
                                .withString("matchPrice",orderData.getOrder_price()+"")
                                .withString("matchName",orderData.getShop_name())
                                .withString("matchAddress",orderData.getAddress_region_name())
                                .withString("orderType","1")
                                .navigation();
                    }
                }


            }

            @Override
            public void userPayOrderAgain(int position) {
                OrderData orderData = orderDatas.get(position);
                if (orderData==null){
                    return;
                }

                if (isHasOrderPay(orderData.getShop_id())){

                    boolean isCourse = orderData.getShop_type().equals("1");

                    ARouter.getInstance()
                            .build("/order/orderpayinfo")
                            .withBoolean("isCourse",isCourse)
                            .navigation();
                }else {
                    if (orderData.getShop_type().equals("1")){
                        ARouter.getInstance()
                                .build("/order/again")
                                .withString("shop_id", orderData.getShop_id())
                                .withString("orderNumber", "")
                                .withString("orderType","1")
                                .navigation();
                    }else{
                        ARouter.getInstance()
                                .build("/order/signupmatch")
                                .withString("match_id", orderData.getShop_id())//支付时会用到的参数
                                .withString("orderNumber","")
                                .withString("matchTime",orderData.getCreated_at())
                                .withString("matchPrice",orderData.getOrder_price()+"")
                                .withString("matchName",orderData.getShop_name())
                                .withString("matchAddress",orderData.getAddress_region_name())
                                .withString("orderType","1")
                                .navigation();
                    }


                }
            }
        });
        // Must run after mListView and swipeRefreshLayout are assigned above, because it registers
        // listeners on both.
        setListener();
        // Subscribes for the life of this view setup. A type-901 message resets page to 1 and
        // reloads, so a payment completed here shows its new state in this list.
        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(@NonNull RxMessageBean rxMessageBean) throws Exception {
                // 901: order state changed
                if (rxMessageBean.getMessageType() == 901){
                    page = 1;
                    mPresenter.getOrderList(pay_states,page);
                }
            }
        });
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onFragmentStartLazy() {
        // Shows the loading state and requests page 1 each time this runs, so previously loaded
        // pages are replaced rather than kept.
        multipleStatusView.showLoading();
        page = 1;
        mPresenter.getOrderList(pay_states,page);
    }

    @Override
    protected void setListener() {
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses page without resetting it. page holds the value SuccessData advanced after
                // the last success, so after pages 1 and 2 have loaded this requests page 3.
                mPresenter.getOrderList(pay_states,page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                mPresenter.getOrderList(pay_states,page);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens OrderInfoActivity for the tapped row, passing its order id under the extra
                // key "orderId".
                OrderData orderData = (OrderData) parent.getItemAtPosition(position);
                Intent intent =new Intent(getActivity(), OrderInfoActivity.class);
                intent.putExtra("orderId",orderData.getOrder_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void isLoadData(boolean isLoad) {
        RefreshUtils.getInstance(swipeRefreshLayout,getActivity()).isLoadData(isLoad);
    }

    @Override
    public void SuccessData(List<OrderData> datas) {
        // A page-1 result empties both lists first, so a refresh replaces rather than appends.
        // Both lists then receive the same items, keeping orderAllDatas in step with what the
        // adapter shows. For example, a refresh returning 10 orders leaves 10 rows and page 2, and
        // a load-more returning 5 more leaves 15 rows and page 3.
        if (page == 1){
            orderDatas.clear();
            orderAllDatas.clear();
        }
        page++;
        orderDatas.addAll(datas);
        orderAllDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void SuccessCancelOrder() {
        // After a cancel, reloads from page 1 so the cancelled order appears with its new state.
        page = 1;
        mPresenter.getOrderList(pay_states,page);
    }

    @Override
    public void SuccessZfb(final ZfbPayBean bean) {
        // Hands the server's signed order string to AliPayManager. Only a successful result posts
        // message 901, which the subscriber registered in onCreateViewLazy turns into a page-1
        // reload. A failed payment does nothing here.
        AliPayConfig config = new AliPayConfig.Builder()
                .with(getActivity())
                .setSignedOrder(bean.getResponse())
                .setmCall(new AliPayStatusCall() {
                    @Override
                    public void getPayAliPayStatus(String status, boolean isSuccess) {
                        if (isSuccess) {
                            showErrorMsg(status);
                            RxBus.getIntanceBus().post(new RxMessageBean(901,"",""));
                        }
                    }
                }).builder();
        AliPayManager.getInstance().sendPay(config);
    }

    @Override
    public void SuccessWx(WxPayBean bean) {
        Log.e("----->>微信支付","----"+System.currentTimeMillis());
        // Copies each WeChat pay field from the bean into the config. No result callback is set on
        // this path, so nothing here reloads the list after payment.
        WxPayConfig config = new WxPayConfig.Builder()
                .with(getActivity())
                .setAppId(bean.getAppid())
                .setNoncestr(bean.getNoncestr())
                .setPackagex(bean.getPackageX())
                .setPartnerid(bean.getPartnerid())
                .setPrepayid(bean.getPrepayid())
                .setSign(bean.getSign())
                .setTimestamp(bean.getTimestamp())
                .builder();
        WxPayManager.getInstance().sendPay(config);
    }

    @Override
    protected OrderPresenter onCreatePresenter() {
        // Builds the presenter with this fragment as its view, which is how results reach
        // SuccessData and the other callbacks.
        return new OrderPresenter(this);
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

    /**
     * Scans only the orders loaded so far and returns true at the first order with the same
     * shop_id and pay state "8" or "9". It returns false when none match or nothing is loaded. For
     * example, with orders [shop A state "1", shop A state "8"], a query for A passes the first
     * and returns true on the second. The Boolean result is auto-unboxed by the if statements that
     * call it.
     */
    public Boolean isHasOrderPay(String shop_id){
        for (OrderData orderData :orderAllDatas){
            if (!orderData.getShop_id().equals(shop_id)){
                continue;
            }
            if (orderData.getPay_states().equals("8") || orderData.getPay_states().equals("9")){
                return true;
            }
        }
        return false;
    }
}
