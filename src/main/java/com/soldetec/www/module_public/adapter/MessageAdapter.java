/*
 * Binds a list of MessageBean objects to ListView rows. Each row shows the message text, the
 * creation time in yyyy-MM-dd HH:mm:ss and a dot that follows the bean's read flag. getView builds
 * or reuses a row through a tagged holder. updateItem lets a caller hide the dot on one row that
 * is on screen without redrawing the list.
 */
package com.soldetec.www.module_public.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.MessageBean;
import com.soldetec.www.module_public.config.ConstantConfig;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Rows map one-to-one to this list, which is kept as passed in; getCount returns its size, so
     * it must not be null.
     */
    private List<MessageBean> list;
    private UserMessageCall mCall;

    public void setmCall(UserMessageCall mCall) {
        this.mCall = mCall;
    }

    public MessageAdapter(Context context, List<MessageBean> list) {
        this.mContext = context;
        this.list = list;

    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null){
            hodler = new ViewHodler();
            // The row is inflated without a parent. The holder is stored as its tag so that a
            // recycled row skips the findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.public_item_messagelist,null);
            hodler.title = convertView.findViewById(R.id.message_tv_title);
            hodler.content = convertView.findViewById(R.id.message_tv_content);
            hodler.time = convertView.findViewById(R.id.message_tv_time);
            hodler.dot = convertView.findViewById(R.id.message_iv_dot);
            convertView.setTag(hodler);
        }else {
            hodler = (ViewHodler) convertView.getTag();
        }
        hodler.content.setText(list.get(position).getMessage_info());
        // created_at must hold only digits, because Long.parseLong throws NumberFormatException on
        // any other text.
        hodler.time.setText(TimeUtils.newInsantce().getDateToString(Long.parseLong(list.get(position).getCreated_at()),"yyyy-MM-dd HH:mm:ss"));
        Log.e("状态",list.get(position).getIs_read()+"----");
        // Both branches set the visibility because a recycled row keeps the dot state of the
        // message it showed before. An is_read equal to DOTSTATUS (0) shows the dot; any other
        // value hides it but keeps its space.
        if (list.get(position).getIs_read()==ConstantConfig.DOTSTATUS){
            hodler.dot.setVisibility(View.VISIBLE);
        }else {
            hodler.dot.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHodler{
        TextView title;
        TextView content;
        TextView time;
        ImageView dot;
    }

    /**
     * Hides the unread dot of an item if its row is currently on screen.
     */
    public void updateItem(ListView listView,int position){
        // Converts the adapter position to a child index among the visible rows: position 7 with
        // first visible 5 gives child 2. A row above the screen gives a negative index and a row
        // below gives a null child, and both are skipped. Only the view changes, so a later
        // getView sets the dot again from the bean's is_read.
        int index = position - listView.getFirstVisiblePosition();
        if (index>=0){
            View view = listView.getChildAt(index);
            if (view != null){
                ImageView dot = view.findViewById(R.id.message_iv_dot);
                dot.setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface UserMessageCall{
        void userDeleteMessage(int position,String m_id);
    }
}
