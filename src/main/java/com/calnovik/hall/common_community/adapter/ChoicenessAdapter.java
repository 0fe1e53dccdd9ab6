/*
 * Shows two fixed sections in a list: row 0 is a grid of recommended items with a "more" link, and
 * row 1 is a nested list of topic items. Each bind builds a new inner adapter over the current
 * list, so the inner views reflect the list contents at that moment. Every click handler first
 * checks the stored login info. When no user is logged in, it stops video playback through
 * MyJzvdStd.STOP and routes to the login screen with isAgainLogin set to true, without opening any
 * detail screen. Otherwise it starts the matching detail activity and passes the clicked item's
 * id.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.HomeRecommendBean;
import com.calnovik.hall.common_community.bean.HomeTopicListBean;
import com.calnovik.hall.common_community.ui.GambitTypeActivity;
import com.calnovik.hall.common_community.ui.MyJzvdStd;
import com.calnovik.hall.common_community.ui.SubjectDetalisActivity;
import com.calnovik.hall.common_community.ui.TopicDetalisActivity;
import com.calnovik.hall.common_community.view.SpacesItemDecoration;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class ChoicenessAdapter extends BaseAdapter {
    private Context context;
    /**
     * Feeds the grid row; grid click positions index into this list to pick the id passed as
     * groupId.
     */
    private List<HomeRecommendBean> recommend;
    /**
     * Feeds the nested list row; list click positions index into this list to pick the id passed
     * as id.
     */
    private List<HomeTopicListBean> topic_list;


    public ChoicenessAdapter(Context context, List<HomeRecommendBean> recommend, List<HomeTopicListBean> topic_list) {
        this.context = context;
        this.recommend = recommend;
        this.topic_list = topic_list;
    }

    @Override
    public int getCount() {
        // Always exactly two rows, whatever the list sizes; an empty list just yields an empty
        // grid or inner list.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Rows are sections, not data items, so there is no backing object to return.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // View type equals position, so the ListView only hands each builder a recycled view that
        // builder inflated itself. This keeps the GridHolder and ListHolder casts valid.
        return position == 1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return gridViewItem(convertView);
        } else if (position == 1) {
            return listViewItem(convertView);
        } else {
            return null;
        }
    }

    private View listViewItem(View convertView) {
        ListHolder listHolder = null;
        if (convertView == null) {
            listHolder = new ListHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.main_choiceness_item_list, null);
            listHolder.myListView = (MyListView) convertView.findViewById(R.id.listview);
            convertView.setTag(listHolder);
        } else {
            listHolder = (ListHolder) convertView.getTag();
        }
        // A new inner adapter is set on every bind, which also redraws the inner list from the
        // current topic_list.
        listHolder.myListView.setAdapter(new ListViewAdapter(context, topic_list));
        listHolder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The login check comes first, so a logged-out tap never reaches startActivity and
                // only leads to the login route.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    MyJzvdStd.STOP();
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }

                Intent intent = new Intent(context, SubjectDetalisActivity.class);
                // The inner position is used directly as a topic_list index, which relies on
                // ListViewAdapter showing topic_list in order; for example, tapping the third row
                // sends topic_list.get(2)'s id.
                intent.putExtra("id", topic_list.get(position).getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private View gridViewItem(View convertView) {
        GridHolder gridHolder = null;
        if (convertView == null) {
            gridHolder = new GridHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.main_choiceness_item_grid, null);
            gridHolder.more = (TextView) convertView.findViewById(R.id.grid_more);
            gridHolder.gridview = (MyGrideView) convertView.findViewById(R.id.gridview);
            convertView.setTag(gridHolder);
        } else {
            gridHolder = (GridHolder) convertView.getTag();
        }
        // Rebuilt on every bind like the list row, so the grid always reflects the current
        // recommend list.
        gridHolder.gridview.setAdapter(new GridViewAdapter(context, recommend));
        gridHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same logged-out handling as the list clicks: stop playback, open login, return
                // without navigating.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    MyJzvdStd.STOP();
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }

                // When logged in, "more" opens GambitTypeActivity with no extras.
                ToActivityUtil.newInsance().toNextActivity(context, GambitTypeActivity.class);
            }
        });
        gridHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    MyJzvdStd.STOP();
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                Intent intent = new Intent(context, TopicDetalisActivity.class);
                // The grid cell position indexes recommend directly; for example, the first cell
                // sends recommend.get(0)'s id as groupId.
                intent.putExtra("groupId", recommend.get(position).getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private View recycleViewItem(View convertView) {
        RecycleHolder recycleHolder = null;
        if (convertView == null) {
            recycleHolder = new RecycleHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.main_choiceness_item_recycle, null);
            recycleHolder.more = (TextView) convertView.findViewById(R.id.recycler_more);
            recycleHolder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler);
            convertView.setTag(recycleHolder);
        } else {
            recycleHolder = (RecycleHolder) convertView.getTag();
        }
        recycleHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycleHolder.recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        recycleHolder.recyclerView.setAdapter(new RecycleAdapter(context));
        recycleHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Cached views of the grid section, kept as the tag of a view inflated by gridViewItem.
     */
    class GridHolder {
        TextView more;
        MyGrideView gridview;
    }

    /**
     * Cached nested list of the topic section, kept as the tag of a view inflated by listViewItem.
     */
    class ListHolder {
        MyListView myListView;
    }

    class RecycleHolder {
        TextView more;
        RecyclerView recyclerView;
    }
}
