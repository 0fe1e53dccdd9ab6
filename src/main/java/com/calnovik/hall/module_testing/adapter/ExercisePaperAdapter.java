/*
 * Lists ExercisePaperBean entries by paper name and highlights the ones already done. Taps report
 * the position, paper id and report id to the ExercisePaperClick listener. Item lookup goes
 * straight to mPaperList, because getItem returns null and getItemId returns 0.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.ExercisePaperBean;
import com.calnovik.hall.module_testing.call.ClassExerciseClickCallback;

import java.util.List;

public class ExercisePaperAdapter extends BaseAdapter {
    private List<ExercisePaperBean> mPaperList;
    private Context mConText;
    private ClassExerciseClickCallback.ExercisePaperClick mListener;
    public ExercisePaperAdapter(List<ExercisePaperBean> paperList, Context context, ClassExerciseClickCallback.ExercisePaperClick listener){
        this.mPaperList=paperList;
        this.mConText=context;
        this.mListener=listener;
    }
    @Override
    public int getCount() {
        return mPaperList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PaperHolder holder=null;
        if (convertView == null) {
            holder = new PaperHolder();
            convertView = LayoutInflater.from(mConText).inflate(R.layout.test_exercise_paper_item, null);
            holder.paper_title = (TextView) convertView.findViewById(R.id.paper_title);
            holder.main_layout = (LinearLayout) convertView.findViewById(R.id.main_layout);
            convertView.setTag(holder);
        } else {
            holder = (PaperHolder) convertView.getTag();
        }
        ExercisePaperBean bean = mPaperList.get(position);
        holder.paper_title.setText(bean.getPaperInfo().getName());
        // A getDone value above 0 counts as done and gives a blue background with white text; 0 or
        // less gives white with black text. Both branches set both colours, so a recycled row
        // never keeps the previous paper's highlight.
        if (bean.getDone()>0){
            holder.main_layout.setBackgroundColor(mConText.getResources().getColor(R.color.base_blue));
            holder.paper_title.setTextColor(mConText.getResources().getColor(R.color.white));
        }else {
            holder.main_layout.setBackgroundColor(mConText.getResources().getColor(R.color.white));
            holder.paper_title.setTextColor(mConText.getResources().getColor(R.color.black));
        }

        // With no listener, no click handler is attached. With one, a new handler replaces any
        // that the recycled row held.
        if (mListener != null) {
            convertView.setEnabled(true);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured as final, and the list is re-read when the tap
                    // happens. The report therefore describes whatever bean sits at that index at
                    // click time.
                    ExercisePaperBean bean = mPaperList.get(position);
                    mListener.onExercisePaperClick(position,bean.getPaperID(),bean.getReportID());
                }
            });
        }
        return convertView;
    }
    class PaperHolder {
        TextView paper_title;
        LinearLayout main_layout;
    }
}
