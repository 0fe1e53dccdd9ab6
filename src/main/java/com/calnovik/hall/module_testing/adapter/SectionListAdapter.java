/*
 * Binds a flat list of tree nodes to ListView rows. Each row is indented by the node's depth and
 * shows an expand/collapse icon, a count, an accuracy label and a progress bar. Each inflated row
 * keeps an ErrorListHolder in its tag and has a NodeOnClickListener on both the row and its right
 * arrow. Tapping a parent passes the shared list to TreeUtils.filterNodeList and redraws. Tapping
 * a leaf or the arrow sends the node's classify id and name to the optional FavoriteThreeCall.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.NodeBean;
import com.calnovik.hall.module_testing.call.FavoriteThreeCall;
import com.calnovik.hall.module_testing.utils.TreeUtils;

import java.util.List;

public class SectionListAdapter extends BaseAdapter {

    /**
     * Rows in display order. Clicks pass this same list object to TreeUtils.filterNodeList, so
     * whatever it holds after that call is what the list shows.
     */
    private List<NodeBean> errorMainDataList;
    private Context mContext;
    /**
     * Optional; while it is null, arrow taps and leaf taps do nothing.
     */
    private FavoriteThreeCall mCall;

    public SectionListAdapter(List<NodeBean> errorMainDataList, Context mContext) {
        this.errorMainDataList = errorMainDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return errorMainDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return errorMainDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NodeBean errorMainData = (NodeBean) getItem(position);

        ErrorListHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_section_item, null);
            holder = new ErrorListHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.right = (ImageView) convertView.findViewById(R.id.right);
            holder.bq = (TextView) convertView.findViewById(R.id.bq);
            holder.count_tv = (TextView) convertView.findViewById(R.id.count_tv);
            holder.right_count_tv = (TextView) convertView.findViewById(R.id.right_count_tv);
            holder.fgx_v = convertView.findViewById(R.id.fgx_v);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
            convertView.setTag(holder);
            // Both listeners capture the row view rather than a position, and find the node
            // through the tags at click time.
            convertView.setOnClickListener(new NodeOnClickListener(convertView));
            holder.right.setOnClickListener(new NodeOnClickListener(convertView));
        } else {
            holder = (ErrorListHolder) convertView.getTag();
        }

        holder.bq.setText(errorMainData.getClassIfBean().getName());
        // 依据树形结构的深度，动态设置Layout里的text控件及其容器的magin
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Indent is 30 pixels per level, since setMargins takes pixels: a node at depth 2 gets a
        // 60 px left margin on its icon.
        int leftSpace = errorMainData.getDeepLevel() * 30;
        lp.setMargins(leftSpace, 0, 0, 0);
        holder.icon.setLayoutParams(lp);

        // The separator view shows only for top-level nodes.
        if (errorMainData.getDeepLevel() == 0) {
            holder.fgx_v.setVisibility(View.VISIBLE);
        } else {
            holder.fgx_v.setVisibility(View.GONE);
        }

        // 设置图标
        if (errorMainData.getChildCount() == 0) {
            holder.icon.setImageResource(R.drawable.yd);
            holder.right.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
            // Expanded parents show the minus icon and collapsed ones the plus icon.
            if (errorMainData.isExpand()) {
                holder.icon.setImageResource(R.drawable.public_reduce);
            } else {
                holder.icon.setImageResource(R.drawable.public_add);
            }
        }
        holder.count_tv.setText(errorMainData.getClassIfBean().getCount());
        holder.right_count_tv.setText("正确率" + errorMainData.getClassIfBean().getRight_count());
        // This is re-set on every bind and NodeOnClickListener reads the node from it; without it,
        // a recycled row would act on the node it showed before.
        holder.right.setTag(errorMainData);
        holder.progress.setMax(100);
        // Accuracy text such as "85%" becomes 85 out of 100. A value that is not a whole number
        // once "%" is removed makes parseInt throw NumberFormatException.
        holder.progress.setProgress(Integer.parseInt(errorMainData.getClassIfBean().getRight_count().replace("%", "")));

        return convertView;
    }

    class NodeOnClickListener implements View.OnClickListener {

        private View mView;

        public NodeOnClickListener(View mView) {
            this.mView = mView;
        }

        @Override
        public void onClick(View view) {
            ErrorListHolder holder = (ErrorListHolder) mView.getTag();
            NodeBean errorMainData = (NodeBean) holder.right.getTag();
            // The arrow always reports the node, while the row itself expands or collapses a
            // parent and reports only leaves.
            if (view.getId() == R.id.right) {
                if (mCall == null) {
                    return;
                }
                mCall.getThreeData(errorMainData.getClassIfBean().getClassify_id(), errorMainData.getClassIfBean().getName());
            } else {
                if (errorMainData.getChildCount() > 0) {
                    TreeUtils.filterNodeList(errorMainDataList, errorMainData);
                    notifyDataSetChanged();
                } else {
                    if (mCall == null) {
                        return;
                    }
                    mCall.getThreeData(errorMainData.getClassIfBean().getClassify_id(), errorMainData.getClassIfBean().getName());
                }
            }
        }
    }

    class ErrorListHolder {
        private ImageView icon;
        private ImageView right;
        private TextView bq;
        private TextView count_tv;
        private TextView right_count_tv;
        ProgressBar progress;
        View fgx_v;
    }

    /**
     * Listeners read the field at click time, so a callback set after rows exist still takes
     * effect.
     */
    public void setmCall(FavoriteThreeCall mCall) {
        this.mCall = mCall;
    }
}
