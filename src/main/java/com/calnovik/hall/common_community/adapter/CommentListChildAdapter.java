/*
 * Shows replies as text lines that always name the same target, the pName given when the adapter
 * is built. Each line joins the sender's name, the reply word, pName and the content, then passes
 * the text through FaceUtil.getExpressionString. Rows are reused through a holder stored in the
 * view tag.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.text.SpannableString;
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

public class CommentListChildAdapter extends ListBaseAdapter<CommentChildData> {
    private Context mContext;
    private String pName;

    public CommentListChildAdapter(List<CommentChildData> list, Context context, String pName) {
        super(list, context);
        this.mContext = context;
        this.pName = pName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentChildData commentChildData = getItem(position);
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invitaion_comment_chid, null);
            childHolder.childe_tv = convertView.findViewById(R.id.comment_txt_tv);
            childHolder.child_llv = convertView.findViewById(R.id.child_llv);
            childHolder.name_tv = convertView.findViewById(R.id.name_tv);
            // The nested child_llv is only given a cleared divider; each bind fills only the text
            // line.
            childHolder.child_llv.setDivider(null);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        SpannableString spanContent;
        // Unlike CommentChildAdapter, the reply's own target name is never read: with pName B,
        // sender A and content hi, the line is always A回复B：hi.
        spanContent = FaceUtil.getExpressionString(mContext, commentChildData.getFrom_user_name() + "回复" + pName + "：" + commentChildData.getContent());
        childHolder.childe_tv.setText(spanContent);
        return convertView;
    }

    class ChildHolder {
        TextView childe_tv, name_tv;
        MyListView child_llv;
    }
}
