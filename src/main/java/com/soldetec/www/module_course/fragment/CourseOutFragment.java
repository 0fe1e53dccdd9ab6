/*
 * Shows a course outline as expandable chapters and periods, and starts playback for the selected
 * period. The course arrives as Gson JSON in the arguments and is parsed into mData when the view
 * is built; isBuy comes from the arguments and can later be changed by userPay. A child click, or
 * an RxCourseBean event that asks for the next period, calls playCourse. playCourse checks the
 * course type, free, bought and trial status, records the chapter and period indices and the trial
 * seconds, then asks the presenter for a token. SuccessBjyToken uses the token data and those
 * stored fields to open the live room, the playback route or the video player. When mAutoNext is
 * set, it posts an RxCourseBean instead of opening the player.
 */
package com.soldetec.www.module_course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.soldetec.www.model_liveplay.activity.LiveRoomActivity;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.OutLineAdapter;
import com.soldetec.www.module_main.bean.BjyTokenData;
import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.soldetec.www.module_course.bean.CourseInfoData;
import com.soldetec.www.module_course.bean.CourseInfoListBean;
import com.soldetec.www.module_course.call.VideoStatusCall;
import com.soldetec.www.module_course.mvp.contranct.CourseOutContranct;
import com.soldetec.www.module_course.mvp.presenter.CourseOutTokenPresenter;
import com.soldetec.www.module_usering.view.MyExpandableListView;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.rxbus.taskBean.RxCourseBean;
import com.wb.rxbus.taskBean.RxPlayBean;

import io.reactivex.functions.Consumer;

import java.io.File;

public class CourseOutFragment extends MvpFragment<CourseOutTokenPresenter> implements CourseOutContranct.CourseOutTokenView {

    private MyExpandableListView myExpandableListView;
    private OutLineAdapter mAdapter;
    private CourseInfoData mData;
    private TextView course_total_tv;
    /**
     * Purchase flag; it decides whether paid periods play in full, as a trial, or not at all.
     */
    private boolean isBuy = false;
    private String teacherName = "";

    /**
     * Trial length in seconds passed to the player; 0 means no trial limit was set for the chosen
     * period.
     */
    private Integer mWatchTime = 0;
    /**
     * Indices of the period last chosen by playCourse, used by SuccessBjyToken when it builds the
     * player bundle or the auto-next event.
     */
    private Integer mChapterIndex = 0;
    private Integer mPeriodsIndex = 0;
    /**
     * True when playback was started by the auto-advance event rather than a tap; SuccessBjyToken
     * reads it to choose between posting an event and opening the player.
     */
    private boolean mAutoNext = false;
    /**
     * The course is stored as JSON so that onCreateViewLazy can rebuild the full object from the
     * arguments.
     */
    public static CourseOutFragment newInstcace(CourseInfoData couseData, boolean isBuy) {
        CourseOutFragment courseOutFragment = new CourseOutFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBuy", isBuy);
        bundle.putString("course", new Gson().toJson(couseData));
        courseOutFragment.setArguments(bundle);
        return courseOutFragment;
    }

