/*
 * One node in a tree of entries: six strings for the node's id, classify id and name, its parent
 * id, and its ques and right counts, plus a child list of the same type. Parceling recurses.
 * writeToParcel writes the child list through writeTypedList, which calls writeToParcel on every
 * child. The Parcel constructor rebuilds the children through this class's own CREATOR, so a whole
 * subtree travels with its root.
 */
package com.calnovik.hall.module_testing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SaveListData implements Parcelable {
    private String classify_id;
    private String parent_id;
    private String id;
    private String classify_name;
    private String ques_count;
    private String right_count;
    /**
     * Children of this node. A null list stays null after a round trip because writeTypedList
     * writes length -1 for it, so code walking the tree checks for null as well as empty.
     */
    private List<SaveListData> child;

    public List<SaveListData> getChild() {
        return child;
    }

    public void setChild(List<SaveListData> child) {
        this.child = child;
    }

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public String getQues_count() {
        return ques_count;
    }

    public void setQues_count(String ques_count) {
        this.ques_count = ques_count;
    }

    public String getRight_count() {
        return right_count;
    }

    public void setRight_count(String right_count) {
        this.right_count = right_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings then the child list in fixed order; the Parcel constructor reads them in the same sequence.
        dest.writeString(this.classify_id);
        dest.writeString(this.parent_id);
        dest.writeString(this.id);
        dest.writeString(this.classify_name);
        dest.writeString(this.ques_count);
        dest.writeString(this.right_count);
        dest.writeTypedList(this.child);
    }

    public SaveListData() {
    }

    protected SaveListData(Parcel in) {
        this.classify_id = in.readString();
        this.parent_id = in.readString();
        this.id = in.readString();
        this.classify_name = in.readString();
        this.ques_count = in.readString();
        this.right_count = in.readString();
        // Reuses this class's CREATOR, which is the recursive step. For a root with two children
        // that each hold one child, five nodes are read in depth-first order: root, first child,
        // its child, second child, its child.
        this.child = in.createTypedArrayList(SaveListData.CREATOR);
    }

    public static final Parcelable.Creator<SaveListData> CREATOR = new Parcelable.Creator<SaveListData>() {
        @Override
        public SaveListData createFromParcel(Parcel source) {
            return new SaveListData(source);
        }

        @Override
        public SaveListData[] newArray(int size) {
            return new SaveListData[size];
        }
    };
}
