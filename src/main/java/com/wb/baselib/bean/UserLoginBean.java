/*
 * Carries the logged-in user's profile, contact, account-binding and coin fields through plain
 * accessors with no logic. Every String field starts null and every int field starts 0 until it is
 * set or read from the stored JSON, so a freshly built object reads as not renamed, not signed
 * today and with push turned off. Values that look numeric, such as age, level and the two coin
 * balances, are kept as strings.
 */
package com.wb.baselib.bean;

/**
 * The logged-in user as this app keeps it. AppLoginUserInfoUtils stores it as JSON, so the field
 * names are only used there.
 */
public class UserLoginBean {
    //用户id
    private String uid;
    //头像地址
    private String userAval;
    //生日
    private String userBri;
    //手机号
    private String userPhone;
    //性别
    private String userSex;
    //接口令牌，放在请求头authorization中
    private String userToken;
    //账号状态
    private String userAcc;
    //昵称
    private String userNiceName;
    //个性签名
    private String userExt;
    /**
     * Holds exactly what was passed to setUserPwd; no accessor changes the value.
     */
    private String userPwd;
    //年龄
    private String userAge;
    //真实姓名
    private String userRealName;
    //所选分类
    private String classify_name;
    //等级
    private String userLevel;
    //学校
    private String userSchool;
    //年级
    private String userGrade;
    //紧急联系人
    private String emergency_name;
    //紧急联系人电话
    private String emergency_mobile;
    //地址
    private String userAddress;
    //是否申请过1对1，"1"为是
    private String is_1v1;
    private String course_1v1;
    //星星币
    private String starCoin;
    //星光币
    private String starLight;
    /**
     * Null until setWxOpenID is called, and kept apart from wxAccount, which holds the bound
     * nickname.
     */
    private String wxOpenID;
    private String QQOpenID;
    //1对1目标
    private String goal;
    //1对1语种
    private String language;
    //用户名
    private String userName;
    //是否改过名字，1为改过
    private int renamed;
    //绑定的微信昵称
    private String wxAccount;
    //绑定的QQ昵称
    private String QQAccount;
    //今日是否签到，大于0为已签到
    private int todaySign;
    //消息推送开关，1为开
    private int msgOpen;

    /**
     * No accessor checks its input: every setter stores the value as given, including null.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserAval() {
        return userAval;
    }

    public void setUserAval(String userAval) {
        this.userAval = userAval;
    }

    public void setUserBri(String userBri) {
        this.userBri = userBri;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    /**
     * Returned as stored, with no check, and null until setUserToken is called.
     */
    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserAcc(String userAcc) {
        this.userAcc = userAcc;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public void setUserExt(String userExt) {
        this.userExt = userExt;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    /**
     * Kept as a string like the other numeric profile values, and no range is checked.
     */
    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    /**
     * Level is also a string, so compare it only after parsing it as a number, since "10" sorts
     * before "9" as text.
     */
    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public void setUserSchool(String userSchool) {
        this.userSchool = userSchool;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(String userGrade) {
        this.userGrade = userGrade;
    }

    public String getEmergency_name() {
        return emergency_name;
    }

    public void setEmergency_name(String emergency_name) {
        this.emergency_name = emergency_name;
    }

    /**
     * Paired with emergency_name, but each is set separately, so one may be null while the other
     * is filled.
     */
    public String getEmergency_mobile() {
        return emergency_mobile;
    }

    public void setEmergency_mobile(String emergency_mobile) {
        this.emergency_mobile = emergency_mobile;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    /**
     * "1" means applied, so compare with "1".equals(getIs_1v1()), which also handles null without
     * an exception.
     */
    public String getIs_1v1() {
        return is_1v1;
    }

    public void setIs_1v1(String is_1v1) {
        this.is_1v1 = is_1v1;
    }

    public void setCourse_1v1(String course_1v1) {
        this.course_1v1 = course_1v1;
    }

    /**
     * A string, so arithmetic needs parsing first: "12" through Integer.parseInt gives 12, while
     * parsing null or an empty value throws.
     */
    public String getStarCoin() {
        return starCoin;
    }

    public void setStarCoin(String starCoin) {
        this.starCoin = starCoin;
    }

    /**
     * The star-light balance is kept apart from starCoin, and each has its own setter, so updating
     * one leaves the other unchanged.
     */
    public String getStarLight() {
        return starLight;
    }

    public void setStarLight(String starLight) {
        this.starLight = starLight;
    }

    public String getWxOpenID() {
        return wxOpenID;
    }

    public void setWxOpenID(String wxOpenID) {
        this.wxOpenID = wxOpenID;
    }

    public String getQQOpenID() {
        return QQOpenID;
    }

    public void setQQOpenID(String QQOpenID) {
        this.QQOpenID = QQOpenID;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Only 1 means renamed; the default 0 and any other value read as not renamed.
     */
    public int getRenamed() {
        return renamed;
    }

    public void setRenamed(int renamed) {
        this.renamed = renamed;
    }

    public String getWxAccount() {
        return wxAccount;
    }

    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }

    public String getQQAccount() {
        return QQAccount;
    }

    /**
     * The bound QQ nickname is stored separately from QQOpenID, so setting one does not touch the
     * other.
     */
    public void setQQAccount(String QQAccount) {
        this.QQAccount = QQAccount;
    }

    /**
     * Any value above 0 counts as signed today, so 1 and 3 both mean signed and 0 means not
     * signed.
     */
    public int getTodaySign() {
        return todaySign;
    }

    public void setTodaySign(int todaySign) {
        this.todaySign = todaySign;
    }

    /**
     * Only 1 means push is on, so the default 0 reads as off until setMsgOpen(1) is called.
     */
    public int getMsgOpen() {
        return msgOpen;
    }

    public void setMsgOpen(int msgOpen) {
        this.msgOpen = msgOpen;
    }
}
