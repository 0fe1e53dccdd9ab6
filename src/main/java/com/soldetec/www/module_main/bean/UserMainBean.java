/*
 * Describes one resource entry: an int resource id, a name, a Class, and optionally a path, a gold
 * value and a needLogin flag. Three public constructors fill different subsets of these and leave
 * the rest null or false. writeToParcel writes the six fields in a fixed order, serializing the
 * Class and storing the flag as one byte. The Parcel constructor reads them back in that same
 * order.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资源bean类
 */

public class UserMainBean implements Parcelable {
    private int resId;
    private String resName;
    private Class resClass;
    private String path;
    private String goldNum;
    private boolean needLogin;// 点击进入需要登录

    /**
     * Leaves path set but needLogin false, so isNeedLogin reports false for entries built this
     * way.
     */
    public UserMainBean(int resId, String resName, Class resClass, String path, String goldNum) {
        this.resId = resId;
        this.resName = resName;
        this.resClass = resClass;
        this.path = path;
        this.goldNum = goldNum;
    }

    /**
     * Leaves goldNum null. This is the only public constructor that can set needLogin, since the
     * class has no setter for it.
     */
    public UserMainBean(int resId, String resName, Class resClass, String path, boolean needLogin) {
        this.resId = resId;
        this.resName = resName;
        this.resClass = resClass;
        this.path = path;
        this.needLogin = needLogin;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Sets only the id, name and class; path and goldNum stay null and needLogin stays false.
     */
    public UserMainBean(int resId, String resName, Class resClass) {
        this.resId = resId;
        this.resName = resName;
        this.resClass = resClass;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public Class getResClass() {
        return resClass;
    }

    public void setResClass(Class resClass) {
        this.resClass = resClass;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resId);
        dest.writeString(this.resName);
        // Class implements Serializable, so the Class object goes through Java serialization here;
        // readSerializable returns it as a Serializable, and the constructor casts it back.
        dest.writeSerializable(this.resClass);
        dest.writeString(this.path);
        dest.writeString(this.goldNum);
        // The flag is stored as byte 1 or 0, and the constructor turns any non-zero byte back into
        // true.
        dest.writeByte(this.needLogin ? (byte) 1 : (byte) 0);
    }

    protected UserMainBean(Parcel in) {
        this.resId = in.readInt();
        this.resName = in.readString();
        this.resClass = (Class) in.readSerializable();
        this.path = in.readString();
        this.goldNum = in.readString();
        this.needLogin = in.readByte() != 0;
    }

    public static final Creator<UserMainBean> CREATOR = new Creator<UserMainBean>() {
        @Override
        public UserMainBean createFromParcel(Parcel source) {
            return new UserMainBean(source);
        }

        @Override
        public UserMainBean[] newArray(int size) {
            return new UserMainBean[size];
        }
    };
}
