package com.seltatix.hall.tencent;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxAuthBean;

/**
 * Stand-in for the QQ sign-in/share screen ("/public/tencent_manager"): there is no QQ app here, so it
 * answers "not installed". For a login (operate 1) it posts an RxAuthBean with no account type, which
 * the waiting screen takes as a cancelled sign-in; a share (operate 2) sends nothing.
 */
@Route(path = "/public/tencent_manager")
public class TencentManagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("未安装QQ");
        setContentView(text);
        Toast.makeText(this, "未安装QQ", Toast.LENGTH_SHORT).show();
        if (getIntent().getIntExtra("operate", 0) == 1) {
            RxBus.getIntanceBus().post(new RxAuthBean());
        }
        finish();
    }
}
