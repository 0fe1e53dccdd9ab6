/*
 * Renders category entries as an icon with a title, and passes taps to an IClassifyCallback as a
 * numeric id plus the entry's local type. The icon source depends on getLocalType: 0 loads the
 * entry's remote icon, while 1 and every other value use bundled drawables.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.call.IndexRecommendCallback;
import com.wb.baselib.bean.IndexTopClassflyData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

    public class IndexCourseClassifyAdapter extends BaseAdapter {

    private Context mContext;
    private List<IndexTopClassflyData> mList;
    private IndexRecommendCallback.IClassifyCallback mListener;


    public IndexCourseClassifyAdapter(List<IndexTopClassflyData> mList, Context mContext, IndexRecommendCallback.IClassifyCallback mListener) {
        this.mList = mList;
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ClassifyHolder holder;
        if (convertView == null) {
            holder = new ClassifyHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_index_course_classify_item, null);
            holder.classify_img=convertView.findViewById(R.id.classify_img);
            holder.classify_name=convertView.findViewById(R.id.classify_name);
            convertView.setTag(holder);
        } else {
            holder = (ClassifyHolder) convertView.getTag();
        }

        IndexTopClassflyData data=mList.get(position);
        holder.classify_name.setText(data.getTitle());

        // Local type 0 loads getIcon() through GlideManager with list_qst as the placeholder. Type
        // 1 shows c1v1, and any other value shows quanbu.
        if(data.getLocalType()==0){

            GlideManager.getInstance().setCommonPhoto(holder.classify_img, R.drawable.list_qst, mContext,data.getIcon(),true);

        }else if(data.getLocalType()==1){

            holder.classify_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.c1v1));

        }else{

            holder.classify_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.quanbu));
        }


        // Taps are wired only when a listener was given. The listener is fixed at construction, so
        // either every row responds or none does.
        if (mListener != null) {
            convertView.setEnabled(true);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 IndexTopClassflyData data=mList.get(position);
                 // The id must be a decimal integer string: "12" is passed as 12, while a
                 // non-numeric id makes Integer.parseInt throw NumberFormatException inside the
                 // click handler.
                 mListener.onClickClassifyCallback(Integer.parseInt(data.getId()),data.getLocalType());
               }
            });
        }

        return convertView;
    }

    class ClassifyHolder{
        ImageView classify_img;
        TextView classify_name;
    }
}
