/*
 * Fills one grid cell per sub-chapter with its title and a finished or unfinished background. A
 * click passes the sub-chapter's id and title to the ExerciseChapterClick listener.
 * ExerciseChapterAdapter creates one of these adapters per chapter row, giving it that chapter's
 * children and title.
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
import com.calnovik.hall.module_testing.bean.ClassExerciseChapterBean;
import com.calnovik.hall.module_testing.call.ClassExerciseClickCallback;

import java.util.List;

public class ExerciseSubChapterAdapter extends BaseAdapter {
    private List<ClassExerciseChapterBean> mChapterList;
    private Context mContext;
    private String mParentTitle = "";
    private ClassExerciseClickCallback.ExerciseChapterClick mListener;
    public ExerciseSubChapterAdapter(List<ClassExerciseChapterBean> chapterList,String parentTitle,Context context,ClassExerciseClickCallback.ExerciseChapterClick listener){
        this.mChapterList=chapterList;
        this.mParentTitle = parentTitle;
        this.mContext=context;
        this.mListener=listener;
    }

    @Override
    public int getCount() {
        return mChapterList.size();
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
        SubChapterHolder holder=null;
        if (convertView == null) {
            holder = new SubChapterHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_exercise_subchapter_item, null);
            holder.sub_chapter_title = (TextView) convertView.findViewById(R.id.sub_chapter_title);
            holder.main_layout = (RelativeLayout) convertView.findViewById(R.id.main_layout);
            convertView.setTag(holder);
        } else {
            holder = (SubChapterHolder) convertView.getTag();
        }
        ClassExerciseChapterBean bean = mChapterList.get(position);
        holder.sub_chapter_title.setText(bean.getTitle());

        // Only a finish value of exactly 1 counts as finished; any other value, such as 0 or 2,
        // gets the unfinished shape.
        if (bean.getFinish() == 1){
            //已完成
            holder.main_layout.setBackground(mContext.getResources().getDrawable(R.drawable.test_chapter_finish_shape));
        }else {
            //未完成
            holder.main_layout.setBackground(mContext.getResources().getDrawable(R.drawable.test_chapter_shape));
        }

        // The cell is re-enabled on every bind, so a recycled cell is always clickable.
        convertView.setEnabled(true);
        // A new handler is attached only when a listener exists, and it replaces whatever handler
        // a recycled cell held.
        if (mListener!=null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //章内容点击
                    ClassExerciseChapterBean bean = mChapterList.get(position);
                    // The callback receives the sub-chapter's own id and title, read at click time
                    // from the position bound here.
                    mListener.onExerciseChapterClick(bean.getID(),bean.getTitle());
                }
            });
        }
        return convertView;
    }
    class SubChapterHolder {
        TextView sub_chapter_title;
        TextView chapter_title;
        RelativeLayout main_layout;
    }
}
