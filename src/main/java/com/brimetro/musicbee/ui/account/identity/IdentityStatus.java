/*
 * Maps each numeric verification status code to the string and color resources used to display it.
 * The two static lookups scan values() in declaration order and return 0 when no constant has the
 * code.
 */
package com.brimetro.musicbee.ui.account.identity;

import com.brimetro.musicbee.R;

public enum IdentityStatus {

    TYPE_UN_VERIFY(-1, R.string.identity_status_un_verify, R.color.color_999999),//未实名
    TYPE_VERIFING(0, R.string.identity_status_verifing, R.color.color_3774fe),//验证中
    TYPE_VERIFY_SUCCESS(1, R.string.identity_status_verify_pass, R.color.colormusicbee),//启用
    TYPE_VERIFY_FAILED(2, R.string.identity_status_verify_unpass, R.color.color_ff4343),//验证失败
    /**
     * Code 3 has no branch in IdentityResultActivity's status switches, which leave the layout
     * unchanged for it.
     */
    TYPE_REPEAT(3, R.string.identity_status_un_verify2, R.color.color_999999);//同一身份证已经被其他用户认证


    private int code;
    private int stringRes;
    private int colorRes;


    public int getCode() {
        return code;
    }

    public int getStringRes() {
        return stringRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    IdentityStatus(int code, int stringRes, int colorRes) {
        this.code = code;
        this.stringRes = stringRes;
        this.colorRes = colorRes;
    }

    public static int getStringResByCode(int code) {
        for (IdentityStatus identityStatus : values()) {
            if (identityStatus.getCode() == code) {
                return identityStatus.getStringRes();
            }

        }
        // 0 is never a valid resource id, so callers must check for it; for example,
        // getStringResByCode(4) returns 0.
        return 0;
    }

    public static int getColorByCode(int code) {
        for (IdentityStatus identityStatus : values()) {
            if (identityStatus.getCode() == code) {
                return identityStatus.getColorRes();
            }

        }
        return 0;
    }


}
