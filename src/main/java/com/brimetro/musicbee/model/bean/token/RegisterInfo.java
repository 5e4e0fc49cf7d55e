package com.brimetro.musicbee.model.bean.token;

/**
 * What a new account is registered with: the phone and its SMS code, the password (hashed), the
 * profile (nickname, gender), an invitation code if any, the platform and the account keys.
 */
public class RegisterInfo {
    private String mobile;
    private String smsCode;
    private String password;
    private String nickName;
    private int gender;
    private String invitationCode;
    private int platform;
    private AccountKeys keys;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setKeys(AccountKeys keys) {
        this.keys = keys;
    }
}
