/*
 * Wraps a rich text view that shows content with @user and topic spans, links, phone numbers and
 * inline emoji, and forwards span and body taps to a TopicCall. Construction registers the emoji
 * codes, inflates the layout and wires every listener. initData then copies the user and topic
 * lists and renders the text. Each callback does nothing until setCall supplies a receiver.
 */
package com.calnovik.hall.common_community.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovik.hall.common_community.call.TopicCall;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.SmileUtils;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.listener.SpanUrlCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.wb.baselib.R;

import java.util.ArrayList;
import java.util.List;

public class ComRichTextView  extends LinearLayout {
    private Context mContext;
    private View mViewl;
    private RichTextView richTextView;
    private String content;
    private Integer mMaxHeight = 0;
    private TopicCall mCall;
    /**
     * Phone and link taps pass the matched text on, then set the highlight to fully transparent so
     * the tapped span shows no selection tint.
     */
    SpanUrlCallBack spanUrlCallBack = new SpanUrlCallBack() {
        @Override
        public void phone(View view, String url) {
            if(mCall == null)
                return;
            mCall.OncliPhone(url);
            if (view instanceof TextView)
                ((TextView) view).setHighlightColor(0x00000000);
        }

        @Override
        public void url(View view, String url) {
            if(mCall == null)
                return;
            mCall.OncliLink(url);
            if (view instanceof TextView)
                ((TextView) view).setHighlightColor(0x00000000);
        }
    };
    /**
     * Reports the tapped user's name and id, then clears the tap highlight the same way as the
     * other span callbacks.
     */
    SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
        @Override
        public void onClick(View view, UserModel userModel) {
            if(mCall == null)
                return;
            mCall.OncliAt(userModel.getUser_name(),userModel.getUser_id());
            if (view instanceof TextView)
                ((TextView) view).setHighlightColor(0x00000000);
        }
    };

    private List<UserModel> nameList = new ArrayList<>();
    private List<TopicModel> topicModels = new ArrayList<>();
    SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
        @Override
        public void onClick(View view, TopicModel topic) {
            if(mCall == null)
                return;
            mCall.OncliTopic(topic.getTopicName(),topic.getTopicId());
            if (view instanceof TextView)
                ((TextView) view).setHighlightColor(0x00000000);
        }
    };

    public void setCall(TopicCall call) {
        mCall = call;
    }


    public ComRichTextView(Context context) {
        this(context,null);
    }

    public ComRichTextView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ComRichTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context.obtainStyledAttributes(attrs, R.styleable.ComRichTextView).recycle();
        mMaxHeight = 0;
        initView(context);
    }
    /**
     * Copies the entries into this view's own lists, clearing the old ones first, so later edits
     * to the caller's lists don't change what is shown. Passing a null list throws from addAll.
     */
    public void initData(List<UserModel> name, List<TopicModel> topic, String con) {
        nameList.clear();
        topicModels.clear();
        nameList.addAll(name);
        topicModels.addAll(topic);
        content = con;
        initData();
    }
    /**
     * 初始化数据
     */
    private void initData() {
        // Null content becomes an empty string so the text view always gets a string to parse.
        if(content == null){
            content = "";
        }
        richTextView.setRichText(content,nameList,topicModels);
    }




    public void setRichClickAble(boolean are) {
        richTextView.setClickable(are);;
    }

    private void initView(Context context) {
        mContext = context;
        // Emoji patterns are registered before the layout is inflated, so they exist before any
        // text is set.
        initEmoji();
        mViewl = LayoutInflater.from(getContext()).inflate(com.calnovik.hall.common_community.R.layout.comrtc_layout, this);

        richTextView = (RichTextView) findViewById(com.calnovik.hall.common_community.R.id.rich_text_2);
        // Emoji draw at 25dp converted to pixels, e.g. 75px at density 3.0.
        richTextView.setEmojiSize(dip2px(mContext, 25f));
        richTextView.setAtColor(Color.BLACK);
        richTextView.setTopicColor(Color.RED);
        richTextView.setLinkColor(Color.BLACK);
        richTextView.setNeedNumberShow(true);
        richTextView.setNeedUrlShow(true);
        richTextView.setSpanAtUserCallBackListener(spanAtUserCallBack);
        richTextView.setSpanTopicCallBackListener(spanTopicCallBack);
        richTextView.setSpanUrlCallBackListener(spanUrlCallBack);
        // A tap on the text outside any span reports OncliZc with "1".
        richTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall == null){
                    return;
                }
                mCall.OncliZc("1");
            }
        });
    }

    /**
     * Builds 73 emoji entries, with codes "[u401]" to "[u473]". Each code is paired with the
     * drawable of the same name in the app package, or id 0 if none is found. Both lists are then
     * handed to SmileUtils together with its emoticon map.
     */
    private void initEmoji() {
        List<Integer> emoModelList = new ArrayList<>();
        List<String> codeList = new ArrayList<>();
        String fileFormatName;
        int fileNum;

        {
            fileFormatName = "u";
            fileNum = 401;
            for (int i = fileNum; i <= fileNum + 72; i++) {
                emoModelList.add(getResources().getIdentifier(fileFormatName + i, "drawable", mContext.getPackageName()));
                codeList.add("[" + fileFormatName + i + "]");
            }
        }




        SmileUtils.addPatternAll(SmileUtils.getEmoticons(), codeList, emoModelList);
    }

    /**
     * Keeps the parent's height mode but clamps the size to mMaxHeight when it is positive. The
     * constructor sets it to 0, so the spec passes through with its size unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.getMode(heightMeasureSpec);
        int value = MeasureSpec.getSize(heightMeasureSpec);
        if (mMaxHeight > 0 && value > mMaxHeight) {
            value = mMaxHeight;
        }
        expandSpec = MeasureSpec.makeMeasureSpec(value, expandSpec);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Truncates rather than rounds, so 25dp at density 1.5 gives 37px.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

}
