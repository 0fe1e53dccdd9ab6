/*
 * Binds each LevelItemData to a list row, with two layouts picked by the paperType string given to
 * the constructor. For type "2" the row shows an exam time window and a button label chosen from
 * getCanJoin(). For any other type it shows counts and a start button, which is hidden when the
 * paper count is missing or 0. Both types then compare the paper count with the user's own done
 * count to set the finish text and the button's click handler, which forwards to the ZtmnClickCall
 * listener. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.LevelItemData;
import com.calnovik.hall.module_testing.call.ZtmnClickCall;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Holds the caller's list by reference, so getCount and getItem see any change the caller makes to
 * it.
 */
public class LevelItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<LevelItemData> levelItemDataList;
    /**
     * Compared with "2" through paperType.equals on every bind, so it must not be null.
     */
    private String paperType;
    /**
     * May be null; each click handler checks it before forwarding.
     */
    private ZtmnClickCall mListener;

    public LevelItemAdapter(Context mContext, List<LevelItemData> levelItemDataList, String paperType,ZtmnClickCall listener) {
        this.mContext = mContext;
        this.levelItemDataList = levelItemDataList;
        this.paperType = paperType;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return levelItemDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return levelItemDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // item.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        final LevelItemData levelItemData = (LevelItemData) getItem(i);
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder from its tag, so every value shown must be set again on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row's own layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_levelitem_item, null);
            holder.level_name_tv = (TextView) convertView.findViewById(R.id.level_name_tv);
            holder.dotest_tv = (TextView) convertView.findViewById(R.id.dotest_tv);
            holder.difficulty_tv = (TextView) convertView.findViewById(R.id.level_difficulty_tv);
            holder.done_tv = (TextView) convertView.findViewById(R.id.level_done_tv);
            holder.finish_tv = (TextView) convertView.findViewById(R.id.level_finish_tv);
            holder.count_layout = (RelativeLayout) convertView.findViewById(R.id.count_layout);
            holder.time_layout = (RelativeLayout) convertView.findViewById(R.id.time_layout);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.has_exam = (TextView) convertView.findViewById(R.id.has_exam);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.level_name_tv.setText(levelItemData.getName());
        if (paperType.equals("2")) {
            holder.count_layout.setVisibility(View.GONE);
            holder.time_layout.setVisibility(View.VISIBLE);
            // The start shows date and time and the end only hours and minutes, both in the
            // device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // getStartTime and getEndTime hold seconds; multiplying by 1000L gives the
            // milliseconds Date expects and keeps the product in long range.
            Date startTime = new Date(levelItemData.getStartTime() * 1000L);
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
            Date endTime = new Date(levelItemData.getEndTime() * 1000L);
            holder.time.setText("考试时间: " + format.format(startTime) + "-" + format2.format(endTime));
            // Re-enabled on every bind because case 3 may have disabled this same recycled button
            // for an earlier row.
            holder.dotest_tv.setEnabled(true);
            holder.dotest_tv.setClickable(true);

            // A getCanJoin value outside 0 to 3 leaves whatever label the button had before.
            switch (levelItemData.getCanJoin()) {
                case 0:
                    holder.dotest_tv.setText("暂未开始");
                    break;
                case 1:
                    holder.dotest_tv.setText("进入考场");
                    break;
                case 2:
                    holder.dotest_tv.setText("正在考试");
                    break;
                // A self done count above 0 shows the report label; a null or zero count disables
                // the button. A value that Integer.parseInt rejects throws NumberFormatException
                // here.
                case 3:
                    //取决于自己的参考情况
                    if (levelItemData.getSelf_done_count() != null && Integer.parseInt(levelItemData.getSelf_done_count()) > 0) {
                        //考试结束
                        holder.dotest_tv.setText("查看报告");
                        holder.has_exam.setText("考试结束");
                    } else {
                        //已超时
                        holder.dotest_tv.setText("已超时");
                        holder.has_exam.setText("未参考");
                        // A disabled view ignores taps, so the click handler set further down does
                        // not run for this row.
                        holder.dotest_tv.setEnabled(false);
                        holder.dotest_tv.setClickable(false);
                    }
                    break;
            }
        } else {
            // A missing or zero paper count hides the button, and the count layout is shown either
            // way. Because of the || short-circuit, a null count is never parsed.
            if (levelItemData.getPaper_count() == null || Integer.parseInt(levelItemData.getPaper_count())==0){
                holder.dotest_tv.setVisibility(View.GONE);
                holder.count_layout.setVisibility(View.VISIBLE);
                holder.time_layout.setVisibility(View.GONE);
            } else {
                holder.dotest_tv.setVisibility(View.VISIBLE);
                holder.dotest_tv.setText("开始做题");
                holder.count_layout.setVisibility(View.VISIBLE);
                holder.time_layout.setVisibility(View.GONE);
            }

        }

        // A null difficulty shows "1" and a null done count shows "0".
        holder.difficulty_tv.setText("难度 " + (levelItemData.getDifficulty() == null ? "1" : levelItemData.getDifficulty()));
        holder.done_tv.setText((levelItemData.getPaper_done_count() == null ? "0" : levelItemData.getPaper_done_count()) + "已做");
        int test_count;
        int done_count;
        // Null counts become 0 so the comparison below can run. A value that Integer.parseInt
        // rejects throws NumberFormatException and stops the bind.
        if (levelItemData.getPaper_count() != null) {
            test_count = Integer.parseInt(levelItemData.getPaper_count());
        } else {
            test_count = 0;
        }

        if (levelItemData.getSelf_done_count() != null) {
            done_count = Integer.parseInt(levelItemData.getSelf_done_count());
        } else {
            done_count = 0;
        }

        // Example: paper_count 5 and self_done_count 3 give "未做完". The click is forwarded only
        // when getCanJoin() is 1 or 2, for every paper type. An ended exam of type "2" opens its report.
        if (test_count > done_count) {
            holder.finish_tv.setText("未做完");
            holder.dotest_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        if (levelItemData.getCanJoin() != 0){
                            if (levelItemData.getCanJoin() == 1 || levelItemData.getCanJoin() == 2){
                                mListener.onDoTestCLick(levelItemData.getId(),levelItemData.getType());
                            } else if (paperType.equals("2") && levelItemData.getCanJoin() == 3) {
                                // Reached only for paper type "2" with getCanJoin 3. The two zeros
                                // sent with the id are fixed here.
                                mListener.onLookReportClick(levelItemData.getId(),0,0);
                            }
                        }


                    }
                }
            });
        } else if (test_count > 0) {
            // A done count equal to or above a positive paper count, for example 5 of 5, marks the
            // row finished and relabels the button. Its tap then opens the report whatever
            // getCanJoin says.
            holder.finish_tv.setText("已做完");
            holder.dotest_tv.setText("查看报告");
            holder.dotest_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onLookReportClick(levelItemData.getId(),0,0);
                    }
                }
            });
        } else if (test_count == 0) {
            // Only a paper count of exactly 0 reaches here. A negative count sets no finish text.
            // The button has nothing to act on, so a recycled row's listener is cleared.
            holder.finish_tv.setText("暂无试卷");
            holder.dotest_tv.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView level_name_tv;
        TextView dotest_tv;
        TextView difficulty_tv;
        TextView done_tv;
        TextView finish_tv;
        RelativeLayout count_layout;
        RelativeLayout time_layout;
        TextView time;
        TextView has_exam;
    }
}
