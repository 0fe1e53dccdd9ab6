/*
 * Binds ClassFlyTxtData entries to text rows showing buyer count, course count, starting price, a
 * combined title and a classification label. Rows are inflated from main_classflytxt_item only
 * when no recycled view is supplied. Their five TextViews are cached in a ClassFlyTxtHolder kept
 * in the view's tag.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.ClassFlyTxtData;
import com.wb.baselib.utils.StrUtils;

import java.util.List;

public class ClassFlyTxtAdapter extends BaseAdapter{
    private List<ClassFlyTxtData> classFlyTxtDataLists;
    private Context mContext;

    public ClassFlyTxtAdapter(List<ClassFlyTxtData> classFlyTxtDataLists, Context mContext) {
        this.classFlyTxtDataLists = classFlyTxtDataLists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return classFlyTxtDataLists.size();
    }

    @Override
    public Object getItem(int position) {
        return classFlyTxtDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassFlyTxtData adata = (ClassFlyTxtData) getItem(position);
        ClassFlyTxtHolder holder;
        if (convertView == null) {
            holder = new ClassFlyTxtHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_classflytxt_item, null);
            holder.buy_tv = convertView.findViewById(R.id.buy_tv);
            holder.title_tv =  convertView.findViewById(R.id.title_tv);
            holder.course_type_tv = convertView.findViewById(R.id.course_type_tv);
            holder.price_tv = convertView.findViewById(R.id.price_tv);
            holder.course_tv = convertView.findViewById(R.id.course_tv);
            convertView.setTag(holder);
        } else {
            holder = (ClassFlyTxtHolder) convertView.getTag();
        }
        // Every field is rewritten on each bind, so a recycled row never keeps text from the entry
        // it showed before.
        holder.buy_tv.setText(adata.getOrder_count() + "人已购买");
        holder.course_tv.setText("共"+adata.getCourse_count()+"节课可选");
        // The price string is divided by 100 as a float, so "1990" becomes 19.9 and shows as ￥19.9
        // followed by the suffix; a price string that does not parse as a float throws here.
        holder.price_tv.setText("￥"+Float.parseFloat(adata.getPrice())/100+"起");
        // The title joins first_name, send_name and course_type_name with no separator between
        // them.
        holder.title_tv.setText(adata.getFirst_name()+adata.getSend_name()+adata.getCourse_type_name());
        holder.course_type_tv.setText(StrUtils.getInstance().getClassifyStr(adata.getFirst_name()));
        return convertView;
    }
    class ClassFlyTxtHolder {
        TextView buy_tv;
        TextView title_tv;
        TextView course_type_tv;
        TextView price_tv;
        TextView course_tv;
    }
}
