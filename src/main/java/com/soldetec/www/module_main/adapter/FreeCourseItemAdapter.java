/*
 * Binds a list of course entries to rows that show a subtitle, title, cover image and a claim
 * button. The button's text, colour and enabled state follow the entry's isBuy flag. A tap on the
 * button does one of three things: sends a signed-out user to the login route, places an order
 * through MainApiService.downOrder, or opens the course detail route. A successful order sets
 * isBuy to 1 and redraws the list, so the row switches to its claimed look.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeCourseItemAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, and buyCourse changes its entries in place.
     */
    private List<CourseItemListData> mList;
    private Context mContext;

    public FreeCourseItemAdapter(List<CourseItemListData> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CourseItemHolder viewHolder;
        // A row view is inflated once, and its child views are cached in a holder stored as the
        // view's tag. Recycled views reuse that holder.
        if (view == null) {
            viewHolder = new CourseItemHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_free_course_item, null);
            viewHolder.course_name = view.findViewById(R.id.course_name);
            viewHolder.cover_img = view.findViewById(R.id.cover_img);
            viewHolder.periods = view.findViewById(R.id.periods);
            viewHolder.learn = view.findViewById(R.id.learn);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CourseItemHolder) view.getTag();
        }

        CourseItemListData data=mList.get(position);

        viewHolder.periods.setText(data.getSubTitle());
        viewHolder.course_name.setText(data.getTitle());

        GlideManager.getInstance().setCommonPhoto(viewHolder.cover_img, R.drawable.list_qst, mContext,data.getCourse_cover(),true);

        // isBuy 1 means claimed and gives a grey, disabled button. Any other value, including
        // unexpected ones such as 2, gives the red, enabled button.
        if(data.getIsBuy()==1){
            viewHolder.learn.setText("已领取");
            viewHolder.learn.setBackgroundColor(Color.GRAY);
            viewHolder.learn.setEnabled(false);
        }else{
            viewHolder.learn.setText("免费领取");
            viewHolder.learn.setBackgroundColor(Color.RED);
            viewHolder.learn.setEnabled(true);
        }

        viewHolder.learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // The entry is read again at click time, so a flag changed by buyCourse is seen. With
             // isBuy 0 and no logged-in user, the login route opens with isAgainLogin true. With
             // isBuy 0 and a logged-in user, the order is placed. Any other value that reaches
             // here opens the course detail with the entry id.
             CourseItemListData data=mList.get(position);
             if(data.getIsBuy()==0){
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                }else{
                    buyCourse(position);
                }
              }else{
                 ARouter.getInstance().build("/course/info").withString("course_id",data.getId()).navigation();
             }

            }
        });

        return view;
    }

    /**
     * Needs a logged-in user, which the click handler checks before calling.
     */
    private void buyCourse(final Integer position){

        CourseItemListData data=mList.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        // The order uses fixed tag_type "2" and shop_type "1", and sends mobile and coupon_id
        // empty.
        map.put("tag_type", "2");
        map.put("shop_id", data.getId());
        map.put("shop_type", "1");
        map.put("mobile", "");
        map.put("coupon_id", "");

        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(MainApiService.class).downOrder(map), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result responseBody) {

                // Marking the entry claimed and notifying rebinds its row with the grey, disabled
                // button. The fail callback leaves the row unchanged.
                mList.get(position).setIsBuy(1);
                notifyDataSetChanged();

            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    class CourseItemHolder {
        TextView  periods;
        TextView course_name;
        ImageView cover_img;
        TextView learn;
    }
}
