/*
 * Lets a user rate and comment on an order and submits both to the order API. onCreate reads the
 * order and shop ids from the Intent extras, then builds the views and wires the top bar. The
 * rating bar keeps mGrade current. The top bar's submit action checks that the text is not empty
 * before postComment sends everything in one request.
 */
package com.soldetec.www.moduel_order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.module_main.view.MyRatingBar;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/order/comment")
public class CommentOrderActivity extends BaseActivity {

    TopBarView mTopBar;

    EditText mEditText;

    /**
     * Star grade sent with the comment. The rating listener truncates the bar's float value, so
     * 4.5 stars becomes 4.
     */
    private Integer mGrade;

    private String mOrderID;
    private String mShopID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderID = getIntent().getStringExtra("order_id");
        mShopID = getIntent().getStringExtra("shop_id");
        // initView must run before setListener, because setListener uses mTopBar, which only
        // initView looks up.
        this.initView(savedInstanceState);
        this.setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.order_comment_layout);
        MyRatingBar mRatingBar=getViewById(R.id.mRatingBar);
        EditText commentEdit=getViewById(R.id.comment_context_ed);
        mTopBar=getViewById(R.id.comment_tb);
        mEditText=getViewById(R.id.comment_context_ed);
        mRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mGrade= (int) ratingCount;
            }
        });
        // default rating until the user changes it
        mGrade=5;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        mTopBar.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes without posting. Action 3 submits only when the text is
                // non-empty; an empty box shows a toast and sends nothing.
                if(action==2){
                    finish();
                }else if(action==3){
                    String comment=mEditText.getText().toString();
                    if(comment==null||comment.equals("")){
                        showLongToast("评价不能为空");
                        return;
                    }
                    postComment();
                }
            }
        });
    }

    private void postComment(){
        String comment=mEditText.getText().toString();
        Map<String,String> map=new HashMap<>();
        // The shop id is sent under the course_id key. The grade is sent as text, so the default
        // grade goes out as "5".
        map.put("course_id",mShopID);
        map.put("order_id",mOrderID);
        map.put("content",comment);
        map.put("grade",""+mGrade);
        map.put("type","1");
        // Needs a logged-in user, because the uid is read from the stored login info.
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        Observable observable= HttpManager.newInstance().getService(OrderApiService.class).postOrderComment(map);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver(AppUtils.getContext()) {
            @Override
            public void onSuccess(Object result) {
                showLongToast("评价成功");
                // Only success closes the screen. On failure the server message is shown and the
                // typed text stays for another try.
                finish();
            }

            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

}
