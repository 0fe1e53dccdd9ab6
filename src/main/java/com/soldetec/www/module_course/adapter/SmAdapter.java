/*
 * Lists help entries, with each row showing the entry's title and content as text. It also holds a
 * pair of helpers that rewrite HTML with jsoup so class-bearing images fit the screen and then
 * load the result into a WebView. getView does not call them.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.HelpData;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SmAdapter extends BaseAdapter {
    private Context mContext;
    private List<HelpData> helpDataList;

    public SmAdapter(List<HelpData> helpDataList, Context mContext) {
        this.helpDataList = helpDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return helpDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return helpDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SmHolder holder;
        HelpData item = (HelpData) getItem(i);
        if (view == null) {
            holder = new SmHolder();
            view = View.inflate(mContext, R.layout.course_sm_item, null);
            holder.title_tv = (TextView) view.findViewById(R.id.title_tv);
            holder.des_tv = (TextView) view.findViewById(R.id.des_tv);
            view.setTag(holder);
        } else {
            holder = (SmHolder) view.getTag();
        }
        holder.title_tv.setText(item.getTitle());
        holder.des_tv.setText(item.getContent());

        return view;
    }
    /*
     * 处理富文本
     * */
    private void setWebView(String html, WebView mWebView) {
        String dataString = getNewContent(html);
        // The rewritten HTML is loaded as UTF-8 text/html, with a null base URL and a null history
        // URL.
        mWebView.loadDataWithBaseURL(null, dataString, "text/html", "UTF-8", null);

    }

    /**
     * 将带class的img宽度改为100%、高度自适应以适应手机屏幕
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Only img elements with a non-empty class are changed. Example: an img with class
            // "pic" gets width "100%" and height "auto", while an img with no class keeps its
            // attributes.
            if (element.className() != null && element.className().length() > 0) {
                element.attr("width", "100%").attr("height", "auto");
            }
        }
        // Returns the whole serialized document, including the html, head and body wrappers that
        // jsoup adds when parsing.
        return doc.toString();
    }
    class SmHolder {
        TextView title_tv, des_tv;
    }
}
