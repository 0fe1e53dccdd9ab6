/*
 * Binds a list of live-lesson records to rows showing title, lesson index, teacher, time range and
 * a status, and turns taps on a row into navigation. The join button either checks the lesson's
 * time window or goes straight to the video id; lookVideo then fetches a token over HTTP, and
 * toVideo picks a screen from the returned type and sub_type. The practice and preview buttons
 * route directly with data from the row's own record. Every listener is set again on each getView
 * call, so a recycled row always acts on the record at its current position.
 */
package com.soldetec.www.module_main.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.BjyToken1Bean;
import com.soldetec.www.module_main.bean.BjyToken1Data;
import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_main.bean.BjyTokenData;
import com.soldetec.www.module_main.bean.MyLearData;
import com.soldetec.www.module_main.utils.DownloadDialog;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyLearLiveAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so getCount and getItem read its current contents; it must be
     * non-null whenever the list view queries the adapter.
     */
    private List<MyLearData> myLearDataLists;
    private Context mContext;
    private String DOWNLOAD_URL = null;

    public MyLearLiveAdapter(List<MyLearData> myLearDataLists, Context mContext) {
        this.myLearDataLists = myLearDataLists;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return myLearDataLists.size();
    }

    @Override
    public Object getItem(int position) {
        return myLearDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView and its holder when one is given; otherwise it inflates main_mylear_item
     * once and caches its views in a MyLearHolder stored as the view's tag. It then rebinds
     * listeners, texts and enabled state for the record at position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyLearData myLearData = (MyLearData) getItem(position);
        MyLearHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_mylear_item, null);
            holder = new MyLearHolder();
            holder.course_name = (TextView) convertView.findViewById(R.id.course_name);
            holder.course_type_tv = (TextView) convertView.findViewById(R.id.course_type_tv);
            holder.course_count_name = (TextView) convertView.findViewById(R.id.course_count_name);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.join_tv = (TextView) convertView.findViewById(R.id.join_tv);
            holder.teacher_img = (ImageView) convertView.findViewById(R.id.teacher_img);
            holder.teacher_tv = (TextView) convertView.findViewById(R.id.teacher_tv);
            holder.kclx_tv = (LinearLayout) convertView.findViewById(R.id.kclx_tv);
            holder.stc_tv = (LinearLayout) convertView.findViewById(R.id.stc_tv);
            holder.zbzt_tv = (TextView) convertView.findViewById(R.id.zbzt_tv);
            holder.yx_tv = (LinearLayout) convertView.findViewById(R.id.yx_tv);
            convertView.setTag(holder);
        } else {
            holder = (MyLearHolder) convertView.getTag();
        }
        // Records with is_playback 0 may only be joined inside their start–end window. Any other
        // value goes straight to the video id, as long as that id is non-empty.
        holder.join_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myLearData.getIs_playback() == 0) {
                    // Each bound is formatted to a "yyyy-MM-dd HH:mm:ss" string and parsed back,
                    // so all three dates are compared at whole-second precision. A start or end
                    // that is not a number, or a string that fails to parse, leaves that date
                    // null.
                    Date currentTime = null, time1 = null, time2 = null;
                    try {
                        String newTimeStr = TimeUtils.newInsantce().getNewTime();  //获取当前系统时间
                        String time1Str = TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearData.getStart_play()), "yyyy-MM-dd HH:mm:ss");
                        String time2Str = TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearData.getEnd_play()), "yyyy-MM-dd HH:mm:ss");
                        currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(newTimeStr);
                        time1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time1Str);
                        time2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time2Str);
                    } catch (ParseException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A null date from the block above is handled the same as being outside the
                    // window: the user gets the not-yet-started toast and no request is made.
                    if (currentTime != null && time1 != null && time2 != null) {
                        // lookVideo runs with room_video_id only when isEffectiveDate accepts the
                        // current time against the start and end. lookVideo itself rejects a null
                        // or empty id.
                        if (TimeUtils.newInsantce().isEffectiveDate(currentTime, time1, time2)) {
                            lookVideo(myLearData.getRoom_video_id());
                        } else {
                            Toast.makeText(mContext, "直播时间未到！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "直播时间未到！", Toast.LENGTH_SHORT).show();
                    }
                } else {//可回放或视频
                    if (myLearData.getRoom_video_id() == null || myLearData.getRoom_video_id().equals("")) {
                        Toast.makeText(mContext, "视频参数异常！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    lookVideo(myLearData.getRoom_video_id());
                }
            }
        });
        // play_type values 1 to 4 each map to a fixed status label. Any other value leaves
        // whatever label a recycled row already had.
        if (myLearData.getPlay_type() == 1) {//未开始
            holder.zbzt_tv.setText("未开始");
        } else if (myLearData.getPlay_type() == 2) {//直播中
            holder.zbzt_tv.setText("直播中");
        } else if (myLearData.getPlay_type() == 3) {//查看回放
            holder.zbzt_tv.setText("查看回放");
        } else if (myLearData.getPlay_type() == 4) {//不支持回放
            holder.zbzt_tv.setText("不支持回放");
        }
        // Both practice buttons open the same in-class practice screen. quesClass "1" with the
        // homework questions here, and "0" with the in-class questions below, tell it which set to
        // show. The list is cast to a raw ArrayList, so getHomework_ques and getInclass_ques must
        // return ArrayList instances or the cast throws.
        holder.kclx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/main/inclasspractice")
                        .withString("periodsId", myLearData.getPeriods_id())
                        .withString("quesClass", "1")
                        .withParcelableArrayList("courseQuesDataList", (ArrayList) myLearData.getHomework_ques())
                        .navigation();
            }
        });
        holder.stc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/main/inclasspractice")
                        .withString("periodsId", myLearData.getPeriods_id())
                        .withString("quesClass", "0")
                        .withParcelableArrayList("courseQuesDataList", (ArrayList) myLearData.getInclass_ques())
                        .navigation();
            }
        });
        // The preview button needs a non-empty vid. It passes the vid as the video player's
        // vedioUrl extra without any token request.
        holder.yx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myLearData.getVid() == null || myLearData.getVid().equals("")) {
                    Toast.makeText(mContext, "没有预习视频", Toast.LENGTH_SHORT).show();
                    return;
                }
                ARouter.getInstance().build("/course/videoplayer")//去预习回放视频详情
                        .withString("vedioUrl", myLearData.getVid())
                        .navigation();
            }
        });
        GlideManager.getInstance().setGlideRoundTransImage(holder.teacher_img, R.drawable.touxiang, mContext, myLearData.getTeacher_avatar());
        holder.course_name.setText(myLearData.getTitle());
        holder.course_count_name.setText("第" + myLearData.getPeriods_index() + "讲");
        holder.teacher_tv.setText("授课老师：" + myLearData.getTeacher_name());
        try {
            // The row shows start and end as "MM-dd HH:mm--MM-dd HH:mm", for example "03-05
            // 19:00--03-05 21:00". A bad value clears the text.
            holder.time_tv.setText(TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearData.getStart_play()), "MM-dd HH:mm") + "--" + TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearData.getEnd_play()), "MM-dd HH:mm"));
        } catch (Exception e) {
            holder.time_tv.setText("");
        }
        // recycled rows may have been disabled by a previous item
        holder.join_tv.setEnabled(true);
        // A disabled view delivers no clicks, so play types 1 and 4 keep the join listener from
        // running. Types 2 and 3 stay enabled after the reset above, and any other value keeps the
        // button enabled with its previous text.
        if (myLearData.getPlay_type() == 1) {//未开始
            holder.join_tv.setText("未开始");
            holder.join_tv.setEnabled(false);
        } else if (myLearData.getPlay_type() == 2) {//直播中
            holder.join_tv.setText("直播中");
        } else if (myLearData.getPlay_type() == 3) {//查看回放
            holder.join_tv.setText("查看回放");
        } else if (myLearData.getPlay_type() == 4) {//不支持回放
            holder.join_tv.setText("不支持回放");
            holder.join_tv.setEnabled(false);
        }

        return convertView;
    }


    /**
     * 下载资料
     */
    private void downFile(String downUrl) {
        DownloadDialog dialog = new DownloadDialog(mContext, downUrl, "");
        dialog.show();
    }


    /**
     * Follows the same request flow as lookVideo but through getBjyVideoToken1. A result with data
     * always goes to the plain video player through toyxVideo, whatever kind of video it is. The
     * loading dialog is dismissed in both onSuccess and onFail.
     */
    private void lookyxVideo(String vedioId) {
        if (vedioId == null || vedioId.equals("")) {
            Toast.makeText(mContext, "视频参数异常", Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog dialog = StyledDialog.buildLoading("请稍后").show();
        Observable<Result<BjyToken1Bean>> videoIdInfo = HttpManager.newInstance().getService(MainApiService.class).getBjyVideoToken1(vedioId);
        HttpManager.newInstance().commonRequest(videoIdInfo, new BaseObserver<Result<BjyToken1Bean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BjyToken1Bean> result) {
                dialog.dismiss();
                if (result.getData() == null) {
                    Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    toyxVideo(result.getData().getList());
                }
            }

            @Override
            public void onFail(ApiException e) {
                dialog.dismiss();
                Toast.makeText(mContext, e.message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }


    /**
     * video_id must be a decimal number, since Long.parseLong throws NumberFormatException
     * otherwise. The token and id go to the player route together with the fixed isOnLine flag.
     */
    private void toyxVideo(BjyToken1Data data) {

        Bundle bundle = new Bundle();
        bundle.putString("token", data.getToken());
        bundle.putString("bjyId", "YOUR_BJY_PARTNER_ID");
        bundle.putString("isOnLine", "1");//1-是直播，0-录播
        bundle.putLong("videoId", Long.parseLong(data.getVideo_id()));
        ARouter.getInstance().build("/playvideo/open")
                .with(bundle)
                .navigation();
    }

    /**
     * Rejects an empty id with a toast. Otherwise it shows a loading dialog, requests a video
     * token for the id and hands the returned list data to toVideo. The dialog is dismissed in
     * both onSuccess and onFail, and a success with null data shows the server's message instead
     * of navigating.
     */
    private void lookVideo(String vedioId) {
        if (vedioId == null || vedioId.equals("")) {
            Toast.makeText(mContext, "视频参数异常", Toast.LENGTH_SHORT).show();

            return;
        }


        Dialog dialog = StyledDialog.buildLoading("请稍后").show();
        Observable<Result<BjyTokenBean>> videoIdInfo = HttpManager.newInstance().getService(MainApiService.class).getBjyVideoToken(vedioId);
        HttpManager.newInstance().commonRequest(videoIdInfo, new BaseObserver<Result<BjyTokenBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BjyTokenBean> result) {
                dialog.dismiss();
                if (result.getData() == null) {
                    Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    toVideo(result.getData().getList());
                }
            }

            @Override
            public void onFail(ApiException e) {
                dialog.dismiss();
                Toast.makeText(mContext, e.message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Chooses a screen from type and sub_type, which must both be non-null since equals is called
     * on them. Type "1" with "zhibo" opens the live room with the logged-in user's nickname,
     * avatar and uid plus the student code. Type "1" with "huifang" opens playback with the room
     * id and token. Any other type with "shipin" opens the video player. Other combinations open
     * nothing in the branches below.
     */
    private void toVideo(BjyTokenData data) {
        Bundle bundle;
        if (data.getType().equals("1")) {//直播类
            if (data.getSub_type().equals("zhibo")) {//直播
                bundle = new Bundle();
                bundle.putString("name", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
                bundle.putString("code", data.getStudent_code());
                bundle.putString("avatar", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());
                bundle.putBoolean("isGroup", false);
                bundle.putString("userNum", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
                ARouter.getInstance().build("/live/liveroom")
                        .with(bundle)
                        .navigation();
            } else if (data.getSub_type().equals("huifang")) {//直播回放
                bundle = new Bundle();
                // Concatenating with an empty string stores the room id as a String, whatever type
                // getRoom_id returns. The session id "-1" and deploy value 2 are the same for
                // every playback.
                bundle.putString("pb_room_id", "" + data.getRoom_id());
                bundle.putString("pb_room_token", data.getToken());
                bundle.putString("pb_room_session_id", "-1");
                bundle.putInt("pb_room_deploy", 2);//1 指拉流地址是CNC网络，2 是多线，3 是单线
                ARouter.getInstance().build("/backplay/play")
                        .with(bundle)
                        .navigation();
            }
        } else {//视频类
            if (data.getSub_type().equals("shipin")) {//视屏
                bundle = new Bundle();
                bundle.putString("token", data.getToken());
                bundle.putString("bjyId", "YOUR_BJY_PARTNER_ID");
                bundle.putString("isOnLine", "1");//1-是直播，0-录播
                bundle.putLong("videoId", Long.parseLong(data.getVideo_id()));
                ARouter.getInstance().build("/playvideo/open")
                        .with(bundle)
                        .navigation();
            }
        }

        // the non-live branch above already opened the player for "shipin"
        if (data.getType().equals("1") && data.getSub_type().equals("shipin")) {//视屏
            // Type "1" with sub_type "shipin" matches neither live branch above, so this block is
            // what opens the video player for it, with the same extras as the non-live case.
            bundle = new Bundle();
            bundle.putString("token", data.getToken());
            bundle.putString("bjyId", "YOUR_BJY_PARTNER_ID");
            bundle.putString("isOnLine", "1");//1-是直播，0-录播
            bundle.putLong("videoId", Long.parseLong(data.getVideo_id()));
            ARouter.getInstance().build("/playvideo/open")
                    .with(bundle)
                    .navigation();
        }
    }

    /**
     * Holds a row's views so findViewById runs only when the row is first inflated. It is stored
     * as the row's tag and read back for recycled rows.
     */
    class MyLearHolder {
        TextView course_name, course_type_tv, course_count_name, time_tv, join_tv, teacher_tv, zbzt_tv;
        ImageView teacher_img;
        LinearLayout kclx_tv, stc_tv, yx_tv;
    }
}
