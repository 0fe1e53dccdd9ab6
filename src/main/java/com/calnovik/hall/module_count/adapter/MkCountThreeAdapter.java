/*
 * Builds a two-row report screen from one MkCountBean. Row 0 is a summary card showing scores,
 * answer time, right, wrong and undone counts, a correct rate, and a circular progress of the
 * score against the total score. Row 1 inflates a layout that holds a MyListView. getView picks a
 * row builder through getItemViewType, and each builder reuses a recycled view through a holder
 * kept in the view's tag. The bean and context come from the constructor and are read again on
 * every bind.
 */
package com.calnovik.hall.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bolex.circleprogresslibrary.CircleProgressView;
import com.calnovik.hall.module_count.R;
import com.calnovik.hall.module_count.bean.MkCountBean;
import com.wb.baselib.view.MyListView;

public class MkCountThreeAdapter extends BaseAdapter {
    /**
     * Source of every value on the summary row. Each bind reads it again instead of keeping a
     * copy.
     */
    private MkCountBean mkCountBean;
    private Context mContext;
    private String report_id;

    public MkCountThreeAdapter(MkCountBean mkCountBean, Context mContext,String reportId) {
        this.mkCountBean = mkCountBean;
        this.mContext = mContext;
        this.report_id = reportId;
    }

    /**
     * Two view types keep recycling from handing a summary view to the list row, or the reverse.
     * This count must stay above the largest value getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        return 2;//数量
    }

    /**
     * The type equals the position. This works only because getCount fixes the rows at two, which
     * gives types 0 and 1.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * The rows are not backed by list items, so getItem yields null and getItemId yields 0 for
     * every position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only positions 0 and 1 occur while getCount returns 2, so the default branch is not
        // reached.
        switch (getItemViewType(position))
        {
            case 0:
                convertView = getOneView(convertView,position);
                break;
            case 1:
                convertView = getTwoView(convertView,position);
                break;
            default:
                return null;
        }
        return convertView;
    }

    //获取顶部View
    private View getOneView(View view,int position)
    {
        OneViewHolder holder = null;

        // A fresh view has its children looked up once and cached in the holder through setTag. A
        // recycled view of the same type brings that holder back through getTag.
        if (view == null)
        {
            holder = new OneViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.count_mkcount_top_layout,null);
            holder.get_score_tv = (TextView) view.findViewById(R.id.get_score_tv);
            holder.answer_time_tv = (TextView) view.findViewById(R.id.answer_time_tv);
            holder.circleProgressView2 = (CircleProgressView) view.findViewById(R.id.circleProgressView2);
            holder.point_tv = (TextView) view.findViewById(R.id.point_tv);
            holder.total_right_tv = (TextView) view.findViewById(R.id.total_right_tv);
            holder.total_wrong_tv = (TextView) view.findViewById(R.id.total_wrong_tv);
            holder.undo_count_tv = (TextView) view.findViewById(R.id.undo_count_tv);
            holder.correct_rate_tv = (TextView) view.findViewById(R.id.correct_rate_tv);
            view.setTag(holder);
        }
        else {
            holder = (OneViewHolder) view.getTag();
        }

        // Every field is rewritten on each bind, so a recycled view keeps no stale values. The got
        // score is shown twice, in get_score_tv and in point_tv.
        holder.get_score_tv.setText(mkCountBean.getGet_score()+"");
        holder.answer_time_tv.setText(mkCountBean.getAnswer_time());
        holder.point_tv.setText(mkCountBean.getGet_score()+"");
        holder.total_right_tv.setText(mkCountBean.getTotal_right()+"");
        holder.total_wrong_tv.setText(mkCountBean.getTotal_wrong()+"");
        holder.undo_count_tv.setText(mkCountBean.getUndo_count()+"");
        // The rate is taken over all questions, undone ones included. For example, 6 right, 3
        // wrong and 1 undone give 6*100/10, shown as "60.0%".
        holder.correct_rate_tv.setText(mkCountBean.getTotal_right()*100f/(mkCountBean.getTotal_right()+mkCountBean.getTotal_wrong()+mkCountBean.getUndo_count())+"%");
        // The maximum is set before the progress, so the got score is drawn against the total
        // score as the ring's full value.
        holder.circleProgressView2.setmMaxProgressValue(mkCountBean.getTotal_score());
        holder.circleProgressView2.setProgress(mkCountBean.getGet_score());
        return view;
    }

    //获取列表View
    private View getTwoView(View view,int position)
    {
        TwoViewHolder holder = null;
        if (view == null)
        {
            holder =  new TwoViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.count_mkcount_two_layout,null);
            holder.mlv  = (MyListView) view.findViewById(R.id.mlv);
            view.setTag(holder);
        }
        else {
            holder = (TwoViewHolder) view.getTag();
        }

        return view;
    }



    /**
     * 顶部Item
     */
    class  OneViewHolder{
        /**
         * Children of the summary layout, filled once at inflate time so that rebinding skips
         * findViewById.
         */
        TextView get_score_tv;
        TextView answer_time_tv;
        CircleProgressView circleProgressView2;
        TextView point_tv;
        TextView total_right_tv;
        TextView total_wrong_tv;
        TextView undo_count_tv;
        TextView correct_rate_tv;

    }

    /**
     * 下面Item
     */
    class TwoViewHolder{
        /**
         * The list view found in the second row's layout.
         */
        MyListView mlv;

    }

}
