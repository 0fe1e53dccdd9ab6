/*
 * Shows selected users with a share proportion and a sub-distributor upper limit, and forwards
 * taps on either value to the hosting Context. The constructor casts the Context to
 * SetDistributorInfoCall, so the Context has to implement it. For each newly inflated row, getView
 * records the layout's text as a fallback. It then writes the ID, the name and the two values,
 * using the fallback when a value is not positive. A tap sends the user id with a code: 1 for
 * proportion, 2 for upper limit.
 */
package com.calnovik.hall.module_distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.SelectedUserData;
import com.calnovik.hall.module_distribution.call.SetDistributorInfoCall;

import java.util.List;

public class SelectedUserItemAdapter extends BaseAdapter {



    private Context mContext;
    private List<SelectedUserData> selectedUserDataList;
    private SetDistributorInfoCall mCall;
    /**
     * Set only in the constructor; when true, the upper-limit group of every row is hidden.
     */
    private boolean hideUpperLimit = false;
    public SelectedUserItemAdapter(Context mContext, List<SelectedUserData> selectedUserDataList,boolean hideUpperLimit) {
        this.mContext = mContext;
        this.selectedUserDataList = selectedUserDataList;
        mCall =  (SetDistributorInfoCall) mContext;
        this.hideUpperLimit = hideUpperLimit;
    }

    /**
     * Replaces the list reference and rebinds the visible rows.
     */
    public void setData(List<SelectedUserData> selectedUserDataList){
        this.selectedUserDataList = selectedUserDataList;
        notifyDataSetChanged();
    }


    /**
     * Returns the held list itself, not a copy, so changes made through it appear after the next
     * notifyDataSetChanged.
     */
    public List<SelectedUserData> getData(){
        return selectedUserDataList;
    }

    @Override
    public int getCount() {
        return selectedUserDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return selectedUserDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SelectedUserData selectedUserData = (SelectedUserData) getItem(position);

        ViewHolder mViewHolder;

        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.distribution_item_adapter_selected_useritem_layout,null);
            mViewHolder.user_id_tv =  (TextView)convertView.findViewById(R.id.user_id_tv);
            mViewHolder.user_name_tv =  (TextView)convertView.findViewById(R.id.user_name_tv);
            mViewHolder.smoking_proportional_tv =   (TextView)convertView.findViewById(R.id.smoking_proportional_tv);
            mViewHolder.upper_limit_tv =  (TextView)convertView.findViewById(R.id.upper_limit_tv);
            mViewHolder.upper_limit_ll = (LinearLayout)convertView.findViewById(R.id.upper_limit_ll);
            // Read right after inflation, before any setText, so these keep the layout's own text.
            // The holder stays in the view's tag, so on reuse the fallback is still that text and
            // not the previous row's value.
            mViewHolder.smoking_proportional_default = mViewHolder.smoking_proportional_tv.getText();
            mViewHolder.upper_limit_default = mViewHolder.upper_limit_tv.getText();
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.user_id_tv.setText(selectedUserData.getUser_id());
        mViewHolder.user_name_tv.setText(selectedUserData.getUser_name());
        // A value is written only when it parses above zero. Otherwise the view shows the text the
        // layout was inflated with. Both strings must be numeric, or Float.parseFloat throws while
        // the row is bound.
        if(Float.parseFloat(selectedUserData.getSmoking_proportional())>0)
            mViewHolder.smoking_proportional_tv.setText(selectedUserData.getSmoking_proportional());
        else
            mViewHolder.smoking_proportional_tv.setText(mViewHolder.smoking_proportional_default);
        if(Float.parseFloat(selectedUserData.getUpper_limit())>0)
            mViewHolder.upper_limit_tv.setText(selectedUserData.getUpper_limit());
        else
            mViewHolder.upper_limit_tv.setText(mViewHolder.upper_limit_default);

        // Only GONE is ever set here. Because the flag is fixed for the adapter's life, every row
        // gets the same visibility and reuse cannot mix states.
        if(hideUpperLimit){
            mViewHolder.upper_limit_ll.setVisibility(View.GONE);
        }


        // Code 1 marks the proportion field; the callee receives the user id rather than the
        // position.
        mViewHolder.smoking_proportional_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall == null)
                    return;
                mCall.setDistributorInfo(selectedUserData.getUser_id(),1);
            }
        });
        // Code 2 marks the upper-limit field. The listener is set even when the limit group is
        // hidden, but a GONE view receives no taps.
        mViewHolder.upper_limit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall == null)
                    return;
                mCall.setDistributorInfo(selectedUserData.getUser_id(),2);

            }
        });

        return convertView;
    }

    /**
     * Holds one row's views and the layout's fallback texts, kept in its tag for reuse.
     */
    class ViewHolder {
        TextView user_id_tv;//ID
        TextView user_name_tv;//名称
        TextView smoking_proportional_tv;//分成比例
        TextView upper_limit_tv;//下级分销商上限
        LinearLayout upper_limit_ll;//下级分销商上限
        /**
         * Layout text captured at inflation, shown when the bound value is not above zero.
         */
        CharSequence smoking_proportional_default;
        CharSequence upper_limit_default;
    }

}