    @Override
    protected CourseOutTokenPresenter onCreatePresenter() {
        return new CourseOutTokenPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_courseout_layout);
        isBuy = getArguments().getBoolean("isBuy", false);
        String course = getArguments().getString("course");
        mData = new Gson().fromJson(course, CourseInfoData.class);
        myExpandableListView = getViewById(R.id.course_exl);
        // getAdvanceTime must be a numeric string, because Integer.valueOf throws otherwise.
        mAdapter = new OutLineAdapter(mData.getChapters(), mData.getTeachers(), mData.getCourse_type(), getActivity(), isBuy, Integer.valueOf(mData.getAdvanceTime()));
        myExpandableListView.setAdapter(mAdapter);
        setListener();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onFragmentStartLazy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Clears the outgoing state bundle without calling super, so this fragment saves nothing
        // itself.
        outState.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the RxBus subscription that setListener registered under the same activity key.
        RxBus.getIntanceBus().unSubscribe(getActivity());
    }

    @Override
    protected void setListener() {
        super.setListener();
        RxBus.getIntanceBus().registerRxBus(getActivity(), RxCourseBean.class, new Consumer<RxCourseBean>() {
            @Override
            public void accept(RxCourseBean bean) throws Exception {
                // Only events with courseID 0 are handled here. The event moves to the next period
                // in the chapter, or to period 0 of the next chapter; e.g. chapter 0 with 3
                // periods and periodsIndex 2 moves to chapter 1, period 0, if chapter 1 exists.
                if (bean.courseID == 0) {
                    int mCount = mData.getChapters().size();
                    if (bean.chapterIndex < mCount) {
                        int mPeCount = mData.getChapters().get(bean.chapterIndex).getChild().size();
                        if (bean.periodsIndex + 1 < mPeCount) {
                            mAutoNext = true;
                            playCourse(bean.chapterIndex, bean.periodsIndex + 1);

                        } else {
                            if (bean.chapterIndex + 1 < mCount) {
                                mAutoNext = true;
                                playCourse(bean.chapterIndex + 1, 0);
                            }
                        }
                    }
                }
            }
        });
        myExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A tap clears mAutoNext so the token result opens the player instead of posting
                // an event.
                mAutoNext = false;
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                } else {
                    playCourse(groupPosition, childPosition);
                }
                // Returning true consumes the click, so the list does not handle it as well.
                return true;
            }
        });

        mAdapter.setmCall(new VideoStatusCall() {
            @Override
            public void getVideoCall(CourseInfoChildData childData) {
                // Download requests pass isDownload true; SuccessBjyToken acts only when
                // isDownload is false.
                mPresenter.getBjyToken(childData.getId(), true, childData);
            }
        });
    }


    /**
     * The indices must be valid for mData, because List.get throws on an out-of-range index.
     */
    public void playCourse(int chapterIndex, int periodsIndex) {
        mChapterIndex = chapterIndex;
        mPeriodsIndex = periodsIndex;

        CourseInfoListBean data = mData.getChapters().get(chapterIndex).getChild().get(periodsIndex);

        CourseInfoChildData childData = data.getPeriods();

        // Course type 1 takes the scheduled-session path, which checks states and start_play;
        // other types check roomVideoID instead.
        if (mData.getCourse_type() == 1) {

            if (childData.getIs_free() == 1) {
                mPresenter.getBjyToken(data.getId(), false, null);
            } else {
                if (isBuy) {
                    // Session not yet running: entry opens advanceTime minutes before start_play.
                    // E.g. start_play 1000000 s and 10 minutes gives (1000000 - 600) * 1000 ms,
                    // and a time still in the future shows the not-started message.
                    if (childData.getStates() <= 1) {
                        int advanceMinutes = Integer.valueOf(mData.getAdvanceTime());
                        long enterAtMillis = (Long.valueOf(Integer.valueOf(childData.getStart_play()) - advanceMinutes * 60)) * 1000;
                        if (enterAtMillis >= System.currentTimeMillis()) {
                            showErrorMsg("直播未开始！");
                        } else {
                            mWatchTime = 0;
                            mPresenter.getBjyToken(data.getId(), false, null);
                        }
                    } else if (childData.getStates() == 2 || childData.getStates() == 3) {
                        mWatchTime = 0;
                        mPresenter.getBjyToken(data.getId(), false, null);
                    } else {
                        showErrorMsg("直播已结束！");
                    }
                } else {
                    // Without a purchase, only a session in state 3 can be watched, and only for
                    // its trial time.
                    if (childData.getStates() == 3) {
                        // Trial minutes are converted to seconds, e.g. 5 becomes 300.
                        mWatchTime = childData.getTry_see_time() * 60;
                        mPresenter.getBjyToken(data.getId(), false, null);
                    } else {
                        showErrorMsg("还未购买，请购买！");
                    }
                }
            }
        } else {
            if (childData.getIs_free() == 1) {
                // A free video without a room video id is rejected before any token request.
                if (childData.getRoomVideoID() == null || childData.getRoomVideoID().equals("")) {
                    showErrorMsg("视频参数异常！");
                } else {
                    mPresenter.getBjyToken(data.getId(), false, null);
                }
            } else {
                if (isBuy) {
                    if (childData.getRoomVideoID() == null || childData.getRoomVideoID().equals("")) {
                        showErrorMsg("视频参数异常！");
                    } else {
                        mWatchTime = 0;
                        mPresenter.getBjyToken(data.getId(), false, null);
                    }
                } else {
                    // An unbought video always gets a trial request, and no roomVideoID check is
                    // made on this branch.
                    mWatchTime = childData.getTry_see_time() * 60;
                    mPresenter.getBjyToken(data.getId(), false, null);
                }
            }
        }
    }

    /**
     * Each message with what 1 lowers mWatchTime by one, then reschedules itself every 1000 ms
     * while time remains. At zero it posts PLAY_TRY_SEE_END on RxBus.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mWatchTime--;
                if (mWatchTime > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    RxPlayBean rxPlayBean = new RxPlayBean();
                    rxPlayBean.setType(RxPlayBean.PLAY_TRY_SEE_END);
                    RxBus.getIntanceBus().post(rxPlayBean);
                }
            }
        }
    };

    /**
     * Prefers the app-specific external VideoFiles directory, falls back to a fixed path under
     * mounted external storage, and returns null when neither is available.
     */
    public String getVideoDownLoadPath() {
        String videoDirPath = null;
        File file = this.getActivity().getExternalFilesDir("VideoFiles");
        if (file != null) {
            videoDirPath = file.getAbsolutePath();
        }
        if (TextUtils.isEmpty(videoDirPath)) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                videoDirPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.soldetec.www.app/cache/VideoFiles/";

            }
        }
        return videoDirPath;
    }

    /**
     * Type "1" with sub_type zhibo opens LiveRoomActivity and huifang opens the playback route;
     * other types open the video player only for sub_type shipin.
     */
    @Override
    public void SuccessBjyToken(BjyTokenData data, boolean isDownload, CourseInfoChildData childData) {
        if (!isDownload) {
            if (data.getType().equals("1")) {
                if (data.getSub_type().equals("zhibo")) {
                    Bundle extras = new Bundle();
                    // Reads the stored login info, so a logged-in user is required at this point.
                    extras.putString("name", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
                    extras.putString("code", data.getStudent_code());
                    extras.putString("avatar", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());
                    extras.putBoolean("isGroup", false);
                    extras.putString("userNum", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
                    Intent intent = new Intent(getActivity(), LiveRoomActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                } else if (data.getSub_type().equals("huifang")) {
                    Bundle bundle = new Bundle();
                    //房间号
                    bundle.putString("pb_room_id", data.getRoom_id() + "");
                    //TOKEN
                    bundle.putString("pb_room_token", data.getToken());
                    //会话码
                    bundle.putString("pb_room_session_id", "-1");
                    // Fixed deploy value passed to the playback route together with the room id,
                    // token and session id.
                    bundle.putInt("pb_room_deploy", 2);

                    ARouter.getInstance().build("/backplay/play").with(bundle).navigation();
                }
            } else {
                if (data.getSub_type().equals("shipin")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("token",data.getToken());
                    bundle.putString("bjyId", "YOUR_BJY_PARTNER_ID");//域ID
                    bundle.putString("isOnLine", "1");
                    // getVideo_id must be numeric, because Long.parseLong throws otherwise.
                    bundle.putLong("videoId", Long.parseLong(data.getVideo_id()));
                    bundle.putInt("try_see_time", mWatchTime);
                    bundle.putInt("chapter_index", mChapterIndex);
                    bundle.putInt("periods_index", mPeriodsIndex);

                    // On auto-advance, the same token, indices and trial time are sent as an
                    // RxCourseBean event instead of opening a new player screen.
                    if (mAutoNext){
                        RxCourseBean bean=new RxCourseBean();
                        bean.periodsIndex=mPeriodsIndex;
                        bean.chapterIndex=mChapterIndex;
                        bean.bjyid="YOUR_BJY_PARTNER_ID";
                        bean.isonline="1";
                        bean.courseID=mData.getId();
                        bean.token=data.getToken();
                        bean.try_see_time=mWatchTime;
                        bean.videoid=Long.parseLong(data.getVideo_id());
                        RxBus.getIntanceBus().post(bean);
                    }else {
                        ARouter.getInstance().build("/playvideo/open").with(bundle).navigation();
                    }

                }
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String message) {
        showLoadDiaLog(message);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * Only affects later playCourse calls; the adapter keeps the isBuy value it was built with.
     */
    public void userPay(boolean isBuy) {
        this.isBuy = isBuy;
    }

}
