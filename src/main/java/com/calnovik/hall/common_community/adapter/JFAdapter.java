/*
 * Renders a points history with three text columns per row (name, time and points) from one
 * layout, main_activity_jf, used for both the header row and the data rows. Header and data rows
 * share a layout and recycle into each other, so getView restyles every field on each bind. The
 * header sets fixed labels, a grey color and 15sp text. Data rows go back to 12sp and to the
 * colors captured from the XML when the row was first inflated.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.JFListBean;

import java.util.List;

/**
 * Points list whose row 0 is drawn as a fixed header; element i is drawn in row i + 1.
 */
public class JFAdapter extends BaseAdapter {
    private Context mContext;
    private List<JFListBean> jfListBeans;

    public JFAdapter(Context mContext, List<JFListBean> jfListBeans) {
        this.mContext = mContext;
        this.jfListBeans = jfListBeans;
    }

    @Override
    public int getCount() {
        // Adds one row for the header: two elements give a count of 3, and an empty list still
        // shows the header alone.
        return jfListBeans.size() + 1;
    }

    @Override
    public JFListBean getItem(int position) {
        // Takes a list index, not a row number, so callers subtract one as getView does; row 3
        // maps to index 2.
        return jfListBeans.get(position);

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row 0 is the header; the rows below it show the elements from the first on.
        JFListBean jfListBean = position == 0 ? null : getItem(position - 1);
        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_activity_jf, null);
            holder.name = view.findViewById(R.id.ranking_name);
            holder.time = view.findViewById(R.id.ranking_time);
            holder.intrgral = view.findViewById(R.id.ranking_intrgral);
            // The XML text colors are saved once per inflated view, before any header styling, so
            // data rows can restore them after this view has been reused as the header.
            holder.nameColors = holder.name.getTextColors();
            holder.timeColors = holder.time.getTextColors();
            holder.intrgralColors = holder.intrgral.getTextColors();
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
            view = convertView;

        }
        // The header labels are fixed Chinese text. jfListBean is null on this branch and is not
        // read.
        if (position == 0) {
            holder.name.setText("类型");
            holder.name.setTextColor(mContext.getResources().getColor(R.color.main_text_66));
            holder.name.setTextSize(15f);
            holder.time.setText("获取时间");
            holder.time.setTextColor(mContext.getResources().getColor(R.color.main_text_66));
            holder.time.setTextSize(15f);
            holder.intrgral.setText("积分");
            holder.intrgral.setTextColor(mContext.getResources().getColor(R.color.main_text_66));
            holder.intrgral.setTextSize(15f);
        } else {
            holder.name.setTextSize(12f);
            holder.time.setTextSize(12f);
            holder.intrgral.setTextSize(12f);
            // Restoring the saved ColorStateLists undoes the grey that the header branch may have
            // left on a recycled view; the sizes are reset for the same reason.
            holder.name.setTextColor(holder.nameColors);
            holder.time.setTextColor(holder.timeColors);
            holder.intrgral.setTextColor(holder.intrgralColors);

            holder.name.setText(jfListBean.getName());
            holder.time.setText(jfListBean.getCreated_at());
            holder.intrgral.setText(jfListBean.getIntegral());
        }


        return view;
    }

    class ViewHolder {
        TextView name;
        TextView time;
        TextView intrgral;
        /**
         * Colors of the three fields as they come from the XML, captured before any restyling.
         */
        ColorStateList nameColors;
        ColorStateList timeColors;
        ColorStateList intrgralColors;
    }
}
