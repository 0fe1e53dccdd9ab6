/*
 * Renders SpecialData entries as rows with a title and, for six known titles, a matching icon.
 * Each row's TextView and ImageView are cached in a ClassFlyHolder stored as the view's tag, so
 * only the first bind of a row inflates main_classfly_item.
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
import com.soldetec.www.module_main.bean.SpecialData;

import java.util.List;

public class ClassflyAdapter extends BaseAdapter{
    private List<SpecialData> specialDataList;
    private Context mContext;

    public ClassflyAdapter(List<SpecialData> specialDataList, Context mContext) {
        this.specialDataList = specialDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return specialDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return specialDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an id only stays with the same entry while the list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialData adata = (SpecialData) getItem(position);
        ClassFlyHolder holder;
        if (convertView == null) {
            holder = new ClassFlyHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_classfly_item, null);
            holder.class_img = convertView.findViewById(R.id.class_img);
            holder.title_tv = convertView.findViewById(R.id.title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ClassFlyHolder) convertView.getTag();
        }
        holder.title_tv.setText(adata.getTitle());
        // The icon is chosen by exact string match on the title, so a title that differs in any
        // way, even by extra spaces, falls to the last branch and hides the image. The title must
        // be non-null, since equals is called on it.
        if (adata.getTitle().equals("直播同步课")){
            // Each matching branch sets VISIBLE again because a recycled row may come from an
            // entry whose image was set to GONE.
            holder.class_img.setVisibility(View.VISIBLE);
            holder.class_img.setImageResource(R.drawable.tbzbk);
        }else if (adata.getTitle().equals("专题录播课")){
            holder.class_img.setVisibility(View.VISIBLE);
            holder.class_img.setImageResource(R.drawable.ztlbk);
        }else if (adata.getTitle().equals("大师直播课")){
            holder.class_img.setVisibility(View.VISIBLE);
            holder.class_img.setImageResource(R.drawable.dszbk);
        }else if(adata.getTitle().equals("免费普及课")){
            holder.class_img.setVisibility(View.VISIBLE);
            holder.class_img.setImageResource(R.drawable.mfpjk);
        }else if(adata.getTitle().equals("一对一")){
            holder.class_img.setVisibility(View.VISIBLE);
            holder.class_img.setImageResource(R.drawable.oto);
        }else if (adata.getTitle().equals("全部")){
            holder.class_img.setVisibility(View.VISIBLE);
            holder.class_img.setImageResource(R.drawable.qb);
        }else {
            // GONE rather than INVISIBLE, so the row lays out as if the image were absent.
            holder.class_img.setVisibility(View.GONE);
        }
        return convertView;
    }
    class ClassFlyHolder {
        TextView title_tv;
        ImageView class_img;
    }
}
