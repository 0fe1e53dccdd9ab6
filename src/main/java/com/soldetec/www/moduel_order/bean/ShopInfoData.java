/*
 * Holds shop details: id, name, image, prices, a discount and lists of teachers and coupons.
 * Several getters read a shop_-prefixed field under a shorter name; for example, getTitle returns
 * shop_name and getPrice returns shop_price. It declares the Parcelable members: describeContents,
 * writeToParcel, a Parcel constructor and CREATOR.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetec.www.module_course.bean.CourseCouponData;
import com.soldetec.www.module_course.bean.TeacherData;

import java.util.List;

public class ShopInfoData implements Parcelable {

    private String shop_id;
    private String shop_name;
    private String shop_img;
    /**
     * Prices, the can-buy value and the discount are kept as Strings, so any comparison or
     * arithmetic on them needs parsing by the caller first.
     */
    private String shop_price;
    private String shop_can_buy;
    private String shop_base_price;
    private String shop_deadline;
    private String activity_min_discount;
    private String valid_day;
    /**
     * teachers and coupons use types from the course module. getCoupon_list hands back the coupons
     * list itself, so changes a caller makes to that list are seen by this object.
     */
    private List<TeacherData> teachers;
    private List<CourseCouponData> coupons;

    public String getId() {
        return shop_id;
    }

    public void setId(String id) {
        this.shop_id = id;
    }

    public String getTitle() {
        return shop_name;
    }

    public void setTitle(String title) {
        this.shop_name = title;
    }

    public String getPrice() {
        return shop_price;
    }

    public void setPrice(String price) {
        this.shop_price = price;
    }

    public List<CourseCouponData> getCoupon_list() {
        return coupons;
    }

    public String getShopImg() {
        return shop_img;
    }

    public String getCanBuy() {
        return shop_can_buy;
    }

    public String getBasePrice() {
        return shop_base_price;
    }

    public String getDiscount() {
        return activity_min_discount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected ShopInfoData(Parcel in) {

    }

    public static final Creator<ShopInfoData> CREATOR = new Creator<ShopInfoData>() {
        @Override
        public ShopInfoData createFromParcel(Parcel source) {
            return new ShopInfoData(source);
        }

        @Override
        public ShopInfoData[] newArray(int size) {
            return new ShopInfoData[size];
        }
    };
}
