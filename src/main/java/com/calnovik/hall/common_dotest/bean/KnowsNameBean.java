/*
 * Holds one knowledge-point name and passes it through a Parcel as a single string, which
 * writeToParcel writes and the Parcel constructor reads back.
 */
package com.calnovik.hall.common_dotest.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 知识点类。
 */
public class KnowsNameBean implements Parcelable {
	/**
	 * Defaults to an empty string rather than null.
	 */
	public String name = "";

	public String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
	}

	public KnowsNameBean() {
	}

	protected KnowsNameBean(Parcel in) {
		// If a null name was written, readString returns null here and replaces the empty-string
		// default.
		name = in.readString();
	}

	public static final Creator<KnowsNameBean> CREATOR = new Creator<KnowsNameBean>() {
		@Override
		public KnowsNameBean createFromParcel(Parcel source) {
			return new KnowsNameBean(source);
		}

		@Override
		public KnowsNameBean[] newArray(int size) {
			return new KnowsNameBean[size];
		}
	};
}
