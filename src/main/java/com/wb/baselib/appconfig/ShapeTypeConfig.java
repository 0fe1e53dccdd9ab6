/*
 * Lists the share targets, each carrying an int code from 0 to 5. from maps a code back to its
 * constant and getType returns the code, so the two round-trip for every defined value.
 */
package com.wb.baselib.appconfig;

public enum ShapeTypeConfig {
    /**
     * QQ分享类型
     */
    QQ(0),
    /**
     * QQ空间分享类型
     */
    QQZONE(1),
    /**
     * 微信
     */
    WX(2),
    /**
     * 微信朋友圈
     */
    WXP(3),
    /**
     * 新浪微博
     */
    SINA(4),
    /**
     * 复制链接
     */
    COPYLINK(5);
    /**
     * 分享类型
     */
    private int type;

    ShapeTypeConfig(int type) {
        this.type = type;
    }

    /**
     * 根据分享类型值返回分享类型
     *
     * @param type 分享类型的值
     * @return 分享类型
     */
    public static ShapeTypeConfig from(int type) {
        switch (type) {
            case 0:
                return ShapeTypeConfig.QQ;
            case 1:
                return ShapeTypeConfig.QQZONE;
            case 2:
                return ShapeTypeConfig.WX;
            case 3:
                return ShapeTypeConfig.WXP;
            case 4:
                return ShapeTypeConfig.SINA;
            case 5:
                return ShapeTypeConfig.COPYLINK;
            // Any code outside 0 to 5, such as -1 or 6, falls back to QQ, so an unknown value
            // cannot be told apart from 0.
            default:
                return ShapeTypeConfig.QQ;
        }
    }

    public int getType() {
        return type;
    }
}
