package com.calnovik.hall.common_community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.UnReadMessageBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

/**
 * 用户个人中心
 */
public class UserCenterActivity extends BaseActivity{
    private TopBarView mTopBar;
    private TextView mPost,
            mCollection,mGift,mMessage,mAtten,mFans,msg_count;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_center_layout);
        mTopBar = getViewById(R.id.mycenter_tb);
        mPost = getViewById(R.id.my_post);
        mCollection = getViewById(R.id.my_collection);
        mGift = getViewById(R.id.my_gift);
        mMessage = getViewById(R.id.my_message);
        mAtten=getViewById(R.id.my_atten);
        mFans=getViewById(R.id.my_fans);
        msg_count=getViewById(R.id.msg_count);
        msg_count.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        mTopBar.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // 左侧返回按钮
                    case 2:
                        finish();
                        break;
                }
            }
        });
        mCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(UserCenterActivity.this, MyCollectionPostActivity.class);
            }
        });
        mPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(UserCenterActivity.this, MySelfPostActivity.class);
            }
        });
        mMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(UserCenterActivity.this, MyMessageActivity.class);
            }
        });
        mGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(UserCenterActivity.this, MyGiftActivity.class);
            }
        });
        mAtten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, MyAttentionUserActivity.class);
                intent.putExtra("type","4");
                startActivity(intent);
            }
        });
        mFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, MyAttentionUserActivity.class);
                intent.putExtra("type","7");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        getUnReadMsg();
    }

    private void getUnReadMsg(){
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            return;
        }
        HttpManager.newInstance().commonRequest( HttpManager.newInstance().getService(CommunityApiService.class).unreadMessage(6)
                , new BaseObserver<Result<UnReadMessageBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {
            }
            @Override
            public void onSuccess(Result<UnReadMessageBean> result) {
                if(result.getData().count()>0){
                    msg_count.setVisibility(View.VISIBLE);
                    if(result.getData().count()>=100){
                        msg_count.setText("99+");
                    }else{
                        msg_count.setText(""+result.getData().count());
                    }
                }else{
                    msg_count.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFail(ApiException e) {
            }
            @Override
            public void onComplete() {
            }
        });
    }
}
