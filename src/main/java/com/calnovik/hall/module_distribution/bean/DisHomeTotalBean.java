/*
 * Four summary strings returned by getDisHomeTotal (order_count, divide_into, pay_price and
 * today_divide), with accessors and Parcelable support that writes and reads them in one fixed
 * order.
 */
package com.calnovik.hall.module_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DisHomeTotalBean implements Parcelable {

    /**
     * Counts and amounts are text, so a screen can show them unchanged, but a sum needs parsing
     * first: "1.5" + "2" joined as strings gives "1.52", not 3.5.
     */
    private String order_count;
    private String divide_into;
    private String pay_price;
    private String today_divide;

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getDivide_into() {
        return divide_into;
    }

    public void setDivide_into(String divide_into) {
        this.divide_into = divide_into;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getToday_divide() {
        return today_divide;
    }

    public void setToday_divide(String today_divide) {
        this.today_divide = today_divide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four values in the same order; keeping both sides in
        // step is what lets the object pass through a Parcel intact.
        dest.writeString(this.order_count);
        dest.writeString(this.divide_into);
        dest.writeString(this.pay_price);
        dest.writeString(this.today_divide);
    }

    public DisHomeTotalBean() {
    }

    protected DisHomeTotalBean(Parcel in) {
        this.order_count = in.readString();
        this.divide_into = in.readString();
        this.pay_price = in.readString();
        this.today_divide = in.readString();
    }

    public static final Creator<DisHomeTotalBean> CREATOR = new Creator<DisHomeTotalBean>() {
        @Override
        public DisHomeTotalBean createFromParcel(Parcel source) {
            return new DisHomeTotalBean(source);
        }

        @Override
        public DisHomeTotalBean[] newArray(int size) {
            return new DisHomeTotalBean[size];
        }
    };
}
