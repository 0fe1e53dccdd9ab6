/*
 * Renders a flattened tree of NodeBean nodes as indented rows, each showing a classification name
 * and question counts. Nodes with children carry an expand/collapse icon. Tapping a parent row has
 * TreeUtils.filterNodeList change the visible node list in place, then the list redraws. Tapping a
 * leaf row, or the right arrow on any row, passes that node's classify id and name to the
 * FavoriteThreeCall set through setmCall. setMysave switches the count wording between an error
 * tally with correct answers and a plain question total.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.NodeBean;
import com.calnovik.hall.module_testing.call.FavoriteThreeCall;
import com.calnovik.hall.module_testing.utils.TreeUtils;

import java.util.List;

public class ErrorListAdapter extends BaseAdapter {
    /**
     * Visible rows in display order. TreeUtils.filterNodeList changes this list in place when a
     * parent is toggled, so any caller holding the same list sees the change.
     */
    private List<NodeBean> errorMainDataList;
    private Context mContext;

    /**
     * When false, both the count and right-count labels are filled; when true, only a total is
     * shown and right_count_tv is hidden.
     */
    private boolean isMysave = false;

    /**
     * Optional; while it is null, clicks that would open a node's questions do nothing.
     */
    private FavoriteThreeCall mCall;
    public ErrorListAdapter(List<NodeBean> errorMainDataList,Context context){
        this.errorMainDataList=errorMainDataList;
        this.mContext=context;
    }

    public void setMysave(boolean mysave) {
        isMysave = mysave;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final NodeBean errorMainData = (NodeBean) getItem(position);
        ErrorListHolder holder = null;
        if (convertView == null) {
            holder = new ErrorListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_errorlist_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.right = (ImageView) convertView.findViewById(R.id.right);
            holder.bq = (TextView) convertView.findViewById(R.id.bq);
            holder.count_tv = (TextView) convertView.findViewById(R.id.count_tv);
            holder.right_count_tv = (TextView) convertView.findViewById(R.id.right_count_tv);
            holder.fgx_v=convertView.findViewById(R.id.fgx_v);
            convertView.setTag(holder);
            // Listeners are attached only when a row is first inflated, and they hold the row view
            // rather than a position. At click time they find the current node through the
            // holder's right-view tag, which getView refreshes on every bind.
            convertView.setOnClickListener(new NodeOnClickListener(convertView));
            holder.right.setOnClickListener(new NodeOnClickListener(convertView));
        } else {
            holder = (ErrorListHolder) convertView.getTag();
        }
        holder.bq.setText(errorMainData.getClassIfBean().getName());

        RelativeLayout.LayoutParams lp = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The indent grows by 30 pixels per depth level, so a node at depth 2 gets a 60-pixel
            // left margin.
            lp.setMargins(errorMainData.getDeepLevel() * 30, 0, 0, 0);
            holder.icon.setLayoutParams(lp);
        // The divider line is shown only on top-level rows, where depth is 0.
        if (errorMainData.getDeepLevel()==0){
            holder.fgx_v.setVisibility(View.VISIBLE);
        }else {
            holder.fgx_v.setVisibility(View.GONE);
        }
        // Leaf nodes get a fixed icon. Parents show the reduce icon when expanded and the add icon
        // when collapsed.
        if (errorMainData.getChildCount() == 0) {
            holder.icon.setImageResource(R.drawable.yd);
            holder.right.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
            if (errorMainData.isExpand()) {
                holder.icon.setImageResource(R.drawable.public_reduce);
            } else {
                holder.icon.setImageResource(R.drawable.public_add);
            }
        }
        // The label wording depends on isMysave, but both branches read their numbers from the
        // node's classification counts.
        if (!isMysave) {
            holder.count_tv.setText("共" + errorMainData.getClassIfBean().getCount() + "道错题");
            holder.right_count_tv.setText("已做对" + errorMainData.getClassIfBean().getRight_count() + "道");
        } else {
            holder.count_tv.setText("共" + errorMainData.getClassIfBean().getCount() + "道题");
            holder.right_count_tv.setVisibility(View.GONE);
        }
            // NodeOnClickListener reads this tag to find the tapped node, so it must be set on
            // every bind, recycled rows included.
            holder.right.setTag(errorMainData);

        return convertView;
    }

    /**
     * Looks up the tapped node through the row's holder when the click happens, not when the
     * listener is created, so it stays correct after the row is recycled for another position.
     */
    class NodeOnClickListener implements View.OnClickListener {
        private View mView;

        public NodeOnClickListener(View view) {
            mView = view;
        }

        @Override
        public void onClick(View v) {

            ErrorListHolder errorListHolder = (ErrorListHolder) mView.getTag();
            NodeBean errorMainData = (NodeBean) errorListHolder.right.getTag();
            // The right arrow always requests the node's data, even on a parent with children, and
            // never toggles expansion.
            if(v.getId()==R.id.right){
                if (mCall==null){
                    return;
                }
                mCall.getThreeData(errorMainData.getClassIfBean().getClassify_id(),errorMainData.getClassIfBean().getName());
            }else {
                // A row tap on a node with no children acts like the arrow; only nodes that have
                // children get toggled.
                if (errorMainData.getChildCount() <= 0) {
                    if (mCall==null){
                        return;
                    }
                    mCall.getThreeData(errorMainData.getClassIfBean().getClassify_id(),errorMainData.getClassIfBean().getName());
                    return;
                }
                TreeUtils.filterNodeList(errorMainDataList, errorMainData);
                // The redraw is needed because filterNodeList changes the list's contents
                // underneath the adapter.
                notifyDataSetChanged();
            }

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ErrorListHolder {
        private ImageView icon;
        private TextView bq;
        private TextView count_tv;
        private TextView right_count_tv;
        private ImageView right;
        View fgx_v;
    }

    /**
     * Can be called at any time, because clicks read mCall only when they happen.
     */
    public void setmCall(FavoriteThreeCall call){
        this.mCall=call;
    }
}
