/*
 * Renders PracticeData items as rows with a title, a rich-text intro and a cover image, reusing
 * child views through a holder kept in each view's tag. Tapping the intro parses the item's id to
 * an int and passes it, with the name, to the ExerciseClick listener. The cover is loaded through
 * GlideManager with the image URL and a local drawable resource.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.PracticeData;
import com.calnovik.hall.module_testing.call.ClassExerciseClickCallback;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class PracticeItemAdapter extends BaseAdapter {
    private List<PracticeData> practiceDataList;
    private Context mContext;
    /**
     * May be null; the click handler checks it before use.
     */
    private ClassExerciseClickCallback.ExerciseClick mListener;


    public PracticeItemAdapter(List<PracticeData> practiceDataList, Context mContext, ClassExerciseClickCallback.ExerciseClick mListener) {
        this.practiceDataList = practiceDataList;
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return practiceDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return practiceDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        PracticeItemHolder holder = null;
        PracticeData data = (PracticeData) getItem(i);
        // Only a new row is inflated and has its child views looked up; a recycled row takes the
        // holder from its tag.
        if (convertView == null) {
            holder = new PracticeItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_practiceitem_item, null);
            holder.exercise_title = convertView.findViewById(R.id.exercise_title);
            holder.exercise_intro = convertView.findViewById(R.id.exercise_intro);
            holder.image_cover = convertView.findViewById(R.id.image_cover);
            holder.mask = convertView.findViewById(R.id.mask_view);
            convertView.setTag(holder);
        } else {
            holder = (PracticeItemHolder) convertView.getTag();
        }
        holder.exercise_title.setText(data.getName());
        holder.exercise_intro.text(data.getIntro());
        // A new listener is set on each bind, so a recycled row never keeps the handler of the
        // item it showed before.
        holder.exercise_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The item is fetched again by the captured position when the tap happens, not
                    // taken from the bind. An id that Integer.parseInt rejects throws
                    // NumberFormatException inside the click.
                    PracticeData itemData = (PracticeData) getItem(i);
                    mListener.onExerciseClick(Integer.parseInt(itemData.getId()), itemData.getName());
                }
            }
        });
        // Called on every bind so a recycled row's cover is replaced with this item's image.
        GlideManager.getInstance().setCommonPhoto(holder.image_cover, R.drawable.list_qst, mContext, data.getImage(), true);
        return convertView;
    }

    class PracticeItemHolder {
        TextView exercise_title;
        XRichText exercise_intro;
        ImageView image_cover;
        View mask;
    }
}
