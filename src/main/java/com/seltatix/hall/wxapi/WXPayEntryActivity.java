/*
 * Activity that receives WeChat payment results. onResp hands the error code to a main-thread
 * Handler, which shows a toast and status text, posts an RxBus event on success (RxMessageBean
 * 901) or cancellation (RxLoginBean 901), and closes. Back and menu keys are consumed, so the pay
 * button or the top-bar close action is the way out.
 */
package com.seltatix.hall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;
import com.seltatix.hall.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private TopBarView pay_topBar;
    private TextView pay_tv;
    private Button pay_btn;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        initView();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent calls onResp with the payment result carried in the launching intent.
        api.handleIntent(getIntent(), this);
    }

    private void initView() {
        pay_topBar = findViewById(R.id.pay_topBar);
        pay_tv = findViewById(R.id.pay_tv);
        pay_btn = findViewById(R.id.pay_btn);
        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pay_topBar.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Only action 2 on the top bar closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * The Handler is created during construction on the main thread, so handleMessage runs there
     * and can update views and show toasts after onResp.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The cast unboxes the Integer stored in onResp; ERR_COMM and unknown codes both
                // show failure and post nothing on the bus.
                switch ((int) msg.obj) {
                    case BaseResp.ErrCode.ERR_OK:
                        Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        RxBus.getIntanceBus().post(new RxMessageBean(901,"",""));
                        pay_tv.setText("支付成功");
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        pay_tv.setText("支付失败");
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        // Cancellation posts a different bean type from success, so listeners can
                        // tell the two outcomes apart even though both carry 901.
                        RxBus.getIntanceBus().post(new RxLoginBean(901));
                        Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                        pay_tv.setText("支付取消");
                        finish();
                        break;
                    default:
                        Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        pay_tv.setText("支付失败");
                        finish();
                        break;
                }
            }
        }
    };

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("微信支付回调", resp.errStr+resp.errCode+"---");

        Message msg = new Message();
        msg.what = 1;
        // errCode is boxed to an Integer to fit msg.obj, and the switch in handleMessage unboxes
        // it.
        msg.obj = resp.errCode;
        handler.sendMessage(msg);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back handling, which would
        // otherwise close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
