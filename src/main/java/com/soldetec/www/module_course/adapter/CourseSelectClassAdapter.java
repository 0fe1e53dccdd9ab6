/*
 * Shows category buttons and keeps the ids of the chosen categories in one set of strings, which
 * getStringSet hands out as the same object, so callers see every later change. Three things feed
 * the set inside getView: the select-all flag, the ids given to setHaveSelect, and taps on a
 * button. A tap adds or removes one id and then notifies the hosting Context through
 * SelectClassCall. Ids are added only while their rows are drawn, so the set only reflects rows
 * the list has already shown.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.CourseSelectClassData;
import com.soldetec.www.module_course.call.SelectClassCall;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//视频分类adapter
public class CourseSelectClassAdapter extends BaseAdapter {
    private List<CourseSelectClassData> courseSelectClassDatas;
    private Context mContext;
    private boolean isSelect=false;//是否全部选择
    /**
     * The selection result. getView reads it to decide each button's look, and the click handlers
     * change it.
     */
    private Set<String> stringSet;
    /**
     * Ids to show as already chosen. The constructor fills it with nulls, one per item, so the
     * check in getView runs but matches no real id until setHaveSelect replaces it.
     */
    private String[] haveSelect;
    private SelectClassCall mCall;

    public Set<String> getStringSet() {
        return stringSet;
    }

    public CourseSelectClassAdapter(List<CourseSelectClassData> courseSelectClassDatas, Context mContext) {
        this.courseSelectClassDatas = courseSelectClassDatas;
        this.mContext = mContext;
        stringSet=new HashSet<>();
        haveSelect=new String[courseSelectClassDatas.size()];
        // The Context must implement SelectClassCall, or this cast throws ClassCastException when
        // the adapter is built.
        mCall=(SelectClassCall)mContext;
    }

    public void setHaveSelect(String[] haveSelect) {
        this.haveSelect = haveSelect;
    }

    /**
     * Turning select-all off empties the set, so rows then show as chosen only through haveSelect
     * or a new tap. Turning it on adds ids only as getView redraws rows, and this method does not
     * trigger a redraw itself.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        if(!select){
            stringSet.clear();
        }
    }

    @Override
    public int getCount() {
        return courseSelectClassDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return courseSelectClassDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CourseSelectClassHolder holder;
        final CourseSelectClassData data=(CourseSelectClassData)getItem(i);
        if(view==null){
            holder=new CourseSelectClassHolder();
            view=View.inflate(mContext, R.layout.course_selecrclass_item,null);
            holder.button=(TextView)view.findViewById(R.id.class_bt);
            view.setTag(holder);
        }else{
            holder=(CourseSelectClassHolder)view.getTag();
        }

        holder.button.setText(data.getTitle());

        // With select-all on, every drawn row is styled as chosen and its id is recorded, whatever
        // the set held before.
        if(isSelect){
            holder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
            holder.button.setTextColor(Color.WHITE);
            stringSet.add(data.getId());

        }else {
            boolean chosen=stringSet.contains(data.getId());
            holder.button.setBackgroundResource(chosen?R.drawable.course_selectclass_yes_bg:R.drawable.course_selectclass_no_bg);
            holder.button.setTextColor(chosen?Color.WHITE:mContext.getResources().getColor(R.color.course_rl_bg));

            // A null or empty haveSelect skips the check, and the row keeps the state set above.
            if(haveSelect!=null&&haveSelect.length!=0){
                List<String> selectList= Arrays.asList(haveSelect);
                // Example: with haveSelect {"3"} and an empty set, the row with id "3" is added to
                // the set and styled as chosen, and a row with id "4" is styled as not chosen.
                if(chosen||selectList.contains(data.getId())){
                    stringSet.add(data.getId());
                    holder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
                    holder.button.setTextColor(Color.WHITE);
                }else {
                    holder.button.setBackgroundResource(R.drawable.course_selectclass_no_bg);
                    holder.button.setTextColor(mContext.getResources().getColor(R.color.course_rl_bg));
                }
            }
        }
        final CourseSelectClassHolder finalHolder = holder;
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap toggles membership. Removing the id restores the unselected background and
                // colour, and adding it applies the chosen style.
                if(stringSet.contains(data.getId())){
                    stringSet.remove(data.getId());
                    finalHolder.button.setBackgroundResource(R.drawable.course_selectclass_no_bg);
                    finalHolder.button.setTextColor(mContext.getResources().getColor(R.color.course_rl_bg));
                }else{
                    stringSet.add(data.getId());
                    finalHolder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
                    finalHolder.button.setTextColor(Color.WHITE);
                }

                // Called after every toggle, so the host can read getStringSet at once.
                mCall.userSelectOcc();
            }
        });

        return view;
    }
    class CourseSelectClassHolder{
        TextView button;
    }
}
