/*
 * Supplies tab views for a shizhefei indicator, one per QuestClassflyListData. Each tab shows the
 * entry's name with the right_v view hidden, and its width is set from the measured width of that
 * text so that longer names get wider tabs.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.QuestClassflyListData;
import com.shizhefei.view.indicator.Indicator;

import java.util.List;

/**
 * Description:tab适配器
 */

public class IndicatorTabAdapter extends Indicator.IndicatorAdapter{
    private List<QuestClassflyListData>  mList;
    private Context  mContext;

    public IndicatorTabAdapter(List<QuestClassflyListData> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Held by reference, so the tab count follows the caller's list.
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // A tab view is inflated only when none is offered for reuse. No holder is cached, so the
        // text and side views are found again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_tab_select, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.text_tv);
        View rightView= convertView.findViewById(R.id.right_v);
        rightView.setVisibility(View.GONE);

        textView.setText(mList.get(position).getName());
        // Width is 1.3 times the measured text width, truncated to int, plus 10; for example, a
        // measured width of 100 gives 130 + 10 = 140 pixels.
        textView.setWidth((int) (getTextWidth(textView) * 1.3F) + 10);
        return convertView;
    }

    /**
     * Measures the current text with the TextView's own Paint and returns 0 for a null view.
     */
    private int getTextWidth(TextView textView){
        if(textView==null){
            return 0;
        }
        Rect bounds = new Rect();
        String text=textView.getText().toString();
        Paint paint=textView.getPaint();
        paint.getTextBounds(text,0,text.length(),bounds);
        // left plus width equals bounds.right, the distance from the text origin to the right edge
        // of its drawn bounds.
        int width=bounds.left+bounds.width();
        return width;
    }
}
