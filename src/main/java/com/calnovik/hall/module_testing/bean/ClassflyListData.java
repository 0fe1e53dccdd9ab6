/*
 * Holds one classification entry (id, classify_id, name) and moves it between components as a
 * Parcelable. The class has only getters, so the parcel constructor is the only code here that
 * fills the fields. writeToParcel and the protected constructor must stay in the same field order.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 题库分类(app_classify 的一项):分类 id(id 与 classify_id)和名称。
 */
public class ClassflyListData implements Parcelable {
    private String id;
    private String classify_id;
    private String name;

    public ClassflyListData() {
    }

    public String getId() {
        return id;
    }

    public String getClassify_id() {
        return classify_id;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads in exactly the order writeToParcel writes (id, classify_id, name); changing one order
     * without the other silently swaps values between fields.
     */
    protected ClassflyListData(Parcel in) {
        this.id = in.readString();
        this.classify_id = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.classify_id);
        dest.writeString(this.name);
    }

    public static final Creator<ClassflyListData> CREATOR = new Creator<ClassflyListData>() {
        @Override
        public ClassflyListData createFromParcel(Parcel in) {
            return new ClassflyListData(in);
        }

        @Override
        public ClassflyListData[] newArray(int size) {
            return new ClassflyListData[size];
        }
    };
}
