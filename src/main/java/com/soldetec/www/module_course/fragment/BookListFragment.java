/*
 * Shows a three-column grid of items that can be bought with the user's gold, and places an
 * exchange order for an item. On lazy start it asks the presenter for page 1 of items and also
 * loads the address list and the account. The presenter answers through the BookListView
 * callbacks, which fill the shared list or switch the status view. Three pieces of state tie the
 * flows together: page decides whether results replace or extend the list, userGold comes from the
 * account request, and address_id comes from the default address or from a bus message. A buy tap
 * passes the gold and address checks before postOrder, and a successful order reloads the account
 * so the shown gold updates.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.BookListAdapter;
import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_main.bean.AccountBean;
import com.soldetec.www.module_usering.bean.AddressBean;
import com.soldetec.www.module_usering.bean.AddressListBean;
import com.soldetec.www.module_course.bean.BookListData;
import com.soldetec.www.module_course.bean.BookRecordListData;
import com.soldetec.www.module_course.mvp.contranct.BookListContranct;
import com.soldetec.www.module_course.mvp.presenter.BookListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookListFragment extends MvpFragment<BookListPresenter> implements BookListContranct.BookListView {

    private MultipleStatusView multipleStatusView;
    private GridView mListView;
    private TextView user_gold_tv;
    private BookListAdapter mAdapter;
    private SmartRefreshLayout swipeRefreshLayout;
    private List<BookListData> indexCourseListDataLists;
    /**
     * Gold balance from the last account response; it stays 0 until that arrives, so a buy tap
     * before then is refused.
     */
    private int userGold=0;
    /**
     * Address used for orders; it is empty until the default address loads or one is chosen, and
     * an empty value sends the user to the address screen instead of ordering.
     */
    private String address_id="";
    private boolean isHasDefaultAddress=false;
    /**
     * Page last requested from the presenter; SuccessBookList reads it to decide between replacing
     * and appending.
     */
    private int page=1;
    public static BookListFragment newInstance() {
        return new BookListFragment();
    }
    @Override
    protected BookListPresenter onCreatePresenter() {
        return new BookListPresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_booklist_layout);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // Calling showContent and then showLoading leaves the loading state visible while the
        // first requests run.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry reuses the current page value rather than resetting it, and also reloads
                // the addresses and the gold.
                mPresenter.getBookList(page);
                getAddressList();
                getAccountInfo();
            }
        });
        mListView =  getViewById(R.id.p_gv);
        user_gold_tv= getViewById(R.id.user_gold_tv);
        // Three columns with 5 dp gaps both ways, converted to pixels for the current screen.
        mListView.setNumColumns(3);
        mListView.setVerticalSpacing(PhoneUtils.newInstance()
                .dip2px(getActivity(), 5));
        mListView.setHorizontalSpacing(PhoneUtils.newInstance()
                .dip2px(getActivity(), 5));
        swipeRefreshLayout =  getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        indexCourseListDataLists=new ArrayList<>();
        mAdapter=new BookListAdapter(indexCourseListDataLists,getActivity());
        mListView.setAdapter(mAdapter);
        // The adapter reports a buy tap with the item's shop id and its price as a string; the
        // price must parse as a number or parseFloat throws.
        mAdapter.setmCall(new BookListAdapter.BookListCall() {
            @Override
            public void userBuyBook(String shop_id,String price) {
                // Gold is compared as a float against the item's price. For example, gold 10
                // against price "9.5" passes and gold 9 fails. Gold 0 is always refused.
                if (userGold==0||userGold<Float.parseFloat(price)){
                    showShortToast("金币不足！");
                }else if (address_id==null||address_id.equals("")){
                    showLongToast("请选择收货地址！");
                    ARouter.getInstance().build("/user/address")
                            .withBoolean("isOrderAddress", true)
                            .navigation();

                }else {
                    postOrder(shop_id);
                }
            }
        });
        setListener();
        // The subscription is registered each time the view is created. Whichever sets address_id
        // last wins, so a default address reloaded on the next start can replace a choice made
        // through the bus.
        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                // 13214: 选择了收货地址，消息内容为地址id
                if (rxMessageBean.getMessageType() == 13214) {
                    address_id=rxMessageBean.getMessage();
                }
            }
        });
    }

    @Override
    protected void onFragmentStartLazy() {
        multipleStatusView.showLoading();
        page=1;
        mPresenter.getBookList(page);
        getAddressList();
        getAccountInfo();
    }

    @Override
    public void SuccessBookList(List<BookListData> indexCourseListDataLists) {
        // Page 1 replaces the whole list; a later page is appended to it.
        if (page==1){
            this.indexCourseListDataLists.clear();
        }
        this.indexCourseListDataLists.addAll(indexCourseListDataLists);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void SuccessBookRecordList(List<BookRecordListData> indexCourseListDataLists) {

    }

    /**
     * Status callbacks from the presenter map one to one onto the status view's loading,
     * no-network, empty and error states.
     */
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
    public void showErrorMsg(String errorMsg) {

        // Errors are shown as a short toast with the given text.
        showShortToast(errorMsg);
    }

    /**
     * The dialog callbacks are left empty; this fragment opens its own dialogs in getAddressList
     * and postOrder.
     */
    @Override
    public void closeLoadV() {

    }

    @Override
    public void showLoadV(String loadMsg) {

    }


    @Override
    protected void setListener() {

        // Load more advances page before requesting it, so SuccessBookList sees a page above 1 and
        // appends; for example, from page 2 the next request is page 3.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                page++;
                mPresenter.getBookList(page);


            }
        });
        // Pull to refresh resets to page 1 so the next result replaces the list; addresses and
        // gold are not reloaded here.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                page=1;
                mPresenter.getBookList(page);

            }
        });
    }


    /**
     * 是否能加载更多
     * @param isMore
     */
    @Override
    public void isLoadMore(boolean isMore) {
        // Passes the presenter's verdict on further pages to the refresh layout helper.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(isMore);
    }

    private void getAddressList(){
        // Opens the loading dialog that both onSuccess and onFail close.
        showLoadDiaLog("加载中...");

        Observable<Result<AddressListBean>> observable= HttpManager.newInstance().getService(CourseApiService.class).getAddressList();

        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<AddressListBean>>(AppUtils.getContext())
        {
            @Override
            public void onSuccess(Result<AddressListBean> addressListBeanResult) {
                hidLoadDiaLog();
                // Guards against missing data or an empty list, then takes the first entry whose
                // is_default is "1" and stops. With no default, address_id keeps its previous
                // value.
                if (addressListBeanResult.getData()!=null&&addressListBeanResult.getData().getList()!=null&&addressListBeanResult.getData().getList().size()>0){

                    for (AddressBean addressBean:addressListBeanResult.getData().getList()){

                        if (addressBean.getIs_default().equals("1")){
                            address_id=addressBean.getId();
                            isHasDefaultAddress=true;
                            break;
                        }
                    }
                }

            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
            }
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getAccountInfo(){

        // An empty parameter map is sent, so the request carries no explicit fields.
        Map<String,String> mapV=new HashMap<>();
        Observable<Result<AccountBean>> observable = HttpManager.newInstance().getService(CourseApiService.class).getAccount(mapV);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<AccountBean>>(AppUtils.getContext())
        {
            @Override
            public void onSuccess(Result<AccountBean> result) {

                // The balance is read from getIntegral. When info is missing, the old userGold
                // stays and a busy message is shown.
                if (result.getData().getInfo()!=null) {

                    userGold=result.getData().getInfo().getIntegral();
                    // Concatenating with an empty string produces text; TextView.setText with a
                    // bare int would treat it as a resource id.
                    user_gold_tv.setText(""+result.getData().getInfo().getIntegral());
                } else {
                    showShortToast("服务器繁忙，请稍后尝试！");
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * 兑换积分
     */
    private void postOrder(String id){

        showLoadDiaLog("兑换中...");
        // Order fields are the user id from the stored login, the item's shop_id and the current
        // address_id; tag_type and order_type are both fixed at "3".
        Map<String,String> addressMap=new HashMap<>();
        addressMap.put("user_id",AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        addressMap.put("tag_type","3");
        addressMap.put("shop_id",id);
        addressMap.put("order_type","3");
        addressMap.put("address_id",address_id);
        Observable<Result> observable = HttpManager.newInstance().getService(CourseApiService.class).downOrder(addressMap);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result>(AppUtils.getContext())
        {
            @Override
            public void onSuccess(Result result) {
                hidLoadDiaLog();
                // Only status 200 counts as success: it confirms the exchange and reloads the
                // account so the gold label and userGold reflect the spend. Any other status just
                // closes the dialog.
                if (result.getStatus() == 200) {
                   showLongToast("兑换成功");
                   getAccountInfo();
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                // A failure shows the exception's message as a long toast.
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

}
