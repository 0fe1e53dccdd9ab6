/*
 * Binds community posts to list rows. getView inflates a row or reuses one, keeps its views in a
 * CommuityNewsHolder tag, fills in the author, the text with @users and topics, an image grid, a
 * video player and the like state, and wires the taps. Like and comment taps go to the
 * CommentDzCall set through setmCall, and updateItem then changes the post in lisst and repaints
 * only the visible row. setShowInfo shortens long text, counting each "[u4NN]" token as one
 * character. Video thumbnails load on a background thread and return through mHandler, which
 * checks holder.videoUrl so a recycled row never shows another post's frame.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.CommuntityNewsData;
import com.calnovik.hall.common_community.bean.GambitData;
import com.calnovik.hall.common_community.bean.UserUrlBean;
import com.calnovik.hall.common_community.call.TopicCall;
import com.calnovik.hall.common_community.call.XYCollectCallback;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.MyJzvdStd;
import com.calnovik.hall.common_community.ui.TopicDetalisActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.calnovik.hall.common_community.view.ComRichTextView;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.wb.baselib.image.GlideManager;
import com.soldetec.www.module_course.utils.ShapeUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommuityNewsAdapter extends ListBaseAdapter<CommuntityNewsData> {
    /**
     * This is the same list passed to super; getView and updateItem read it directly, so changes
     * made in updateItem appear in later binds.
     */
    private List<CommuntityNewsData> lisst;
    private Context mContext;
    private List<UserModel> nameList=new ArrayList<>();
    private List<TopicModel> topicModels=new ArrayList<>();
    /**
     * Used only for the gift tap; while null, gift taps do nothing.
     */
    private XYCollectCallback mCallback;
    /**
     * Receives like and comment taps; while null, both taps are ignored.
     */
    private CommentDzCall mCall;

    public CommuityNewsAdapter(List<CommuntityNewsData> list, Context context) {
        super(list, context);
        this.mContext = context;
        this.lisst=list;
    }

    public void setCallback(XYCollectCallback callback) {
        mCallback = callback;
    }

    public void setmCall(CommentDzCall mCall) {
        this.mCall = mCall;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommuntityNewsData communtityNewsData = lisst.get(position);
        final CommuityNewsHolder holder;
        if (convertView==null){
            holder=new CommuityNewsHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.userinfo_commuitynews_item, null);
            holder.usertx_img = (ImageView) convertView.findViewById(R.id.usertx_img);
            holder.nice_tv = (TextView) convertView.findViewById(R.id.nice_tv);
            holder.xy_tv = (TextView) convertView.findViewById(R.id.xy_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.rich_text_2 = (ComRichTextView) convertView.findViewById(R.id.rich_text_3);
            holder.leve_tv = (TextView) convertView.findViewById(R.id.leve_tv);
            holder.pl_tv = (TextView) convertView.findViewById(R.id.pl_tv);
            holder.dz_tv = (TextView) convertView.findViewById(R.id.dz_tv);
            holder.pl_ll = (LinearLayout) convertView.findViewById(R.id.pl_ll);
            holder.dz_ll = (LinearLayout) convertView.findViewById(R.id.dz_ll);
            holder.dz_img=(ImageView) convertView.findViewById(R.id.dz_img);
            holder.tp_gv=(MyGrideView)convertView.findViewById(R.id.tp_gv);
            holder.shapre_ll=(LinearLayout) convertView.findViewById(R.id.shapre_ll);
            holder.videoplayer = (MyJzvdStd) convertView.findViewById(R.id.videoplayer);
            holder.showAllTv = (TextView) convertView.findViewById(R.id.show_all);
            holder.item_gift_ll= (LinearLayout) convertView.findViewById(R.id.item_gift_ll);
            // A new row starts collapsed.
            holder.showAll = false;
            convertView.setTag(holder);
        }else {
            holder=(CommuityNewsHolder)convertView.getTag();
            // A reused row is also reset to collapsed, so text that was expanded for its previous
            // post does not carry over.
            holder.showAll = false;
        }

          holder.shapre_ll.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // An empty title or info falls back to a fixed label. Otherwise getNoEmojiText
                  // drops the emoji tokens and clips the title to 15 characters and the info to
                  // 30; the post id goes into the share URL.
                  String title=communtityNewsData.getTitle().isEmpty()?"示例学堂":getNoEmojiText(communtityNewsData.getTitle(),15);
                  String info=communtityNewsData.getInfo().isEmpty()?"示例学堂":getNoEmojiText(communtityNewsData.getInfo(),30);
                  ShapeUtils.Instance().startShape(title,info,"http://h5.share.example/outside/shequshare.html?id="+communtityNewsData.getId()+"&top_ishow=1");
              }
          });

        GlideManager.getInstance().setRoundPhoto(holder.usertx_img, R.drawable.fragment_home_account_drawable_avatar, mContext, communtityNewsData.getAvatar(), 5);
        holder.time_tv.setText(communtityNewsData.getCreated_at());
        holder.nice_tv.setText(communtityNewsData.getUser_name());
        holder.leve_tv.setText("Lv."+communtityNewsData.getGrade());
        holder.xy_tv.setText(communtityNewsData.getCollege_name());
        holder.pl_tv.setText(communtityNewsData.getComment_count());
        holder.showAllTv.setEnabled(true);
        holder.showAllTv.setClickable(true);

        if (communtityNewsData.getInfo()!=null){
            setShowInfo(holder,communtityNewsData);
        }
        // Non-empty text is shown. A topic tap opens its detail page, an @user tap opens that
        // user's page and a "Zc" tap opens this post's page. Link and phone taps do nothing.
        if (communtityNewsData.getInfo()!=null&&!communtityNewsData.getInfo().equals("")){
            holder.rich_text_2.setVisibility(View.VISIBLE);
            setShowInfo(holder,communtityNewsData);
            holder.rich_text_2.setCall(new TopicCall() {
                @Override
                public void OncliTopic(String info,String ids) {
                    ToActivityUtil.newInsance().toNextActivity(mContext,TopicDetalisActivity.class, new String[][]{{"groupId", ids}});//从点击事件跳转
                }

                @Override
                public void OncliLink(String link) {

                }

                @Override
                public void OncliAt(String userName,String userId) {
                    ToActivityUtil.newInsance().toNextActivity(mContext,UserInfoActivity.class, new String[][]{{"uid", userId}});//从点击事件跳转
                }

                @Override
                public void OncliZc(String zc) {
                    ToActivityUtil.newInsance().toNextActivity(mContext,InvitationActivity.class, new String[][]{{"topicId", communtityNewsData.getId()}});//从点击事件跳转
                }

                @Override
                public void OncliPhone(String link) {

                }
            });
        }else {
            // With no text, the rich text view and the expand toggle are both hidden.
            holder.rich_text_2.setVisibility(View.GONE);
            holder.showAllTv.setVisibility(View.INVISIBLE);
        }


        holder.dz_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall==null){
                    return;
                }
                Log.e("index","点击了"+position+"---"+communtityNewsData.getIs_praise());
             // Passes the current is_praise and the row position, so the caller can choose like or
             // unlike and then call updateItem with the same index.
             mCall.userDz(communtityNewsData.getId(),position,communtityNewsData.getIs_praise());
            }
        });
        holder.pl_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall==null){
                    return;
                }
                // Sends the post id as a string for the comment action.
                mCall.ToA(""+communtityNewsData.getId());
            }
        });
        holder.usertx_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(mContext,UserInfoActivity.class,new String[][]{{"uid",communtityNewsData.getUser_id()}});//从点击事件跳转
            }
        });

        // With no image URLs the grid is hidden; otherwise a new PhotoAdapter is built on every
        // bind.
        if (communtityNewsData.getImages_url()==null||communtityNewsData.getImages_url().size()==0){
            holder.tp_gv.setVisibility(View.GONE);
        }else {
            holder.tp_gv.setVisibility(View.VISIBLE);
            holder.tp_gv.setAdapter(new PhotoAdapter(communtityNewsData.getImages_url(),mContext));
        }
        holder.tp_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int positions, long id) {
              // Only the tapped URL goes to the viewer, so it opens on that single image at index
              // 0.
              String url= (String) parent.getItemAtPosition(positions);
                List<String> urlist=new ArrayList<>();
                urlist.add(url);
                ISLookConfig config = new ISLookConfig.Builder()
                        .setLock(true)
                        .setStartNum(0)
                        .setPhotoPaths(urlist)
                        .build();
                ISNav.getInstance().toLookPhotoActivity(mContext,config);
            }
        });

        if (communtityNewsData.getVideo_url()==null||communtityNewsData.getVideo_url().equals("")){
            holder.videoplayer.setVisibility(View.GONE);
        }else {
            holder.videoplayer.setVisibility(View.VISIBLE);
            holder.videoplayer.setUp(communtityNewsData.getVideo_url(), "");
            // The thumbnail is cleared only when the URL has changed. A row rebound to the same
            // video keeps its frame, and a row reused for a different video does not show the old
            // one while the new frame loads.
            if (!communtityNewsData.getVideo_url().equals(holder.videoUrl)){
                holder.videoplayer.thumbImageView.setImageBitmap(null);
            }
            // The URL is recorded before the fetch starts so mHandler can compare against it when
            // the frame arrives.
            holder.videoUrl=communtityNewsData.getVideo_url();
            getNetVideoBitmap(communtityNewsData.getVideo_url(),holder);
        }

        // is_praise 0 means not liked; any other value is drawn as liked.
        if (communtityNewsData.getIs_praise()==0){
            holder.dz_img.setImageResource(R.drawable.post_more_thumb_up_unclick);
            holder.dz_tv.setTextColor(mContext.getResources().getColor(R.color.main_888));
        }else{
            holder.dz_img.setImageResource(R.drawable.post_more_thumb_up_clicking);
            holder.dz_tv.setTextColor(mContext.getResources().getColor(R.color.dz_bg));
        }
        holder.dz_tv.setText(communtityNewsData.getPraise_count()+"");
        holder.showAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the row's state and redraws the text. setShowInfo may set showAll back to
                // true when the text fits anyway.
                holder.showAll=!holder.showAll;
                setShowInfo(holder,communtityNewsData);
            }
        });

        holder.item_gift_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onGiftCallback(communtityNewsData.getId());
                }
            }
        });
        return convertView;
    }

    /**
     * Splits on tokens of the form "[u4" + two digits + "]". Only characters outside those tokens
     * are counted and kept, up to num; the tokens are dropped. For example, "abcdef" with num 4
     * gives "abcd".
     */
    private String getNoEmojiText(String text, int num) {
        // Empty parts, from a leading token or two tokens in a row, are skipped below. For
        // example, "ab[u401]cd" with num 3 splits into "ab" and "cd" and gives "abc".
        String[] parts = text.split("\\[u4[0-9]{2}\\]");
        Integer count = 0;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (count >= num) {
                break;
            }
            String str = parts[i];
            if (str.length() > 0) {
                // The last part is clipped to fill exactly num, and the loop ends.
                if (count+str.length() > num) {
                    builder.append(str, 0, num - count);
                    count += num - count;
                    break;
                }
                builder.append(str);
                count += str.length();
            }
        }
        return builder.toString();
    }

    private void setShowInfo(CommuityNewsHolder holder, CommuntityNewsData data) {
        List<UserModel> nameList=new ArrayList<>();
        List<TopicModel> topicModels=new ArrayList<>();
        if (data.getUsers_url()!=null&&data.getUsers_url().size()!=0){
            for (UserUrlBean userUrlBean : data.getUsers_url()) {
                UserModel userModel=new UserModel();
                userModel.setUser_name(userUrlBean.getUser_name());
                userModel.setUser_id(userUrlBean.getId());
                nameList.add(userModel);
            }
        }
        if (data.getGambit_url()!=null&&data.getGambit_url().size()!=0){
            for (GambitData gambitData : data.getGambit_url()) {
                TopicModel topicModel=new TopicModel();
                topicModel.setTopicName(gambitData.getTitle().replace("#",""));
                topicModel.setTopicId(gambitData.getId());
                topicModels.add(topicModel);
            }
        }
        // The check uses the raw length, where each token is 6 characters. So text longer than 50
        // raw characters may still fit once tokens count as one.
        if ( data.getInfo().length()>50&&!holder.showAll){
            String info=data.getInfo();
            String[] parts = info.split("\\[u4[0-9]{2}\\]");
            Integer count = 0;
            String returnstr="";

            // true when every segment fit into the first 50 characters
            boolean icontinue=true;
            // returnstr is always copied from info at offset returnstr.length(), so tokens stay
            // intact in the shortened text and the next part begins right after them.
            for (int i = 0; i < parts.length; i++) {
                if (count >= 50) {
                    icontinue=false;
                    break;
                }
                String str = parts[i];
                if (str.length() > 0) {
                    // Splitting drops the tokens, so this checks whether a token sits at the
                    // current offset before the next text part and keeps it, counting 1. Two
                    // tokens in a row give an empty part, which the else branch handles.
                    if (returnstr.length()+6<=info.length()&&info.substring(returnstr.length(),returnstr.length()+6).matches("\\[u4[0-9]{2}\\]")){
                        returnstr+=info.substring(returnstr.length(),returnstr.length()+6);
                        count += 1;
                    }
                    // For example, 40 letters, one token, then 20 letters. The first part adds 40
                    // (count 40). At offset 40 the token is added (count 41). 41+20 exceeds 50, so
                    // 9 more letters are copied: 55 raw characters, count 50.
                    if (count+str.length() > 50) {
                        returnstr +=info.substring(returnstr.length(),returnstr.length()+50 - count);
                        count += 50 - count;
                        icontinue=false;
                        break;
                    }
                    returnstr +=info.substring(returnstr.length(),returnstr.length()+str.length());
                    count += str.length();
                } else {
                    //表情占6个字符，只算1个字
                    returnstr+=info.substring(returnstr.length(),returnstr.length()+6);
                    count += 1;
                }
            }

            // For example, 10 tokens and 5 letters is 65 raw characters but only 15 counted, so
            // the full text is shown, the toggle is hidden and showAll becomes true.
            if (icontinue){
                holder.showAll = true;
                holder.showAllTv.setVisibility(View.INVISIBLE);
                holder.rich_text_2.initData(nameList,topicModels, data.getInfo());
            }else{
                holder.showAll = false;
                holder.showAllTv.setText("查看全部>>");
                holder.showAllTv.setVisibility(View.VISIBLE);
                holder.rich_text_2.initData(nameList,topicModels, returnstr);
            }
        }else {
          // When expanded, the collapse toggle appears only if the raw text is longer than 50. The
          // text is always shown in full.
          if ( data.getInfo().length()>50){
              holder.showAllTv.setText("收起<<");
              holder.showAllTv.setVisibility(View.VISIBLE);
          }else {
              holder.showAllTv.setVisibility(View.INVISIBLE);
          }
            holder.showAll=true;
            holder.rich_text_2.initData(nameList,topicModels, data.getInfo());
        }
    }

    /**
     * Applies a like result to the post at index and redraws its row when that row is currently
     * shown.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void updateItem(MyListView listView,int index, boolean likeUp){
        Log.e("index", index+"---"+likeUp);
        // Subtracting the first visible position turns the list index into a child index. For
        // example, index 7 with position 5 first gives child 2.
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        CommuntityNewsData sqMessage=lisst.get(index);
        int visibleIndex=index-firstVisiblePosition;
        // Changes the like flag and the count by one for each call. The data is changed even when
        // the row is off screen, so a later getView draws it correctly.
        if (likeUp){
            sqMessage.setIs_praise(1);
            sqMessage.setPraise_count(sqMessage.getPraise_count() + 1);
        }else {
            sqMessage.setIs_praise(0);
            sqMessage.setPraise_count(sqMessage.getPraise_count() - 1);
        }
        // A negative index means the row has scrolled above the screen. getChildAt returns null
        // past the last child, so off-screen rows are skipped.
        View view = visibleIndex>=0 ? listView.getChildAt(visibleIndex) : null;
        if (view!=null){
            CommuityNewsHolder holder= (CommuityNewsHolder) view.getTag();
                holder.dz_tv.setText(sqMessage.getPraise_count()+"");
                if (sqMessage.getIs_praise()==0){
                    holder.dz_img.setImageResource(R.drawable.post_more_thumb_up_unclick);
                    holder.dz_tv.setTextColor(mContext.getResources().getColor(R.color.main_888));
                }else{
                    holder.dz_img.setImageResource(R.drawable.post_more_thumb_up_clicking);
                    holder.dz_tv.setTextColor(mContext.getResources().getColor(R.color.dz_bg));
                }
        }
        Log.e("index3", sqMessage.getIs_praise()+"");
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void updateItem(ListView listView,int index, boolean likeUp){
        Log.e("index", index+"---"+likeUp);
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        CommuntityNewsData sqMessage=lisst.get(index);
        int visibleIndex=index-firstVisiblePosition;
        if (likeUp){
            sqMessage.setIs_praise(1);
            sqMessage.setPraise_count(sqMessage.getPraise_count() + 1);
        }else {
            sqMessage.setIs_praise(0);
            sqMessage.setPraise_count(sqMessage.getPraise_count() - 1);
        }
        View view = visibleIndex>=0 ? listView.getChildAt(visibleIndex) : null;
        if (view!=null){
           CommuityNewsHolder holder= (CommuityNewsHolder) view.getTag();
            holder.dz_tv.setText(sqMessage.getPraise_count()+"");
            if (sqMessage.getIs_praise()==0){
                holder.dz_img.setImageResource(R.drawable.post_more_thumb_up_unclick);
                holder.dz_tv.setTextColor(mContext.getResources().getColor(R.color.main_888));
            }else{
                holder.dz_img.setImageResource(R.drawable.post_more_thumb_up_clicking);
                holder.dz_tv.setTextColor(mContext.getResources().getColor(R.color.dz_bg));
            }
        }
        Log.e("index3", sqMessage.getIs_praise()+"");
    }

    /**
     * Caches a row's views. videoUrl and showAll are per-row state that move with the view when it
     * is reused.
     */
    class CommuityNewsHolder{
        ImageView usertx_img;
        TextView nice_tv;
        TextView xy_tv;
        TextView time_tv;
        ComRichTextView rich_text_2;
        TextView leve_tv;
        TextView dz_tv;
        TextView pl_tv;
        LinearLayout shapre_ll;
        ImageView dz_img;
        LinearLayout pl_ll;
        LinearLayout dz_ll;
        MyGrideView tp_gv;
        MyJzvdStd videoplayer;
        TextView title;
        TextView showAllTv;
        LinearLayout item_gift_ll;
        String videoUrl;
        boolean showAll=false;
    }

    /**
     * The Handler takes the Looper of the thread that builds the adapter, so thumbnails are set on
     * that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==1){
                Bitmap bitmap = msg.getData().getParcelable("msg");
                CommuityNewsHolder holder= (CommuityNewsHolder) msg.obj;
                // Frames whose URL no longer matches the row's current video are dropped, because
                // the row was reused while the frame loaded.
                if (msg.getData().getString("url","").equals(holder.videoUrl)){
                    holder.videoplayer.thumbImageView.setImageBitmap(bitmap);
                }
            }
            return false;
        }
    });
    /**
     * Starts a new thread for each bind that has a video, with no caching. Any failure is only
     * printed and sends no message, and release runs in every case.
     */
    private void getNetVideoBitmap(final String url, final CommuityNewsHolder holder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap bitmap = null;
                try {
                    //根据url获取缩略图
                    retriever.setDataSource(url, new HashMap<String, String>());
                    //获得一帧图片
                    bitmap = retriever.getFrameAtTime();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = holder;

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("msg",bitmap);        //传递一个Bitmap类型的参数过去
                    bundle.putString("url",url);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * ToA gets the post id for a comment tap. userDz gets the id, the list index and the current
     * is_praise for a like tap.
     */
    public interface CommentDzCall{
       void ToA(String id);
       void userDz(String id,int index,int isPraise);
    }

}
