/*
 * Binds a list of OrderData to order-list rows. getView inflates the row layout only when no
 * recycled view is offered, keeps its child views in a ViewHolder stored as the view's tag, then
 * fills the title, the course type, a status label with button visibility picked from pay_states,
 * the paid amount and the order number. The three row buttons call the UserCancelOrder set through
 * setmCall: cancelling passes the order id, while continuing payment and buying again pass the row
 * position. The list given to the constructor is kept as is, so getCount and getItem read its
 * current contents.
 */
package com.soldetec.www.moduel_order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.bean.OrderData;

import java.util.List;

public class OrdeItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderData> orderBeanList;

    public OrdeItemAdapter(Context mContext, List<OrderData> orderBeanList) {
        this.mContext = mContext;
        this.orderBeanList = orderBeanList;
    }


    /**
     * May stay null or be set after rows are bound, because each click handler reads it at click
     * time and does nothing while it is null.
     */
    private UserCancelOrder mCall;

    public void setmCall(UserCancelOrder mCall) {
        this.mCall = mCall;
    }

    @Override
    public int getCount() {
        return orderBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int orderIndex, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final OrderData orderListBean = (OrderData) getItem(orderIndex);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the row root's layout_ attributes are not applied
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_item_adapter_orderitem_layout, null);
            holder.order_title = convertView.findViewById(R.id.order_title);
            holder.course_type_tv = convertView.findViewById(R.id.course_type_tv);
            // Saves the layout's own course-type text in the tag so that a recycled view that
            // showed 比赛 can be set back to it for a shop_type "1" row.
            holder.course_type_tv.setTag(holder.course_type_tv.getText());
            holder.courseinfo_ll = convertView.findViewById(R.id.courseinfo_ll);
            holder.order_time = convertView.findViewById(R.id.order_time);
            holder.teacher_tv = convertView.findViewById(R.id.teacher_tv);
            holder.zj_teacher_img = convertView.findViewById(R.id.zj_teacher_img);
            holder.fd_teacher_ll = convertView.findViewById(R.id.fd_teacher_ll);
            holder.fd_teacher_tv = convertView.findViewById(R.id.fd_teacher_tv);
            holder.fd_teacher_img = convertView.findViewById(R.id.fd_teacher_img);
            holder.fuli_tv = convertView.findViewById(R.id.fuli_tv);
            holder.status_tv = convertView.findViewById(R.id.status_tv);
            holder.order_pay = convertView.findViewById(R.id.order_pay);
            holder.order_num = convertView.findViewById(R.id.order_num);
            holder.order_time_tv = convertView.findViewById(R.id.order_time_tv);
            holder.cancel_order_tv = convertView.findViewById(R.id.cancel_order_tv);
            holder.jxpay_tv = convertView.findViewById(R.id.jxpay_tv);
            holder.payagain_tv = convertView.findViewById(R.id.payagain_tv);
            holder.wzf_rel = convertView.findViewById(R.id.wzf_rel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //商品名
        holder.order_title.setText(orderListBean.getShop_name());
        // Only shop_type "1" counts as a course and shows the course-info block; any other value
        // is shown as 比赛 with that block hidden.
        if (orderListBean.getShop_type().equals("1")) {
            holder.course_type_tv.setText((CharSequence) holder.course_type_tv.getTag());
            holder.courseinfo_ll.setVisibility(View.VISIBLE);
        } else {
            holder.course_type_tv.setText("比赛");
            holder.courseinfo_ll.setVisibility(View.GONE);
        }
        // Hidden first because a recycled view may still show it from its previous row; states 1,
        // 2 and 4 turn it back on.
        holder.wzf_rel.setVisibility(View.GONE);
        //支付状态
        if (orderListBean.getPay_states().equals("1")) {
            holder.cancel_order_tv.setVisibility(View.VISIBLE);
            holder.jxpay_tv.setVisibility(View.VISIBLE);
            holder.payagain_tv.setVisibility(View.GONE);
            holder.wzf_rel.setVisibility(View.VISIBLE);
            holder.status_tv.setText("未支付");
        } else if (orderListBean.getPay_states().equals("2")) {
            holder.cancel_order_tv.setVisibility(View.GONE);
            holder.jxpay_tv.setVisibility(View.GONE);
            holder.payagain_tv.setVisibility(View.VISIBLE);
            holder.wzf_rel.setVisibility(View.VISIBLE);
            holder.status_tv.setText("已取消");
        } else if (orderListBean.getPay_states().equals("3")) {
            holder.status_tv.setText("已删除");
        } else if (orderListBean.getPay_states().equals("4")) {
            holder.cancel_order_tv.setVisibility(View.GONE);
            holder.jxpay_tv.setVisibility(View.GONE);
            holder.payagain_tv.setVisibility(View.VISIBLE);
            holder.wzf_rel.setVisibility(View.VISIBLE);
            holder.status_tv.setText("已取消");
        } else if (orderListBean.getPay_states().equals("5")) {
            holder.status_tv.setText("退款中");
        } else if (orderListBean.getPay_states().equals("6")) {
            holder.status_tv.setText("已取消");
        } else if (orderListBean.getPay_states().equals("7")) {
            holder.status_tv.setText("支付错误");
        } else if (orderListBean.getPay_states().equals("8")) {
            holder.status_tv.setText("已支付");
        } else if (orderListBean.getPay_states().equals("9")) {
            holder.status_tv.setText("已完成");
        }
        // order_price is in hundredths, so "1999" shows as 19.99 and "100" as 1.0.
        holder.order_pay.setText("实付款：" + Float.parseFloat(orderListBean.getOrder_price()) / 100f);
        holder.order_num.setText("订单编号：" + orderListBean.getOrder_number());
        // Listeners are set on every bind so each closure holds this row's order and position,
        // replacing those left by the recycled row's earlier item.
        holder.cancel_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null) return;
                mCall.userCancelOrder(orderListBean.getOrder_id());
            }
        });
        holder.jxpay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null) return;
                mCall.userPayOrder(orderIndex);
            }
        });
        holder.payagain_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null) return;
                mCall.userPayOrderAgain(orderIndex);
            }
        });
        return convertView;
    }

    /**
     * Child views are looked up once at inflation, so rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView order_title;//商品标题
        TextView course_type_tv;//课程类型
        LinearLayout courseinfo_ll;//课程信息
        TextView order_time;//订单时间
        TextView teacher_tv;//主讲老师
        ImageView zj_teacher_img;
        LinearLayout fd_teacher_ll;//辅导老师布局
        TextView fd_teacher_tv;//辅导老师名称
        ImageView fd_teacher_img;
        TextView fuli_tv;
        TextView status_tv;//订单状态
        TextView order_pay;//订单实付款
        TextView order_num;//订单编号
        TextView order_time_tv;//订单创建时间
        TextView cancel_order_tv;//取消订单
        TextView jxpay_tv;//继续支付
        TextView payagain_tv;//重新购买
        LinearLayout wzf_rel;
        ImageView course_img;
    }

    /**
     * Row button callbacks: cancel gets the order id, and the two payment actions get the adapter
     * position, which indexes the list given to the constructor.
     */
    public interface UserCancelOrder {
        /**
         * 在订单列表上，用户取消订单
         *
         * @param orderid
         */
        void userCancelOrder(String orderid);

        /**
         * 重新下单
         *
         * @param index
         */
        void userPayOrderAgain(int index);

        /**
         * 继续支付
         *
         * @param index
         */
        void userPayOrder(int index);
    }
}
