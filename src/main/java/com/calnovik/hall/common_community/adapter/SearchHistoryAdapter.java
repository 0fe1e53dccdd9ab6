/*
 * Lists saved search terms as rows with a text and a delete icon, reporting taps to one listener
 * as the row position plus an action code. The list shows at most two rows until setAllData is
 * called, after which getCount reports the full size. Each bind replaces both click listeners, so
 * reused rows report their current position.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.config.CommunityConfig;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private List<String> list;
    private Context mContext;
    private CommunityConfig.OnItemSearchListListener onItemSearchListListener ;
    /**
     * False until setAllData; controls whether getCount caps the list at two.
     */
    private boolean showAll;
    public SearchHistoryAdapter(Context context,List<String> list){
        this.list=list;
        this.mContext=context;
    }

    @Override
    public int getCount() {
        // E.g. with five terms getCount returns 2, with one term it returns 1, and after
        // setAllData it returns 5; getView only receives positions below that count.
        if(list.isEmpty()){
            return 0;
        }else{
            return list.size()<=2||showAll? list.size():2;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder =null;
        if(convertView==null){
            holder =new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.main_item_history,null);
            holder.tv_history=convertView.findViewById(R.id.tv_history);
            holder.iv_delete=convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        holder.tv_history.setText(list.get(position));
        // Delete icon reports action code 2 for this position.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemSearchListListener==null)return;
                onItemSearchListListener.setItemSearchListListener(position,2);
            }
        });
        // Tapping the term text reports action code 1 for this position.
        holder.tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemSearchListListener==null)return;
                onItemSearchListListener.setItemSearchListListener(position,1);

            }
        });
        return convertView;
    }

    public void setOnItemSearchListListener(CommunityConfig.OnItemSearchListListener onItemSearchListListener) {
        this.onItemSearchListListener = onItemSearchListListener;
    }

    /**
     * Only counts read after this call change; the list view shows the new size once it rebinds.
     */
    public void setAllData(){
        this.showAll=true;
    }
    class ViewHolder{
        TextView tv_history;
        ImageView iv_delete;
    }
}
