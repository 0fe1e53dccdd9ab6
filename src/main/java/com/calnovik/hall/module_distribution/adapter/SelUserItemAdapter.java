/*
 * Lists selected users by name, each with a delete button that reports the user's id back to the
 * hosting Context. The constructor casts that Context to DeleteUserCall, so the Context must
 * implement that interface or construction throws ClassCastException. setData swaps in a new list
 * and refreshes the rows. getView reuses cached holders and rebinds the name and the delete
 * listener on each call.
 */
package com.calnovik.hall.module_distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.SelectedUserData;
import com.calnovik.hall.module_distribution.call.DeleteUserCall;

import java.util.List;

public class SelUserItemAdapter extends BaseAdapter {


    private Context mContext;
    private List<SelectedUserData> userItemBeanList;
    /**
     * Taken from the Context in the constructor rather than passed separately.
     */
    private DeleteUserCall mCall;

    /**
     * Replaces the held list reference and calls notifyDataSetChanged so the list view rebinds its
     * visible rows.
     */
    public void setData(List<SelectedUserData> userItemBeanList){
        this.userItemBeanList = userItemBeanList;
        notifyDataSetChanged();
    }

    public SelUserItemAdapter(Context mContext, List<SelectedUserData> userItemBeanList) {
        this.mContext = mContext;
        this.userItemBeanList = userItemBeanList;
        mCall =  (DeleteUserCall) mContext;
    }

    @Override
    public int getCount() {
        return userItemBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return userItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SelectedUserData userData = (SelectedUserData) getItem(position);

        ViewHolder mViewHolder;

        // Inflates and caches views only when no recycled row is offered; otherwise the holder
        // comes from the tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.distribution_item_adapter_sel_useritem_layout, null);
            mViewHolder.user_name_tv = (TextView) convertView.findViewById(R.id.user_name_tv);
            mViewHolder.delete_tv = (TextView) convertView.findViewById(R.id.delete_tv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.user_name_tv.setText(userData.getUser_name());

        // Set on every bind so a reused row deletes the user it now shows, not the one it showed
        // before.
        mViewHolder.delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall == null)
                    return;
                // Passes getUser_id() rather than the position.
                mCall.deleteUser(userData.getUser_id());
            }
        });


        return convertView;
    }

    /**
     * Holds the two views of one row, kept in its tag for reuse.
     */
    class ViewHolder {
        TextView user_name_tv;//名称
        TextView delete_tv;//删除
    }

}
