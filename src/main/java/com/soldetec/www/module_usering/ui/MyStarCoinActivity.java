/*
 * Shows the user's star-coin balance and a grid of coin packages, and turns a chosen package into
 * an order that is handed to the pay screen. The shop list is loaded once from onCreate, while the
 * balance is re-fetched in every onResume. Two pieces of state gate the buy button: isAgree, set
 * by the agreement checkbox, and mSelectShop, set by grid taps. Every change to either one calls
 * changeBuyStatus, which enables the button only when the box is ticked and a package is selected.
 * The button stays invisible until a non-empty shop list has arrived.
 */
package com.soldetec.www.module_usering.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.ShopCoinAdapter;
import com.soldetec.www.module_usering.bean.DownOrderData;
import com.soldetec.www.module_usering.bean.GetCoinsBean;
import com.soldetec.www.module_usering.bean.ShopCoinData;
import com.soldetec.www.module_usering.bean.ShopCoinListBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.MQGlideImageLoader4;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/user/mystarcoin")
public class MyStarCoinActivity extends BaseActivity {
    private TextView mCoin;
    private TextView mCustom;
    private TextView mAgreement;
    private ImageView mAgreeImg;
    /**
     * Whether the agreement box is ticked; the mAgreeImg click flips it and changeBuyStatus reads
     * it.
     */
    private boolean isAgree = false;
    private MyGrideView mShopGrid;
    private ShopCoinAdapter mAdapter;
    /**
     * Backing list shared by reference with mAdapter, so items added here show in the grid after
     * notifyDataSetChanged.
     */
    private List<ShopCoinData> mShopData;
    private TopBarView mTopBar;
    private TextView mBuy;
    private TextView mCoinLog;
    /**
     * ID of the selected shop item, where 0 means nothing is selected; changeBuyStatus counts only
     * values above 0 as a selection, and the buy click sends this value as shop_id.
     */
    private int mSelectShop = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
        // The shop list is requested only here, so it is loaded once per activity instance; the
        // balance is handled in onResume instead.
        getShopCoinInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means the balance is fetched both on first
        // display and whenever the user returns from another screen, such as the pay or coin-log
        // pages.
        getMyStarCoin();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_starcoin_layout);
        mCoin = getViewById(R.id.coin);
        mCustom = getViewById(R.id.custom_tv);
        mAgreeImg = getViewById(R.id.agree_img);
        mShopGrid = getViewById(R.id.shop_item_grid);
        mBuy = getViewById(R.id.buy);
        mTopBar = getViewById(R.id.coin_tb);

        // Kept invisible until getShopCoinInfo receives at least one item, so no buy button shows
        // over an empty grid.
        mBuy.setVisibility(View.INVISIBLE);

        mAgreement = getViewById(R.id.agreement);
        mShopData = new ArrayList<>();
        mAdapter = new ShopCoinAdapter(mShopData, this);
        mShopGrid.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
        mTopBar.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2：左侧返回，3：右侧星币记录
                if (action == 2) {
                    finish();
                } else if (action == 3) {
                    ARouter.getInstance().build("/user/coinlog").navigation();
                }
            }
        });

        mAgreeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and swaps the checkbox image to match, then re-evaluates the buy
                // button.
                isAgree = !isAgree;
                if (isAgree) {
                    mAgreeImg.setImageResource(R.drawable.gx);
                } else {
                    mAgreeImg.setImageResource(R.drawable.wx);
                }

                changeBuyStatus();
            }
        });

        mShopGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ShopCoinData mData = (ShopCoinData) adapterView.getItemAtPosition(position);
                // Tapping the item that is already selected clears the selection. For example,
                // with 5 selected, tapping 5 sets it to 0 and the button is disabled; tapping 7
                // instead replaces 5 with 7.
                if (mData.getID() == mSelectShop) {
                    mSelectShop = 0;
                } else {
                    mSelectShop = mData.getID();
                }

                // Passes the new selection to the adapter and redraws the grid so the highlighted
                // cell follows mSelectShop, including the 0 (none) case.
                mAdapter.setSelect(mSelectShop);
                mAdapter.notifyDataSetChanged();

                changeBuyStatus();
            }
        });

        mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // changeBuyStatus disables this button unless mSelectShop is above 0 and the
                // agreement is ticked.
                postOrder(mSelectShop + "");
            }
        });


        mCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no user is logged in, this opens the login route with isAgainLogin=true and
                // returns without opening the chat.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                // The chat is given the user's nickname and avatar as client info, and the uid as
                // the customized id, so the session is tied to this account.
                HashMap<String, String> clientInfo = new HashMap<>();
                clientInfo.put("name", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
                clientInfo.put("avatar", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());
                Intent intent = new MQIntentBuilder(MyStarCoinActivity.this).setClientInfo(clientInfo)
                        .setCustomizedId(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid())
                        .build();  //关键代码在这里
                // The image loader is registered before startActivity so that it is in place when
                // the chat screen opens.
                MQImage.setImageLoader(new MQGlideImageLoader4());
                startActivity(intent);
            }
        });

        mAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAgreement();
            }
        });
    }

    /**
     * 下商品订单
     *
     * @param id
     */
    private void postOrder(String id) {
        // shop_id is the selected package. tag_type, shop_type and coupon_id are fixed literals
        // for this kind of order, and user_id comes from the cached login info.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        params.put("tag_type", "2");
        params.put("shop_id", id);
        params.put("coupon_id", "0");
        params.put("shop_type", "2");
        params.put("mobile", "");

        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(HttpApiService.class)
                        .downOrder(params),
                new BaseObserver<Result<DownOrderData>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<DownOrderData> mData) {
                        hidLoadDiaLog();
                        // A null result stops here, so no navigation happens.
                        if (mData == null) return;
                        // Forwards the server's order fields to the pay route. shop_type arrives
                        // as text, and Integer.parseInt requires it to be numeric.
                        ARouter.getInstance().build("/order/pay").withString("orderId", mData.getData().getOrderId())
                                .withString("orderNum", mData.getData().getOrder_number())
                                .withString("orderPrice", mData.getData().getOrder_price())
                                .withString("shopName", mData.getData().getShop_name())
                                .withInt("cancelTime", mData.getData().getCancelTime())
                                .withInt("shop_type", Integer.parseInt(mData.getData().getShop_type()))
                                .navigation();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        hidLoadDiaLog();
                        // On failure, the server or network message is shown as a long toast.
                        showLongToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }

        );
    }

    /**
     * 获取我的星币
     */
    private void getMyStarCoin() {
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(HttpApiService.class)
                        .getCoins(),
                new BaseObserver<Result<GetCoinsBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<GetCoinsBean> mData) {
                        // Writes the new coin and light values into the cached login info, so
                        // other screens reading it see them, and then shows the coin count.
                        AppLoginUserInfoUtils.getInstance().getUserLoginInfo().setStarCoin(mData.getData().getStarCoin());
                        AppLoginUserInfoUtils.getInstance().getUserLoginInfo().setStarLight(mData.getData().getStarLight());
                        mCoin.setText(mData.getData().getStarCoin());
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }

        );
    }

    /**
     * 获取商店商品
     */
    private void getShopCoinInfo() {
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(HttpApiService.class)
                        .getShopCoins(),
                new BaseObserver<Result<ShopCoinListBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<ShopCoinListBean> mData) {
                        // A null result, null data, null list or empty list all return early. In
                        // each case the grid stays empty and the buy button stays invisible.
                        if (mData == null || mData.getData() == null || mData.getData().getList() == null || mData.getData().getList().size() == 0)
                            return;
                        // Appends rather than replaces, which is enough because this request runs
                        // only once, from onCreate.
                        mShopData.addAll(mData.getData().getList());
                        mAdapter.notifyDataSetChanged();
                        // The button is shown first and then immediately set to its enabled or
                        // disabled look, so it appears greyed out until both conditions hold.
                        mBuy.setVisibility(View.VISIBLE);
                        changeBuyStatus();
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }

        );
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * 改变购买状态
     */
    private void changeBuyStatus() {
        // Both conditions are required. For example, ticked with no item (isAgree=true,
        // mSelectShop=0) gives the grey, disabled button; ticked with item 7 gives the red,
        // enabled one.
        if (isAgree && mSelectShop > 0) {
            mBuy.setEnabled(true);
            mBuy.setClickable(true);
            mBuy.setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            mBuy.setEnabled(false);
            mBuy.setClickable(false);
            mBuy.setBackgroundColor(getResources().getColor(R.color.base_gray));
        }
    }

    /**
     * 打开协议页面
     */
    private void openAgreement() {
        // Opens the rules page in an in-app web view. The title starts as the loading text and is
        // then replaced by the page's HTML title. JavaScript is enabled, the URL is hidden and
        // back press does not close the page; the progress bar is 3dp, converted to pixels.
        new FinestWebView.Builder(this).titleDefault("正在加载...")
                .updateTitleFromHtml(true)
                .toolbarScrollFlags(5)
                .iconDefaultColorRes(R.color.white)
                .showIconMenu(false)
                .titleSizeRes(R.dimen.title2)
                .webViewJavaScriptEnabled(true)
                .progressBarHeight(PhoneUtils.newInstance().dip2px(this, 3.0F))
                .progressBarColorRes(R.color.white)
                .titleColorRes(R.color.white)
                .toolbarColorRes(R.color.main_bg)
                .statusBarColorRes(R.color.main_bg)
                .backPressToClose(false)
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                .showUrl(false)
                .show("http://h5.example/outside/rules.html");
    }
}
