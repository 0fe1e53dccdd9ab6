/*
 * Backs an expandable list whose groups are ReportChapterBean chapters and whose children are
 * their ReportChapterChildData sub-chapters. Each group row shows the chapter title with an arrow
 * that reflects whether it is expanded. Each child row shows its title plus a report link, which
 * is enabled only when the child has at least one period. Tapping that link routes through ARouter
 * to the report screen with the title and the first period's answer info.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.ReportChapterBean;
import com.soldetec.www.module_usering.bean.ReportChapterChildData;

import java.util.List;

/**
 * @Description: 扩展列表Adapter
 */
public class SecondLevelAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ReportChapterBean> chapterList;

    public SecondLevelAdapter(Context context, List<ReportChapterBean> chapterList) {
        this.context = context;
        this.chapterList = chapterList;
    }

    @Override
    public int getGroupCount() {
        return chapterList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every chapter must have a non-null child list, or this call throws.
        return chapterList.get(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapterList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapterList.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position within the group only, so the same id repeats in different groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a fresh row, so text and arrow are always
        // set on a new view.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.user_row_second, null);
        TextView rowText = (TextView) row.findViewById(R.id.rowSecondText);
        ImageView arrImg = (ImageView) row.findViewById(R.id.arrow_img);
        ReportChapterBean chapter = (ReportChapterBean) getGroup(groupPosition);
        rowText.setText(chapter.getChapter_title());
        // Expanded groups show arrow_down and collapsed ones show arrow_up.
        if (isExpanded) {
            arrImg.setBackgroundResource(R.drawable.arrow_down);
        } else {
            arrImg.setBackgroundResource(R.drawable.arrow_up);
        }
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.user_row_third, null);
        TextView rowText = (TextView) row.findViewById(R.id.rowThirdText);
        TextView look = (TextView) row.findViewById(R.id.rowThirdLook);

        final ReportChapterChildData chapterChildData = (ReportChapterChildData) getChild(groupPosition, childPosition);
        rowText.setText(chapterChildData.getChapter_title());
        // Non-empty periods give an orange, enabled "查看报告" link. Null or empty periods give a
        // grey, disabled "未生成报告" label.
        if (chapterChildData.getPeriods() != null && chapterChildData.getPeriods().size() > 0) {
            look.setText("查看报告");
            look.setTextColor(Color.parseColor("#FF9600"));
            look.setEnabled(true);
        } else {
            look.setText("未生成报告");
            look.setTextColor(Color.parseColor("#999999"));
            look.setEnabled(false);
        }
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Periods are checked again at tap time. Only the first period's answer info is
                // sent, under "answerInfo", with the chapter title under "chapterTitle".
                if (chapterChildData.getPeriods() != null && chapterChildData.getPeriods().size() > 0) {
                    ARouter.getInstance().build("/user/reportinfo").withString("chapterTitle",
                            chapterChildData.getChapter_title()).withParcelable("answerInfo",
                            chapterChildData.getPeriods().get(0).getAnswer_info()).navigation();
                }
            }
        });

        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
