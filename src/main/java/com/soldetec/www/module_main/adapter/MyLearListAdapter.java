/*
 * Builds the rows of a learning list from MyLearListData items, picking one of five layouts by
 * each item's flag. Lesson rows (flag 0) show lesson details, a live-status button and practice or
 * preview entries that route through ARouter. Course rows (flag 2) open a course page, and the
 * flag 4 placeholder asks the host activity to switch tabs through IndexToCall. Watching a lesson
 * goes through lookVideo, which requests a token from the server, then through toVideo, which
 * picks a live room, playback or on-demand player from the returned type. The context passed to
 * the constructor must also implement IndexToCall.
 */
package com.soldetec.www.module_main.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import com.soldetec.www.module_main.bean.BjyToken1Data;
import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_main.bean.BjyTokenData;
import com.soldetec.www.module_main.bean.MyLearCourseAllData;
import com.soldetec.www.module_main.bean.MyLearData;
import com.soldetec.www.module_main.bean.MyLearListData;
import com.soldetec.www.module_main.call.IndexToCall;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyLearListAdapter extends BaseAdapter {
  /**
   * Held by reference and read by position; getCount and getItem both depend on this list, so the
   * caller must call notifyDataSetChanged after changing it.
   */
  private List<MyLearListData> myLearDataLists;
  private Context mContext;
  /**
   * The same object as mContext, cast at construction, so a context that does not implement
   * IndexToCall makes the constructor throw ClassCastException.
   */
  private IndexToCall mCall;

  private String DOWNLOAD_URL = null;


  public MyLearListAdapter(List<MyLearListData> myLearDataLists, Context mContext) {
    this.myLearDataLists = myLearDataLists;
    this.mContext = mContext;
    mCall=(IndexToCall) mContext;

  }

  @Override
  public int getCount() {
    // An empty list yields no rows at all; the placeholder rows (flags 3 and 4) only appear if the
    // caller adds them as items.
    return myLearDataLists.size();
  }


  @Override
  public Object getItem(int position) {
    return myLearDataLists.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids change whenever items are inserted or removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Dispatch is by flag: 0 lesson, 1 static course header, 2 course summary, 3 empty-live
    // placeholder, 4 empty-course placeholder; any other flag falls through to return null.
    MyLearListData myLearListData=(MyLearListData) getItem(position);
    // Each branch passes null as the recycled view, so every call inflates a new layout and builds
    // a new holder instead of reusing convertView.
    if(myLearListData.getFlag()==0){
      return getOneView(position,null);
     }if(myLearListData.getFlag()==1){
      return getTwoView(position,null);
    }if(myLearListData.getFlag()==2){
      return getThreeView(position,null);
    }if(myLearListData.getFlag()==3){
     return getFourView(position,null);
    }if(myLearListData.getFlag()==4){
      return getFiveView(position,null);
    }
    return null;
  }

  public View getOneView(int position, View convertView) {
     // The lesson data is effectively final here and is captured by every click listener below, so
     // each listener acts on the lesson bound at this position.
     MyLearData myLearData =((MyLearListData)getItem(position)).getMyLearData();
    MyLearOneHolder myLearOneHolder;
    // Holder pattern: the views are looked up once, stored in the tag and read back from the tag
    // when a view is reused.
    if(convertView==null){
      convertView= LayoutInflater.from(mContext).inflate(R.layout.main_mylear_item,null);
      myLearOneHolder=new MyLearOneHolder();
      myLearOneHolder.course_name=(TextView)convertView.findViewById(R.id.course_name);
      myLearOneHolder.course_type_tv=(TextView)convertView.findViewById(R.id.course_type_tv);
      myLearOneHolder.course_count_name=(TextView)convertView.findViewById(R.id.course_count_name);
      myLearOneHolder.time_tv=(TextView)convertView.findViewById(R.id.time_tv);
      myLearOneHolder.join_tv = (TextView)convertView.findViewById(R.id.join_tv);

      myLearOneHolder. zj_teacher_img= (ImageView) convertView.findViewById(R.id.zj_teacher_img);
      myLearOneHolder.teacher_tv=(TextView) convertView.findViewById(R.id.teacher_tv);
      myLearOneHolder.fd_teacher_ll=(LinearLayout) convertView.findViewById(R.id.fd_teacher_ll);
      myLearOneHolder.fd_teacher_tv=(TextView) convertView.findViewById(R.id.fd_teacher_tv);
      myLearOneHolder.fd_teacher_img=(ImageView)  convertView.findViewById(R.id.fd_teacher_img);
      myLearOneHolder.kclx_tv=(LinearLayout)convertView.findViewById(R.id.kclx_tv);
      myLearOneHolder.stc_tv=(LinearLayout)convertView.findViewById(R.id.stc_tv);
      myLearOneHolder.zbzt_tv=(TextView)convertView.findViewById(R.id.zbzt_tv);
      myLearOneHolder.yx_tv=(LinearLayout)convertView.findViewById(R.id.yx_tv);
      myLearOneHolder.yuxi_state_tv=(TextView)convertView.findViewById(R.id.yuxi_state_tv);
      myLearOneHolder.suitangce_state_tv=(TextView)convertView.findViewById(R.id.suitangce_state_tv);
      myLearOneHolder.kehoulianxi_state_tv=(TextView)convertView.findViewById(R.id.kehoulianxi_state_tv);
      convertView.setTag(myLearOneHolder);
    }else{
      myLearOneHolder=(MyLearOneHolder)convertView.getTag();
    }
    // When is_playback is 0 the lesson is treated as live. start_play and end_play are parsed as
    // longs, formatted by TimeUtils into "yyyy-MM-dd HH:mm:ss" and parsed back, so all three dates
    // are compared at one-second precision. A number or parse failure leaves a date null and shows
    // the "live time not reached" toast. For playback, only a positive chapter id requests the
    // video.
    myLearOneHolder.zbzt_tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if(myLearData.getIs_playback()==0){
          Date nowDate = null;
          Date startDate = null;
          Date endDate = null;

          try {
            String nowTimess=TimeUtils.newInsantce().getNewTime();
            String  startDatess= TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearData.getStart_play()),"yyyy-MM-dd HH:mm:ss");
            String  endDatess= TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearData.getEnd_play()),"yyyy-MM-dd HH:mm:ss");
            nowDate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nowTimess);
            startDate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startDatess);
            endDate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDatess);
          } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
          }
          if(nowDate!=null&&startDate!=null&&endDate!=null){
            // isEffectiveDate decides whether now falls within the start–end window; only then is
            // the token request sent with the chapter id as a string.
            if(TimeUtils.newInsantce().isEffectiveDate(nowDate,startDate,endDate)){
              lookVideo(myLearData.getCourse_chapter_id()+"");
            }else{
              Toast.makeText(mContext,"直播时间未到！",Toast.LENGTH_SHORT).show();
            }
          }else{
            Toast.makeText(mContext,"直播时间未到！",Toast.LENGTH_SHORT).show();
          }

        }else{
          if(myLearData.getCourse_chapter_id()>0){
            lookVideo(myLearData.getCourse_chapter_id()+"");
          }else{
            Toast.makeText(mContext,"视频参数异常！",Toast.LENGTH_SHORT).show();
          }
        }

      }
    });
    // Same rule as the status button above: a live window check for live lessons and a positive
    // chapter id for playback. Changes to one listener should be mirrored in the other.
    myLearOneHolder.join_tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if(myLearData.getIs_playback()==0){
          Date nowDate = null;
          Date startDate = null;
          Date endDate = null;

          try {
            String nowTimes=TimeUtils.newInsantce().getNewTime();
            String  startDates= TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearData.getStart_play()),"yyyy-MM-dd HH:mm:ss");
            String  endDates= TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearData.getEnd_play()),"yyyy-MM-dd HH:mm:ss");
            nowDate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nowTimes);
            startDate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startDates);
            endDate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDates);
          } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
          }
          if(nowDate!=null&&startDate!=null&&endDate!=null){
            if(TimeUtils.newInsantce().isEffectiveDate(nowDate,startDate,endDate)){
              lookVideo(myLearData.getCourse_chapter_id()+"");
            }else{
              Toast.makeText(mContext,"直播时间未到！",Toast.LENGTH_SHORT).show();
            }
          }else{
            Toast.makeText(mContext,"直播时间未到！",Toast.LENGTH_SHORT).show();
          }

        }else{
          if(myLearData.getCourse_chapter_id()>0){
            lookVideo(myLearData.getCourse_chapter_id()+"");
          }else{
            Toast.makeText(mContext,"视频参数异常！",Toast.LENGTH_SHORT).show();
          }
        }



      }
    });
    // After-class practice: a finished flag of exactly "1" opens the shared practice screen in
    // analysis mode; any other value opens it for answering. quesClass "1" marks homework
    // questions.
    myLearOneHolder.kclx_tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //课后练习
          if(myLearData.getHomework_ques_finished().equals("1")){
            ARouter.getInstance()
                  .build("/main/inclasspractice")
                    .withBoolean("analisys",true)
                  .withString("periodsId",myLearData.getPeriods_id())
                  .withString("quesClass","1")
                  .withParcelableArrayList("courseQuesDataList",(ArrayList) myLearData.getHomework_ques())
                  .navigation();
          }else{
            ARouter.getInstance()
                  .build("/main/inclasspractice")
                  .withBoolean("analisys",false)
                  .withString("periodsId",myLearData.getPeriods_id())
                  .withString("quesClass","1")
                  .withParcelableArrayList("courseQuesDataList",(ArrayList) myLearData.getHomework_ques())
                  .navigation();
          }

      }
    });

    // In-class practice uses the same route and rules as homework, but with quesClass "0" and the
    // in-class question list.
    myLearOneHolder.stc_tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        //课堂练习
        if(myLearData.getInclass_ques_finished().equals("1")){
          ARouter.getInstance()
                .build("/main/inclasspractice")
                  .withBoolean("analisys",true)
                .withString("periodsId",myLearData.getPeriods_id())
                .withString("quesClass","0")
                .withParcelableArrayList("courseQuesDataList",(ArrayList) myLearData.getInclass_ques())
                .navigation();

        }else{
          ARouter.getInstance()
                .build("/main/inclasspractice")
                  .withBoolean("analisys",false)
                .withString("periodsId",myLearData.getPeriods_id())
                .withString("quesClass","0")
                .withParcelableArrayList("courseQuesDataList",(ArrayList) myLearData.getInclass_ques())
                .navigation();
        }
      }
    });
    // Preview video: a null or empty vid only shows a toast; otherwise the player route gets a URL
    // made by appending vid to the fixed base address.
    myLearOneHolder.yx_tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //预习视频
          if(myLearData.getVid()==null||myLearData.getVid().equals("")){
            Toast.makeText(mContext,"没有预习视频",Toast.LENGTH_SHORT).show();
          }else{
            ARouter.getInstance()
                  .build("/course/videoplayer")
                  .withString("videoUrl", "http://video.example/"+myLearData.getVid())
                  .navigation();
          }
      }
    });
    //课程名称
    myLearOneHolder. course_name.setText(myLearData.getTitle());
    //課程分类
    myLearOneHolder.course_type_tv.setText(StrUtils.getInstance().getClassifyStr(myLearData.getCourse_area_info().getFirst_name()));
    //第几课
    myLearOneHolder.course_count_name.setText("第"+myLearData.getPeriods_index()+"讲");
    //直播老师
    myLearOneHolder.teacher_tv.setText(myLearData.getTeacher_name());
    // The round avatar falls back to the touxiang drawable while loading or when there is no
    // image.
    GlideManager.getInstance().setGlideRoundTransImage(myLearOneHolder.zj_teacher_img,R.drawable.touxiang,mContext,myLearData.getTeacher_avatar());
    // The assistant teacher row is filled and shown only when admin_teacher_id is positive.
    if(myLearData.getAdmin_teacher_id()>0){
      myLearOneHolder.fd_teacher_tv.setText(myLearData.getAdmin_teacher_name());
      GlideManager.getInstance().setGlideRoundTransImage(myLearOneHolder.fd_teacher_img,R.drawable.touxiang,mContext,myLearData.getAdmin_teacher_avatar());
      myLearOneHolder.fd_teacher_ll.setVisibility(View.VISIBLE);
    }

    // Formats the start and end as "MM月dd日HH:mm--MM月dd日HH:mm". Any parse failure is swallowed, so
    // time_tv keeps the text from the layout.
    try{
      myLearOneHolder.time_tv.setText(TimeUtils.newInsantce().getDateToString(Long.parseLong(
              myLearData.getStart_play()), "MM月dd日HH:mm")+"--"+ TimeUtils.newInsantce().getDateToString(Long.parseLong
              (myLearData.getEnd_play()), "MM月dd日HH:mm"));
    }catch (Exception e){

    }

    // play_type sets the status button: 1 not started (grey, disabled, join hidden), 2 live
    // (orange, enabled, join shown), 3 playback (orange, enabled, join hidden), 4 no playback
    // (grey, disabled). Other values keep the layout defaults. A disabled button gets no clicks,
    // so its listener never runs for types 1 and 4.
    if(myLearData.getPlay_type()==1){
      //未开始
      myLearOneHolder.zbzt_tv.setText("未开始");
      myLearOneHolder.zbzt_tv.setTextColor(Color.parseColor("#999999"));
      myLearOneHolder.zbzt_tv.setBackground(mContext.getResources().getDrawable(R.drawable.base_shape_button_rect_gray_light));
      myLearOneHolder.zbzt_tv.setEnabled(false);
      myLearOneHolder.join_tv.setVisibility(View.INVISIBLE);
    }else if(myLearData.getPlay_type()==2){
      //直播中
      myLearOneHolder.zbzt_tv.setText("直播中");
      myLearOneHolder.zbzt_tv.setTextColor(Color.parseColor("#FF9600"));
      myLearOneHolder.zbzt_tv.setBackground(mContext.getResources().getDrawable(R.drawable.main_zbzt_bg));
      myLearOneHolder.zbzt_tv.setEnabled(true);
      myLearOneHolder.join_tv.setVisibility(View.VISIBLE);
    }else if(myLearData.getPlay_type()==3){
      //查看回放
      myLearOneHolder.zbzt_tv.setText("查看回放");
      myLearOneHolder.zbzt_tv.setTextColor(Color.parseColor("#FF9600"));
      myLearOneHolder.zbzt_tv.setBackground(mContext.getResources().getDrawable(R.drawable.main_zbzt_bg));
      myLearOneHolder.zbzt_tv.setEnabled(true);
      myLearOneHolder.join_tv.setVisibility(View.INVISIBLE);
    }else if(myLearData.getPlay_type()==4){
      //不支持回放
      myLearOneHolder.zbzt_tv.setText("不支持回放");
      myLearOneHolder.zbzt_tv.setTextColor(Color.parseColor("#999999"));
      myLearOneHolder.zbzt_tv.setBackground(mContext.getResources().getDrawable(R.drawable.base_shape_button_rect_gray_light));
      myLearOneHolder.zbzt_tv.setEnabled(false);
      myLearOneHolder.join_tv.setVisibility(View.INVISIBLE);
    }


    // Each section is labelled as published only when it has content; otherwise the label keeps
    // its text from the layout.
    if(myLearData.getVid()!=null&&myLearData.getVid().length()>0){
      myLearOneHolder.yuxi_state_tv.setText("已发布");
    }
    if(myLearData.getInclass_ques()!=null&&myLearData.getInclass_ques().size()>0){
      myLearOneHolder.suitangce_state_tv.setText("已发布");
    }
    if(myLearData.getHomework_ques()!=null&&myLearData.getHomework_ques().size()>0){
      myLearOneHolder.kehoulianxi_state_tv.setText("已发布");
    }

    return convertView;
  }

  /**
   * Flag 1 row: a fixed layout with no per-item data, so the holder stays empty.
   */
  public View getTwoView(int position, View convertView) {
       MyLearTwoHolder myLearTwoHolder;
    if(convertView==null){
      convertView=LayoutInflater.from(mContext).inflate(R.layout.main_mylear_allcourse,null);
      myLearTwoHolder=new MyLearTwoHolder();
      convertView.setTag(myLearTwoHolder);
    }else{
      myLearTwoHolder=(MyLearTwoHolder)convertView.getTag();
    }

    return convertView;
  }

   public View getThreeView(int position, View convertView) {
     // Flag 2 row: reads the course summary object instead of the lesson data.
     MyLearCourseAllData myLearCourseAllData =((MyLearListData)getItem(position)).getMyLearCourseAllData();
     MyLearThreeHolder myLearThreeHolder;
    if(convertView==null){
      convertView=LayoutInflater.from(mContext).inflate(R.layout.main_mylear_courseitem,null);
      myLearThreeHolder=new MyLearThreeHolder();
      myLearThreeHolder.title_tv=(TextView)convertView.findViewById(R.id.title_tv);
      myLearThreeHolder.course_type_tv=(TextView)convertView.findViewById(R.id.course_type_tv);
      myLearThreeHolder.fd_teacher_tv=(TextView)convertView.findViewById(R.id.fd_teacher_tv);
      myLearThreeHolder.time_tv=(TextView)convertView.findViewById(R.id.time_tv);
      myLearThreeHolder.teacher_tv=(TextView)convertView.findViewById(R.id.teacher_tv);
      myLearThreeHolder.fd_teacher_ll=(LinearLayout)convertView.findViewById(R.id.fd_teacher_ll);
      myLearThreeHolder.zj_teacher_img=(ImageView)convertView.findViewById(R.id.zj_teacher_img);
      myLearThreeHolder.fd_teacher_img=(ImageView)convertView.findViewById(R.id.fd_teacher_img);
      myLearThreeHolder.look_tv=(TextView)convertView.findViewById(R.id.look_tv);

      convertView.setTag(myLearThreeHolder);
    }else{
      myLearThreeHolder=(MyLearThreeHolder)convertView.getTag();
    }

    myLearThreeHolder.title_tv.setText(myLearCourseAllData.getTitle());
    // The classify label comes from the title of first_classify, passed through StrUtils, so a
    // course without first_classify cannot be bound.
    myLearThreeHolder.course_type_tv.setText(StrUtils.getInstance().getClassifyStr(myLearCourseAllData.getFirst_classify().getTitle()));

    //直播老师头像
    GlideManager.getInstance().setGlideRoundTransImage(myLearThreeHolder.zj_teacher_img,R.drawable.touxiang,mContext,myLearCourseAllData.getTeacher_avatar());
    //直播老师名字
    myLearThreeHolder.teacher_tv.setText(myLearCourseAllData.getTeacher_name());
    //非直播老师头像
    if(myLearCourseAllData.getAdmin_teacher_name()==null||myLearCourseAllData.getAdmin_teacher_name().length()==0){
      // Unlike the lesson row, the assistant teacher is decided by a non-empty name rather than a
      // positive id, and the row is hidden explicitly when there is none.
      myLearThreeHolder.fd_teacher_ll.setVisibility(View.GONE);
    }else{
      GlideManager.getInstance().setGlideRoundTransImage(myLearThreeHolder.fd_teacher_img,R.drawable.touxiang,mContext,myLearCourseAllData.getAdmin_teacher_avatar());
      //非直播老师名字
      myLearThreeHolder.fd_teacher_tv.setText(myLearCourseAllData.getAdmin_teacher_name());
      myLearThreeHolder.fd_teacher_ll.setVisibility(View.VISIBLE);
    }
    // This parse is not wrapped in try, so a non-numeric start_play_date throws
    // NumberFormatException out of getView.
    myLearThreeHolder.time_tv.setText(TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearCourseAllData.getStart_play_date()),"MM月dd日 HH:mm"));
    myLearThreeHolder.look_tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the course detail page by course_id; gotoDagang is set to 1 for that page.
        ARouter.getInstance()
              .build("/course/info")
              .withString("course_id",myLearCourseAllData.getCourse_id())
                .withInt("gotoDagang",1)
              .navigation();
      }
    });
    return convertView;
   }

  /**
   * Flag 3 row: a static empty-state layout for live lessons with no bindings.
   */
  public View getFourView(int position, View convertView) {
      MyLearFourHolder myLearFourHolder;
    if(convertView==null){
      convertView=LayoutInflater.from(mContext).inflate(R.layout.main_mylear_live_nodata,null);
      myLearFourHolder=new MyLearFourHolder();
      convertView.setTag(myLearFourHolder);
    }else{
      myLearFourHolder=(MyLearFourHolder)convertView.getTag();
    }

    return convertView;
  }

  /**
   * Flag 4 row: an empty-state layout whose one button hands control back to the host activity.
   */
  public View getFiveView(int position, View convertView) {
    MyLearFiveHolder myLearFiveHolder;
    if(convertView==null){
      convertView=LayoutInflater.from(mContext).inflate(R.layout.main_mylear_allcourse_nodata,null);
      myLearFiveHolder=new MyLearFiveHolder();
      myLearFiveHolder.xuanke_tv=(TextView)convertView.findViewById(R.id.xuanke_tv);
      convertView.setTag(myLearFiveHolder);
    }else{
      myLearFiveHolder=(MyLearFiveHolder)convertView.getTag();
    }

   myLearFiveHolder.xuanke_tv.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {
       // The guard covers mCall being null; with a non-null context the constructor's cast already
       // sets it.
       if(mCall==null){
         return;
       }
       // Index 0 is passed to the host, which decides which page that is.
       mCall.ToIndexActivity(0);
     }
   });

    return convertView;
  }


  /*
  打开点播视频
  */
  private void toyxVideo(BjyToken1Data data) {
    // Builds the same bundle as the "shipin" branch of toVideo: token, partner id, online flag and
    // numeric video id. A non-numeric video_id throws NumberFormatException before navigating.
    Bundle bundle = new Bundle();
    bundle.putString("token", data.getToken());
    bundle.putString("bjyId", "YOUR_BJY_PARTNER_ID");
    bundle.putString("isOnLine", "1");
    bundle.putLong("videoId", Long.parseLong(data.getVideo_id()));

    ARouter.getInstance().build("/playvideo/open")
            .with(bundle).navigation();
  }


  /**
   * Requests a playback token for a chapter and forwards the server's description to toVideo. A
   * null or empty id only shows a toast and sends no request.
   */
  private void lookVideo(String id) {
    if (id == null || id.equals("")) {
      Toast.makeText(mContext, "视频参数异常", Toast.LENGTH_SHORT).show();
      return;
    }
    // The loading dialog is shown before the request and closed in both onSuccess and onFail, so
    // every outcome that reaches either callback removes it.
    Dialog lodingDialog = StyledDialog.buildLoading("请稍后").show();
    Observable<Result<BjyTokenBean>> service = HttpManager.newInstance().getService(MainApiService.class).getBjyVideoToken(id);
    // The observer is built with the application context from AppUtils, while the toasts use the
    // adapter's own context.
    HttpManager.newInstance().commonRequest(service, new BaseObserver<Result<BjyTokenBean>>(AppUtils.getContext()) {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onSuccess(Result<BjyTokenBean> result) {
        lodingDialog.dismiss();
        // A response with no data shows the server's message instead of opening a player.
        if (result.getData() == null) {
          Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
          toVideo(result.getData().getList());
        }
      }

      @Override
      public void onFail(ApiException e) {
        lodingDialog.dismiss();
        Toast.makeText(mContext, e.message, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onComplete() {
      }
    });
  }

  /**
   * Picks the player from type and sub_type. Type "1" with "zhibo" opens the live room and type
   * "1" with "huifang" opens playback. "shipin" opens the on-demand player whatever the type,
   * because that check sits outside the type test. Any other combination does nothing.
   */
  private void toVideo(BjyTokenData dataBean) {
    if (dataBean.getType().equals("1")) {
      if (dataBean.getSub_type().equals("zhibo")) {
        Bundle bundle = new Bundle();
        // The live room identity comes from the logged-in user: nickname, avatar and uid, together
        // with the student code from the token response.
        bundle.putString("name", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
        bundle.putString("code", dataBean.getStudent_code());
        bundle.putString("avatar", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());
        bundle.putBoolean("isGroup", false);
        bundle.putString("userNum", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        ARouter.getInstance().build("/live/liveroom").with(bundle).navigation();
      } else if (dataBean.getSub_type().equals("huifang")) {
        Bundle bundle = new Bundle();
        // Playback uses the room id and token from the response, a session id of "-1" and deploy
        // value 2.
        bundle.putString("pb_room_id", dataBean.getRoom_id() + "");
        bundle.putString("pb_room_session_id", "-1");
        bundle.putString("pb_room_token", dataBean.getToken());
        bundle.putInt("pb_room_deploy", 2);
        ARouter.getInstance().build("/backplay/play").with(bundle).navigation();
      }
    }
    if (dataBean.getSub_type().equals("shipin")) {
      Bundle bundle = new Bundle();
      bundle.putString("token", dataBean.getToken());
      bundle.putString("bjyId", "YOUR_BJY_PARTNER_ID");
      bundle.putString("isOnLine", "1");
      // A non-numeric video_id throws NumberFormatException here, before the player opens.
      bundle.putLong("videoId", Long.parseLong(dataBean.getVideo_id()));
      ARouter.getInstance().build("/playvideo/open").with(bundle).navigation();
    }
  }



  /**
   * Views of the lesson row, found once in getOneView and read on every bind; the three state
   * labels show whether preview, in-class and homework content exists.
   */
  class MyLearOneHolder{
    TextView course_type_tv;
    TextView course_name;
    TextView course_count_name;

    TextView teacher_tv;
    ImageView zj_teacher_img;
    LinearLayout fd_teacher_ll;
    TextView fd_teacher_tv;
    ImageView fd_teacher_img;
    TextView time_tv;
    TextView join_tv;
    LinearLayout kclx_tv;
    LinearLayout stc_tv;
    TextView zbzt_tv;

    LinearLayout yx_tv;
    TextView yuxi_state_tv;
    TextView suitangce_state_tv;
    TextView kehoulianxi_state_tv;
  }

  class MyLearTwoHolder{
    TextView title_tv;
  }

  /**
   * Views of the course summary row, filled in getThreeView; look_tv opens the course detail page.
   */
  class MyLearThreeHolder{
    TextView title_tv;
    TextView course_type_tv;
    TextView fd_teacher_tv;
    TextView time_tv;
    TextView teacher_tv;
    LinearLayout fd_teacher_ll;
    ImageView zj_teacher_img;
    ImageView fd_teacher_img;
    TextView look_tv;
  }

  class MyLearFourHolder{
    TextView title_tv;
  }

  /**
   * Holds the button of the empty-course row, whose click calls mCall.ToIndexActivity(0).
   */
  class MyLearFiveHolder{
    TextView xuanke_tv;
  }



}
