/*
 * Shows a QR code image and its URL, fetched by DisQRCodePresenter in one of two modes chosen by
 * the "type" intent extra. initView reads the extras, sets the title and starts the matching
 * request. The presenter then drives the page through the view callbacks. These switch a
 * MultipleStatusView between loading, empty, error and no-network, or hide it and fill the image
 * and text on success.
 */
package com.calnovik.hall.module_distribution.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.DisQRCodeBean;
import com.calnovik.hall.module_distribution.config.ConstantConfig;
import com.calnovik.hall.module_distribution.mvp.Presenter.DisQRCodePresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.DisQRCodeContract;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

/**
 * Description:二维码界面
 */

public class DisQRCodeActivity extends MvpActivity<DisQRCodePresenter> implements DisQRCodeContract.DisQRCodeView {
    private TopBarView disqrcode_tb;
    private ImageView qrcode_img;
    private  TextView url_tv;
    private DisQRCodeBean qrcodeBean; // 二维码Bean
    /**
     * Read from the "type" extra with a default of 0. It chooses both the title and the request
     * made.
     */
    private int type;
    private String basis_id;
    private MultipleStatusView multipleStatusView;


    @Override
    protected DisQRCodePresenter onCreatePresenter() {
        return new DisQRCodePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.distribution_disqrcode_layout);
        type = getIntent().getIntExtra("type",0);
        basis_id = getIntent().getStringExtra("basis_id");

        disqrcode_tb = getViewById(R.id.disqrcode_tb);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // The status view is set to content and then hidden. The load, empty, error and no-network
        // callbacks show it and switch its state; a successful load hides it again.
        multipleStatusView.setVisibility(View.GONE);
        qrcode_img = getViewById(R.id.qrcode_img);
        url_tv = getViewById(R.id.url_tv);

        // The basis_id extra is sent only in this mode. The other mode asks for the distribution
        // URL without an id. A type that matches neither constant makes no request and leaves the
        // title unchanged.
        if (type == ConstantConfig.WO_YAO_FEN_XIAO ){
            disqrcode_tb.getCenterTextView().setText("我要分销");
            mPresenter.getDisQRCode(basis_id);
        }
        if (type ==ConstantConfig.HUO_QU_FEN_XIAO_SHANG ){
            disqrcode_tb.getCenterTextView().setText("获取分销商");
            mPresenter.getDisUrl();
        }

        // setListener has an empty body. The back-button listener is attached in processLogic.
        setListener();

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //头部回退事件
        disqrcode_tb.setListener(new TopBarView.OnTitleBarListener() {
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

    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.setVisibility(View.VISIBLE);
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.setVisibility(View.VISIBLE);
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.setVisibility(View.VISIBLE);
        multipleStatusView.showEmpty();
    }

    @Override
    public void SuccessData(DisQRCodeBean qrcodeBean) {
        // Hides the status view, shows the bean's URL, and loads its QR code into qrcode_img
        // through GlideManager.
        this.qrcodeBean = qrcodeBean;
        multipleStatusView.setVisibility(View.GONE);
        url_tv.setText(qrcodeBean.getUrl());

        GlideManager.getInstance().setCommonPhoto(qrcode_img, R.drawable.list_qst, this,qrcodeBean.getQrCode() ,true);
    }

    @Override
    public void ErrorData() {
        multipleStatusView.setVisibility(View.VISIBLE);
        multipleStatusView.showError();
    }

    /**
     * Error messages are not shown on this page. Failures show up only through ErrorData, NoData
     * or NoNetWork.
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
