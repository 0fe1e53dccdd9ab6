/*
 * Builds a mock exam report from one MkCountBean as a list of two rows. Position 0 shows the
 * score, the answer time and a grid of per-type statistics through MkQuestionTypeAdapter. Position
 * 1 shows the total right, wrong and undone counts with a correct rate. The view type equals the
 * position, so each row is recycled only into itself and its tag holds the matching holder.
 */
package com.calnovik.hall.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.module_count.R;
import com.calnovik.hall.module_count.bean.MkCountBean;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;

public class MkCountAdapter extends BaseAdapter {
    private MkCountBean mkCountBean;
    private Context mContext ;
    private String report_id;

    public MkCountAdapter(MkCountBean mkCountBean, Context mContext, String report_id) {
        this.mkCountBean = mkCountBean;
        this.mContext = mContext;
        this.report_id = report_id;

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
        // Every row reports id 0, so item ids cannot tell the two rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
       return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 0 maps to getOneView and type 1 to getThreeView; any other type would return null,
        // which the fixed count of 2 prevents.
        switch (getItemViewType(position)){
            case 0:
                return getOneView(convertView,position);
            case 1:
                return  getThreeView(convertView,position);
        }

      return null;
    }


    private View getOneView(View convertView,int position){
        OneViewHolder holder;
        if(convertView==null) {
            holder=new OneViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.count_mkcount_top_layout,null);
            holder.mgv=convertView.findViewById(R.id.mgv);
            holder.get_score_tv=convertView.findViewById(R.id.get_score_tv);
            holder.answer_time_tv=convertView.findViewById(R.id.answer_time_tv);
            convertView.setTag(holder);

        }else  holder=(OneViewHolder) convertView.getTag();
        // Appending "" turns the score into text, so setText gets a string of the value whatever
        // its numeric type.
        holder.get_score_tv.setText(mkCountBean.getGet_score()+"");
        holder.answer_time_tv.setText(mkCountBean.getAnswer_time());
        // A new statistics adapter is set on every bind, so the grid tracks the bean even when the
        // row is recycled.
        holder.mgv.setAdapter(new MkQuestionTypeAdapter(mkCountBean.getStatics(),mContext));
        return convertView;


    }

    private View getTwoView(View convertView,int position){
        TwoViewHolder holder;
        if(convertView==null) {
            holder=new TwoViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.count_mkcount_two_layout,null);
            holder.mlv=convertView.findViewById(R.id.mlv);
            convertView.setTag(holder);

        }else  holder=(TwoViewHolder) convertView.getTag();
        return convertView;

    }

    private View getThreeView(View convertView,int position){
        ThreeViewHolder holder;
        if(convertView==null) {
            holder=new ThreeViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.count_mkcount_three_layout,null);
            holder.total_right_tv=convertView.findViewById(R.id.total_right_tv);
            holder.total_wrong_tv=convertView.findViewById(R.id.total_wrong_tv);
            holder.undo_count_tv=convertView.findViewById(R.id.undo_count_tv);
            holder.correct_rate_tv=convertView.findViewById(R.id.correct_rate_tv);

            convertView.setTag(holder);

        }else  holder=(ThreeViewHolder) convertView.getTag();
        holder.total_right_tv.setText(mkCountBean.getTotal_right()+"");
        holder.total_wrong_tv.setText(mkCountBean.getTotal_wrong()+"");
        holder.undo_count_tv.setText(mkCountBean.getUndo_count()+"");
        // The correct rate is right times 100 divided by right plus wrong plus undone, in floating
        // point. For example, 6 right, 3 wrong and 1 undone give "60.0%". The 100f stops integer
        // division from truncating the result, and all-zero counts give "NaN%".
        holder.correct_rate_tv.setText((mkCountBean.getTotal_right()*100f/(mkCountBean.getTotal_right()+mkCountBean.getTotal_wrong()+mkCountBean.getUndo_count()))+"%");
        return convertView;

    }

    class OneViewHolder{
       TextView get_score_tv; TextView  answer_time_tv;
       TextView point_tv; MyGrideView mgv;
       TextView total_right_tv; TextView  total_wrong_tv;
       TextView undo_count_tv;TextView  correct_rate_tv;

    }

    class TwoViewHolder{
        MyListView mlv;
    }

    class  ThreeViewHolder{
        TextView get_score_tv; TextView  answer_time_tv;
        TextView point_tv;
        TextView total_right_tv; TextView  total_wrong_tv;
        TextView undo_count_tv;TextView  correct_rate_tv;
    }


}
