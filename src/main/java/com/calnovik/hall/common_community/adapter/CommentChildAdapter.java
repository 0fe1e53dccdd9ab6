/*
 * Shows the replies under one comment, one text line per reply, for the nested list inside a
 * comment row. Each line starts with the sender's name, adds the target's name only when the reply
 * names one, and then the content. The combined text goes through FaceUtil.getExpressionString
 * before display.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.CommentChildData;
import com.calnovik.hall.common_community.tools.FaceUtil;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class CommentChildAdapter extends ListBaseAdapter<CommentChildData> {
    private Context mContext;
    private String userName;

    public CommentChildAdapter(List<CommentChildData> list, Context context, String userName) {
        super(list, context);
        this.mContext = context;
        this.userName = userName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentChildData commentChildData = getItem(position);
        ChildHolder childHolder;
        // Logs every bind at error level.
        Log.e("getview","更了");
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invitaion_comment_chid, null);
            childHolder.childe_tv = convertView.findViewById(R.id.comment_txt_tv);
            childHolder.child_llv = convertView.findViewById(R.id.child_llv);
            childHolder.name_tv = convertView.findViewById(R.id.name_tv);
            // The nested child_llv only has its divider cleared; only childe_tv is filled on each
            // bind.
            childHolder.child_llv.setDivider(null);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        SpannableString spanContent;
        // A null or empty target name drops the middle part: sender A with content hi gives A：hi,
        // while target B gives A回复B：hi.
        if (commentChildData.getTo_user_name() != null && !commentChildData.getTo_user_name().equals("")) {
            spanContent = FaceUtil.getExpressionString(mContext, commentChildData.getFrom_user_name() + "回复" + commentChildData.getTo_user_name() + "：" + commentChildData.getContent());
        } else {
            spanContent = FaceUtil.getExpressionString(mContext, commentChildData.getFrom_user_name() + "：" + commentChildData.getContent());
        }
        childHolder.childe_tv.setText(spanContent);
        return convertView;
    }

    class ChildHolder {
        TextView childe_tv, name_tv;
        MyListView child_llv;
    }
}
