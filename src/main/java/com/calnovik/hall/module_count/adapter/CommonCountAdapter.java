/*
 * Lays out a practice report as a list of exactly two rows built from one CountBean. The first is
 * a summary row with time, correct rate, question count and right/wrong counts. The second holds a
 * nested MyListView fed by CommonCountTwoAdapter with the question data and the report id. Because
 * each row has its own view type, a recycled convertView always comes from the same row and
 * carries the matching holder in its tag.
 */
package com.calnovik.hall.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.module_count.R;
import com.calnovik.hall.module_count.bean.CountBean;
import com.calnovik.hall.module_count.bean.CountData;
import com.calnovik.hall.module_count.config.CommonCountTypeConfig;
import com.wb.baselib.view.MyListView;

public class CommonCountAdapter extends BaseAdapter {
    private CountBean countBean;
    private Context mContext;
    private String reportId;

    public CommonCountAdapter(CountBean countBean, Context mContext, String reportId) {
        this.countBean = countBean;
        this.mContext = mContext;
        this.reportId = reportId;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are matched against CommonCountTypeConfig.COMMONCOUNTTOP and COMMONCOUNTTWO; a
        // position that matches neither returns null.
        if (getItemViewType(position) == CommonCountTypeConfig.COMMONCOUNTTOP)
            return getTopView(convertView);
        else if (getItemViewType(position) == CommonCountTypeConfig.COMMONCOUNTTWO) return getTwoView(convertView);
        return null;
    }

    private View getTopView(View convertView) {
        // The info is read again on every bind, so the summary row shows the CountBean's current
        // values.
        CountData info = countBean.getInfo();
        CommonCountTopHolder holder;
        if (convertView == null) {
            holder = new CommonCountTopHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_commoncunt_top_item, null);
            holder.time_tv = convertView.findViewById(R.id.time_tv);
            holder.zql_tv = convertView.findViewById(R.id.zql_tv);
            holder.count_tv = convertView.findViewById(R.id.count_tv);
            holder.right_tv = convertView.findViewById(R.id.right_tv);
            holder.error_tv = convertView.findViewById(R.id.error_tv);
            convertView.setTag(holder);
        } else holder = (CommonCountTopHolder) convertView.getTag();
        holder.time_tv.setText(info.getReport_time_long() + "s");
        holder.zql_tv.setText(info.getCorrect_rate() + "%");
        holder.count_tv.setText(info.getQues_count() + "道");
        // The wrong count is derived by parsing both string counts; for example, ques_count "10"
        // and right_count "7" give "答错3". A null or non-numeric value makes parseInt throw
        // NumberFormatException.
        holder.error_tv.setText("答错" + (Integer.parseInt(info.getQues_count()) - Integer.parseInt(info.getRight_count())));
        holder.right_tv.setText("答对" + info.getRight_count());
        return convertView;
    }

    private View getTwoView(View convertView) {
        CommonCountTwoHolder holder;
        if (convertView == null) {
            holder = new CommonCountTwoHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_commoncunt_two_item, null);
            holder.myListView = convertView.findViewById(R.id.mlv);
            // The nested adapter is attached only when the row is first inflated and a recycled
            // row keeps it, which works here because countBean is fixed at construction.
            holder.myListView.setAdapter(new CommonCountTwoAdapter(countBean.getQues_data(), mContext, reportId));
            convertView.setTag(holder);
        } else holder = (CommonCountTwoHolder) convertView.getTag();
        return convertView;
    }


    class CommonCountTopHolder {
        TextView time_tv;
        TextView zql_tv;
        TextView count_tv;
        TextView right_tv;
        TextView error_tv;
    }

    class CommonCountTwoHolder {
        MyListView myListView;
    }


}
