/*
 * Lists history strings, one row each with a title and a delete icon. A delete tap goes to the
 * HistoryCall set through setmCall, along with the row index and text. The adapter removes nothing
 * itself, so the list changes only when the owner passes a new one to freshData.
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

import java.util.List;

public class HimStoryAdapter extends BaseAdapter {

    private List<String> strings;
    private Context mContext;
    private HistoryCall mCall;

    public void setmCall(HistoryCall mCall) {
        this.mCall = mCall;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void freshData(List<String> strings){
        this.strings=strings;
        notifyDataSetChanged();
    }

    public HimStoryAdapter(List<String> strings, Context mContext) {
        this.strings = strings;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {

        final String titleStr=(String)getItem(index);

        HimStoryHolder himStoryHolder;
        if(view==null){
            view= LayoutInflater.from(mContext).inflate(R.layout.main_himstory_layout,null);
            himStoryHolder=new HimStoryHolder();
            himStoryHolder.title=view.findViewById(R.id.title_tv);
            himStoryHolder.delete_item_img=view.findViewById(R.id.delete_item_img);
            view.setTag(himStoryHolder);
        }else{
            himStoryHolder=(HimStoryHolder)view.getTag();
        }

        himStoryHolder.title.setText(titleStr);
        himStoryHolder.delete_item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delete taps are ignored while no callback is set.
                if(mCall==null){return;}

                mCall.deleteHistory(index,titleStr);

            }
        });

        return view;
    }

    class HimStoryHolder{
        ImageView delete_item_img;
        TextView title;
    }

    /**
     * Receives the row index and text of the entry whose delete icon was tapped.
     */
    public interface HistoryCall{
        void deleteHistory(int index,String itemData);
    }
}
