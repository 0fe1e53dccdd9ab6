/*
 * Shows a two-row list: row 0 is a "my follows" section, and row 1 is an expandable list of
 * categories with child items. Row 0 holds a search box that opens TopicSearchActivity, a nested
 * list of followed items, and a "more" link to MyAttentionActivity whose visibility comes from
 * is_all. Both lists open TopicDetalisActivity with the tapped item's id as groupId. setData must
 * run before row 0 is first drawn, because getView reads is_all. Each call to setData sets
 * isRefresh and triggers a full rebind.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.ClassifyGambitListBean;
import com.calnovik.hall.common_community.bean.ClassifyListBean;
import com.calnovik.hall.common_community.bean.MyAttentionListDataBean;
import com.calnovik.hall.common_community.ui.MyAttentionActivity;
import com.calnovik.hall.common_community.ui.TopicDetalisActivity;
import com.calnovik.hall.common_community.ui.TopicSearchActivity;
import com.calnovik.hall.common_community.view.MyExpandableListView;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class ClassifyAdapter extends BaseAdapter {
    /**
     * The two view-type values match row positions 0 and 1, so getItemViewType maps each row to
     * exactly one holder kind.
     */
    private final int TYPE_MY_ATTENTION = 0;
    private final int TYPE_ALL_CLASSIFY = 1;
    private Context mContext;
    private List<MyAttentionListDataBean> myAttentionListDataBeans;
    private List<ClassifyListBean> classify_list;
    /**
     * "0" hides the "more" link; any other value shows it; stays null until setData is called.
     */
    private String is_all;
    /**
     * Starts false and becomes true on the first setData; its value is handed to each new
     * MyAttentionAdapter.
     */
    private boolean isRefresh;

    public ClassifyAdapter(Context mContext, List<MyAttentionListDataBean> myAttentionDataList, List<ClassifyListBean> classifyBeanList) {
        this.mContext = mContext;
        this.myAttentionListDataBeans = myAttentionDataList;
        this.classify_list = classifyBeanList;
    }

    @Override
    public int getCount() {
        // Always two section rows, independent of how many followed items or categories exist.
        return 2;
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
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_ATTENTION;
        } else {
            return TYPE_ALL_CLASSIFY;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views arrive only for the same view type, so each branch's holder cast matches
        // the layout it inflated.
        if(getItemViewType(position)==TYPE_MY_ATTENTION){
            AttentionHolder attentionHolder;
            if (convertView == null) {
                attentionHolder=new AttentionHolder();
                convertView= LayoutInflater.from(mContext).inflate(R.layout.main_topic_classify_my,null);
                attentionHolder.title=(TextView)convertView.findViewById(R.id.topic_list_item_my_title);
                attentionHolder.search_et=(EditText)convertView.findViewById(R.id.topic_search_et);
                attentionHolder.myListView=(MyListView)convertView.findViewById(R.id.topic_list_item_my_listview);
                attentionHolder.more=(TextView)convertView.findViewById(R.id.topic_list_item_my_more);
                convertView.setTag(attentionHolder);
            }else{
                attentionHolder=(AttentionHolder)convertView.getTag();
            }
            // A non-focusable EditText gets no focus or keyboard, so a tap only fires the click
            // listener, which opens the search screen.
            attentionHolder.search_et.setFocusable(false);
            attentionHolder.title.setText("我的关注");
            // For example, setData("0") hides the link, while setData("1") shows it.
            if(is_all.equals("0"))
            attentionHolder.more.setVisibility(View.GONE);
            else
            attentionHolder.more.setVisibility(View.VISIBLE);
            attentionHolder.search_et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToActivityUtil.newInsance().toNextActivity(mContext, TopicSearchActivity.class);
                }
            });
            // A new MyAttentionAdapter is built on every bind, so notifyDataSetChanged from
            // setData passes the current isRefresh and list into the nested list.
            attentionHolder.myListView.setAdapter(new MyAttentionAdapter(mContext,myAttentionListDataBeans,isRefresh));
            attentionHolder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, TopicDetalisActivity.class);
                    // The tap position indexes myAttentionListDataBeans, the same list given to
                    // MyAttentionAdapter.
                    intent.putExtra("groupId", myAttentionListDataBeans.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
            attentionHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToActivityUtil.newInsance().toNextActivity(mContext,MyAttentionActivity.class);
                }
            });

        }else if(getItemViewType(position)==TYPE_ALL_CLASSIFY){
            AllViewHolder allViewHolder;
            if (convertView == null) {
                allViewHolder=new AllViewHolder();
                convertView= LayoutInflater.from(mContext).inflate(R.layout.main_topic_classify_all,null);
                allViewHolder.listView=(MyExpandableListView) convertView.findViewById(R.id.topic_list_item_group_elv);
                convertView.setTag(allViewHolder);
            }else{
                allViewHolder=(AllViewHolder)convertView.getTag();
            }
            // Rebuilt on every bind, so the expandable list re-reads classify_list on each
            // refresh.
            AllClassifyAdapter allClassifyAdapter=new AllClassifyAdapter(mContext,classify_list);
            allViewHolder.listView.setAdapter(allClassifyAdapter);
            allViewHolder.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    Intent intent=new Intent(mContext, TopicDetalisActivity.class);
                    // groupPosition picks the category and childPosition picks its gambit; for
                    // example, group 1, child 2 sends the id of the third gambit of the second
                    // category.
                    intent.putExtra("groupId",classify_list.get(groupPosition).getGambit_list().get(childPosition).getId());
                    mContext.startActivity(intent);
                    // Returning false reports the click as unhandled, so the expandable list still
                    // runs its default child-click handling.
                    return false;
                }
            });

        }
        return convertView;
    }

    /**
     * Stores the flag that controls the "more" link and marks later nested adapters with
     * isRefresh. notifyDataSetChanged then makes the list call getView again for both rows.
     */
    public void setData(String isAll){
        this.is_all=isAll;
        isRefresh=true;
        notifyDataSetChanged();
    }
    class AttentionHolder{
        TextView title;
        EditText search_et;
        MyListView myListView;
        TextView more;
    }

    class AllViewHolder{
        MyExpandableListView listView;
    }
}
