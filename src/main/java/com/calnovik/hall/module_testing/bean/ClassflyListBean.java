/*
 * Wraps the classification list returned by both app_classify calls and parcels it as a typed list
 * of ClassflyListData.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassflyListBean implements Parcelable {
    private List<ClassflyListData> list;

    public List<ClassflyListData> getList() {
        return list;
    }

    public void setList(List<ClassflyListData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null, so a missing list stays null after unparcelling rather than becoming empty.
        parcel.writeTypedList(this.list);
    }

    public static final Creator<ClassflyListBean> CREATOR = new Creator<ClassflyListBean>() {
        @Override
        public ClassflyListBean createFromParcel(Parcel source) {
            return new ClassflyListBean(source);
        }

        @Override
        public ClassflyListBean[] newArray(int size) {
            return new ClassflyListBean[size];
        }
    };

    public ClassflyListBean() {

    }

    protected ClassflyListBean(Parcel pc) {
this.list= pc.createTypedArrayList(ClassflyListData.CREATOR);

    }

}
