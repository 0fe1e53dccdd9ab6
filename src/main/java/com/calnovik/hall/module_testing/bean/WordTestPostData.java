/*
 * Holds one submitted answer (id, spelling, meaning) that callers fill with the setters. It does
 * not implement Parcelable, so it cannot be put into an Intent extra as a parcel.
 */
package com.calnovik.hall.module_testing.bean;


/**
 * 单词测试提交的一项(wordArr):单词 id、用户拼写的单词和释义。
 */
public class WordTestPostData {
    private String id;
    private String word;
    private String meaning;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

}
