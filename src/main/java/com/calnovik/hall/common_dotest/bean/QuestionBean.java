/*
 * Holds one exam question and its nested sub-questions, which are grouped into QuestionPart lists,
 * and passes it between Android components as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. It then calls configOptions to turn the raw
 * ques_option structure into the seri_ptions option list, and configFill to derive the ques_fill
 * section codes. configFill must run after configOptions because it inspects seri_ptions.
 * setUserAnswer and getAllIds reach sub-questions through parts.
 */
package com.calnovik.hall.common_dotest.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnovik.hall.common_dotest.config.QuestionTypeConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QuestionBean implements Parcelable {
    /**
     * Status codes returned by isRight, one per answer slot read from json_seri.
     */
    public static Integer ANSWER_RIGHT = 1;
    public static Integer ANSWER_WRONG = 2;
    public static Integer ANSWER_UNDO = 3;
    public static Integer ANSWER_NEEDCHECK = 4;
    public static Integer ANSWER_CHECKED = 5;

    /**
     * Section codes that configFill appends to ques_fill in the order stem, file, option, then
     * either parts or answer.
     */
    public static Integer QUES_STEM = 0;
    public static Integer QUES_FILE = 1;
    public static Integer QUES_OPTION = 2;
    public static Integer QUES_PARTS = 3;
    public static Integer QUES_ANSWER = 4;



    private Integer id = 0;
    private Integer knows_id = 0;
    private Integer classify_id = 0;
    private Integer parent_id = 0;
    private Integer ques_type = 0;
    private String ques_stem = "";
    private String ques_stem_text = "";
    private String right_answer = "";
    private String ques_analysis = "";
    private Integer ques_difficulty = 1;
    private Double question_score = 0.0d;
    private Integer in_model_number = 0;
    private Integer question_number = 0;
    private Integer total_model_number = 0;
    private Integer report_id = 0;
    private String user_answer = "";
    private Integer is_sub = 0;
    private Integer report_time_long = 0;
    private String json_seri = "";
    private String teacher_answer = "";

    private List<QuestionAttachFile> file;
    private List<QuestionPart> parts;
    /**
     * Filled only by configOptions, which returns early once this list has entries, so it is built
     * at most once per instance.
     */
    private List<UserOptionBean> seri_ptions  = new ArrayList<>();
    private List<KnowsNameBean> knows;

    /**
     * Raw option data whose shape depends on ques_type: a list of content/answer objects for types
     * up to TEST_TKT, or an object with pre and back lists for TEST_LXT and MATERIAL_WXTK.
     */
    private Object ques_option;

    /**
     * Calls neither configOptions nor configFill, so a bean built this way gets options and
     * section codes only when a caller invokes them.
     */
    public QuestionBean(){
        knows = new ArrayList<>();
        ques_fill = new ArrayList<>();
    }

    /**
     * Each nullable number is preceded by a presence byte, where 0 means null. total_model_number,
     * json_seri and teacher_answer are not in the parcel, so they come back as 0, empty and empty,
     * and knows stays null.
     */
    protected QuestionBean(Parcel in) {

        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            knows_id = null;
        } else {
            knows_id = in.readInt();
        }
        if (in.readByte() == 0) {
            classify_id = null;
        } else {
            classify_id = in.readInt();
        }
        if (in.readByte() == 0) {
            parent_id = null;
        } else {
            parent_id = in.readInt();
        }
        if (in.readByte() == 0) {
            ques_type = null;
        } else {
            ques_type = in.readInt();
        }
        ques_stem = in.readString();
        ques_stem_text = in.readString();
        // options were written as JSON, parse them back into a plain object
        this.ques_option = new Gson().fromJson(in.readString(), Object.class);
        right_answer = in.readString();
        ques_analysis = in.readString();
        if (in.readByte() == 0) {
            ques_difficulty = null;
        } else {
            ques_difficulty = in.readInt();
        }
        if (in.readByte() == 0) {
            question_score = null;
        } else {
            question_score = in.readDouble();
        }
        if (in.readByte() == 0) {
            in_model_number = null;
        } else {
            in_model_number = in.readInt();
        }
        if (in.readByte() == 0) {
            question_number = null;
        } else {
            question_number = in.readInt();
        }
        if (in.readByte() == 0) {
            report_id = null;
        } else {
            report_id = in.readInt();
        }
        user_answer = in.readString();
        if (in.readByte() == 0) {
            is_sub = null;
        } else {
            is_sub = in.readInt();
        }
        if (in.readByte() == 0) {
            report_time_long = null;
        } else {
            report_time_long = in.readInt();
        }
        file = in.createTypedArrayList(QuestionAttachFile.CREATOR);
        parts = in.createTypedArrayList(QuestionPart.CREATOR);
        // configOptions must come first because configFill adds QUES_OPTION only when seri_ptions
        // already has entries. ques_fill has no field initializer, so it is created here before
        // the fill.
        configOptions();
        ques_fill = new ArrayList<>();
        configFill();
    }

    public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
        @Override
        public QuestionBean createFromParcel(Parcel in) {
            return new QuestionBean(in);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            return new QuestionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order and presence bytes must match the Parcel constructor field for field.
     * ques_option goes out as a Gson JSON string, and a null option becomes the text null, which
     * Gson reads back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(id);
        }
        if (knows_id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(knows_id);
        }
        if (classify_id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(classify_id);
        }
        if (parent_id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(parent_id);
        }
        if (ques_type == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(ques_type);
        }
        parcel.writeString(ques_stem);
        parcel.writeString(ques_stem_text);
        Gson gson = new Gson();
        String optionString = gson.toJson(ques_option);
        parcel.writeString(optionString);
        parcel.writeString(right_answer);
        parcel.writeString(ques_analysis);
        if (ques_difficulty == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(ques_difficulty);
        }
        if (question_score == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(question_score);
        }
        if (in_model_number == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(in_model_number);
        }
        if (question_number == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(question_number);
        }

        if (report_id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(report_id);
        }

        parcel.writeString(user_answer);
        if (is_sub == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(is_sub);
        }
        if (report_time_long == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(report_time_long);
        }

        // Each sub-question in parts is written through its own writeToParcel, so the format
        // recurses to any depth.
        parcel.writeTypedList(file);
        parcel.writeTypedList(parts);


    }

    public Integer getQuesType(){
        return ques_type;
    }
    public Integer getQuestionNumber(){
        return question_number;
    }
    public String getQuestionStem(){
        return ques_stem;
    }
    public String getAnalysis(){
        return ques_analysis;
    }

    public Integer getInModelNumber(){
        return in_model_number;
    }

    public Integer getID(){
        return id;
    }

    public String getUserAnswer(){
        return user_answer;
    }

    public Integer getTotalModelNumber(){
        return total_model_number;
    }

    /**
     * Sets the answer here when targetId equals this id; otherwise it passes the call to every
     * sub-question in every part, and those recurse the same way, so a match at any depth is
     * updated. With no parts nothing changes. Example: targetId 12 on parent 10 leaves the parent
     * untouched and updates the sub-question with id 12.
     */
    public void setUserAnswer(Integer targetId,String user_answer){
        if (targetId.intValue() == id){
            this.user_answer = user_answer;
        }else{
            if (parts == null){
                return;
            }
            if (parts.size() == 0){
                return;
            }
            for (QuestionPart part:parts){
                for (QuestionBean bean:part.getQuestions()){
                    bean.setUserAnswer(targetId,user_answer);
                }
            }
        }
    }

    public String getTeacherAnswer(){
        return teacher_answer;
    }

    /**
     * Returns this id first, then the ids of direct sub-questions in part order; children are
     * asked for getID, not getAllIds, so deeper levels are left out. Example: id 10 with parts
     * [[11,12],[13]] gives [10, 11, 12, 13].
     */
    public List<Integer> getAllIds(){
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        if (parts != null){
            if (parts.size() > 0){
                for (QuestionPart part:parts){
                    for (QuestionBean bean:part.getQuestions()){
                        ids.add(bean.getID());
                    }
                }
            }
        }
        return ids;
    }

    public String getRightAnswer(){
        return right_answer;
    }


    /**
     * Returns the live list, so a caller that changes it changes this bean's options.
     */
    public List<UserOptionBean> getOptionsList(){
        return seri_ptions;
    }

    /**
     * json_seri is a comma-separated list of status codes, one per slot. Example: ",1,2," splits
     * to ["", "1", "2"] because String.split drops trailing empty strings. Index 0 is empty and
     * index 3 is past the end, so both give ANSWER_UNDO, while index 1 parses to ANSWER_RIGHT. A
     * non-numeric entry makes parseInt throw NumberFormatException.
     */
    public Integer isRight(Integer index){
        String[] answers = json_seri.split(",");
        if (index >= answers.length){
            return ANSWER_UNDO;
        }

        if (answers[index].length() == 0){
            return ANSWER_UNDO;
        }

        return Integer.parseInt(answers[index]);
    }

    public Integer getQuesTime(){
        return report_time_long;
    }

    public void setQuesTime(Integer time){
        report_time_long = time;
    }


    /**
     * Flattens the questions of every part into one list, one level deep; parts must be non-null
     * here.
     */
    public List<QuestionBean> partsQuestion(){
        List<QuestionBean> beans = new ArrayList<>();
        for (QuestionPart part:parts){
            beans.addAll(part.questions);
        }
        return beans;
    }

    public void setTotalModelNumber(int number){
        this.total_model_number = number;
    }

    public List<QuestionPart> parts(){
        return parts;
    }

    /**
     * Returns the first attachment with a non-empty path regardless of its type, or an empty
     * string when there is none; file must be non-null.
     */
    public String getFilePath(){
        for (QuestionAttachFile file:this.file){
            if (file.file_path.length() > 0){
                return file.file_path;
            }
        }
        return "";
    }

    /**
     * Keeps attachment order and collects only non-empty paths whose file_type equals the literal
     * below.
     */
    public List<String> getImageFile(){
        List<String> images = new ArrayList<>();
        for (QuestionAttachFile file:this.file){
            if (file.file_type.equals("图片")){
                if (file.file_path.length() > 0){
                    images.add(file.file_path);
                }
            }
        }
        return images;
    }

    /**
     * Same filter as getImageFile, with a different type literal.
     */
    public List<String> getMusicPath(){
        List<String> musics = new ArrayList<>();
        for (QuestionAttachFile file:this.file){
            if (file.file_type.equals("音频")){
                if (file.file_path.length() > 0){
                    musics.add(file.file_path);
                }
            }
        }
        return musics;
    }

    /**
     * Stays null until a constructor or configFill creates it.
     */
    private List<Integer> ques_fill;

    public List<Integer> getQuesFill(){
        return ques_fill;
    }

    // Collects which sections (stem, files, options, parts or answer) this question shows
    public void configFill(){
        if (ques_fill == null){
            ques_fill = new ArrayList<>();
        }
        if (ques_fill.size() > 0){
            return;
        }
        if (ques_stem != null){
            if (ques_stem.length() > 0){
                ques_fill.add(QUES_STEM);
            }
        }

        if (file != null){
            if (file.size() > 0){
                ques_fill.add(QUES_FILE);
            }
        }

        if (seri_ptions != null){
            if (seri_ptions.size() > 0){
                ques_fill.add(QUES_OPTION);
            }
        }

        if (parts != null && parts.size() > 0){
            ques_fill.add(QUES_PARTS);
        }else{
            ques_fill.add(QUES_ANSWER);
        }

    }

    /**
     * Serializes ques_option back to JSON with Gson and parses that into a type chosen by
     * ques_type; a type that matches no branch leaves seri_ptions empty.
     */
    public void configOptions(){
        if (seri_ptions.size() > 0){
            return;
        }

        if (ques_option == null){
            return;
        }

        Gson gson = new Gson();
        String needParse = gson.toJson(ques_option);
        if (needParse.length() == 0){
            return;
        }
        // Expects a JSON array; each element's content becomes the option text and its answer
        // becomes the option name.
        if (ques_type <= QuestionTypeConfig.TEST_TKT){
            Type type = new TypeToken<List<QuesOptionBean>>(){
            }.getType();
            List<QuesOptionBean> options = gson.fromJson(needParse,type);
            for (QuesOptionBean mOption:options){
                UserOptionBean beanOption = new UserOptionBean();
                beanOption.setOptionContext(mOption.content);
                beanOption.setOptionName(mOption.answer);
                seri_ptions.add(beanOption);
            }
        }else if (ques_type == QuestionTypeConfig.TEST_LXT){
            QuestionPartOption partOptions = gson.fromJson(needParse,QuestionPartOption.class);
            for (QuestionPartOptionItem item:partOptions.pre){
                UserOptionBean bean = new UserOptionBean();
                bean.setOptionContext(item.content);
                bean.setOptionName(item.index);
                seri_ptions.add(bean);
            }

            for (QuestionPartOptionItem item:partOptions.back){
                UserOptionBean bean = new UserOptionBean();
                bean.setOptionContext(item.content);
                bean.setOptionName(item.index);
                seri_ptions.add(bean);
            }
        }else if (ques_type == QuestionTypeConfig.MATERIAL_WXTK){
            QuestionPartOption partOptions = gson.fromJson(needParse,QuestionPartOption.class);
            for (int i = 0;i < partOptions.pre.size();i++){
                UserOptionBean bean = new UserOptionBean();
                QuestionPartOptionItem item = partOptions.pre.get(i);
                QuestionPartOptionItem allItem = partOptions.back.get(i);
                bean.setOptionName(item.index);
                bean.setOptionContext(allItem.content);
                seri_ptions.add(bean);
            }

            for (QuestionPartOptionItem item:partOptions.back){
                UserOptionBean bean = new UserOptionBean();
                bean.setOptionContext(item.content);
                bean.setOptionName(item.index);
                seri_ptions.add(bean);
            }

        }
    }
}
