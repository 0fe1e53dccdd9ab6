/*
 * Drives a one-row home list whose only row is an image banner; clicking a banner entry with a web
 * link opens that link in an in-app browser. The constructor casts the given context to
 * IndexToCall, so the context passed in must implement that interface or construction throws
 * ClassCastException. Data comes from the single TKIndexBean handed in at construction. getView
 * chooses a row builder by view type, and the type is the position itself.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.TKIndexBean;
import com.soldetec.www.module_main.call.IndexToCall;
import com.soldetec.www.module_main.loader.GlideImageLoader;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.view.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

public class TKIndexItemAdapter extends BaseAdapter {

    private Context  mContext;
    private TKIndexBean indexBean;
    private IndexToCall mCall;

    public TKIndexItemAdapter(Context context, TKIndexBean indexBean){
        mContext = context;
        this.indexBean = indexBean;
        mCall =(IndexToCall)mContext;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // getCount is 1, so the only position is 0. It maps to type 0 and the banner row. The
        // other branches return null.
        int type = getItemViewType(position);
        switch (type){
            case 0:
                return getTopView(view,position);
            case 1:
                return null;
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the type is consistent with getViewTypeCount returning 1 only
        // because the single row is at position 0.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }


    /**
     * The banner's images and its animation, autoplay and timing settings are set only when the
     * row is first inflated. A recycled row keeps the images it started with, even if indexBean's
     * banner list is later replaced.
     */
    private View getTopView(View view,int pos){//题库首页布局
        IndexTopViewHolder holder;
        if (view == null) {
            holder = new IndexTopViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_tiku_banner_item, null);

            holder.banner = (Banner) view.findViewById(R.id.index_top_tb);
            holder.banner.setBannerStyle(0);//设置指示器样式
            holder.banner.setImageLoader(new GlideImageLoader());//设置图片加载器
            holder.banner.setImages(indexBean.getBanner());
            holder.banner.setBannerAnimation(Transformer.DepthPage);
            holder.banner.isAutoPlay(true);
            holder.banner.setDelayTime(1500);
            holder.banner.setIndicatorGravity(6);

            holder.banner.start();

            holder.ff_ll = (LinearLayout) view.findViewById(R.id.ff_ll);
            holder.mf_ll = (LinearLayout) view.findViewById(R.id.mf_ll);


            view.setTag(holder);
        } else {
            holder = (IndexTopViewHolder) view.getTag();
        }
        // Set on every bind, so it always reads the current indexBean.
        holder.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                String link = indexBean.getBanner().get(position-1).getLink();
                if (link.contains("http://") || link.contains("https://")) {
                    new FinestWebView.Builder(mContext)
                            .titleDefault("正在加载...")
                            .updateTitleFromHtml(true)
                            .toolbarScrollFlags(5)
                            .iconDefaultColorRes(R.color.white)
                            .showIconMenu(false)
                            .titleSizeRes(R.dimen.title2)
                            .webViewJavaScriptEnabled(true)
                            .progressBarHeight(PhoneUtils.newInstance().dip2px(mContext, 3.0F))
                            .progressBarColorRes(R.color.white)
                            .titleColorRes(R.color.white)
                            .toolbarColorRes(R.color.main_bg)
                            .statusBarColorRes(R.color.main_bg)
                            .backPressToClose(false)
                            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                            .showUrl(false)
                            .show(link);
                }

            }
        });




        return view;
    }

    /**
     * Builds a row holding a nested list of indexBean's course list. The inner adapter is created
     * only on first inflation, so a recycled row keeps the list it was built with.
     */
    private View getCourseListView(View view,int pos){//课程列表
        IndexCourseListViewHolder holder ;
        if (view == null){
            holder = new IndexCourseListViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.public_mlistview,null);
            holder.myListView = (MyListView) view.findViewById(R.id.p_mlv);
            holder.myListView.setDivider(null);
            IndexItemBottomAdapter adapter = new IndexItemBottomAdapter(mContext,indexBean.getCourse_list());
            holder.myListView.setAdapter(adapter);

            view.setTag(holder);
        }else {
            holder = (IndexCourseListViewHolder) view.getTag();
        }
        return view;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no data objects, so getItem returns null for the single position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    class IndexCourseListViewHolder{
        MyListView myListView;
    }

    class IndexTopViewHolder{
        Banner banner;
        LinearLayout ff_ll;
        LinearLayout mf_ll;
    }
}
