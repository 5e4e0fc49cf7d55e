/*
 * Validates form input strings. Every check except the nickname one writes its outcome into a
 * VerifyResult supplied by the caller; the nickname check returns a new one. Each check tests its
 * conditions in a fixed order and stops at the first failure, so hintResId holds the string
 * resource for that failure while isValid stays false. On success only isValid is set to true.
 */
package com.brimetro.musicbee.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.text.NickNameFilter;

import java.util.regex.Pattern;

public class VerifyTextUtils {

  /**
   * Methods only set these fields and never clear them, so use a fresh instance for each check. A
   * new instance starts invalid with hintResId 0, and hintResId keeps that value on success.
   */
  public static class VerifyResult {
    public boolean isValid = false;
    public int hintResId = 0;
  }

  public static void verifyRequiredField(VerifyResult result, String content) {
    if (TextUtils.isEmpty(content)) {
      result.hintResId = R.string.required_field_text;
    } else {
      result.isValid = true;
    }
  }

  /**
   * Only the length and the first character are checked. "13800000000" passes, "2380000000" fails
   * on length (10 characters), and "23800000000" fails on the leading digit.
   */
  public static void verifyCnPhone(VerifyResult result, String phone) {
    if (TextUtils.isEmpty(phone)) {
      result.hintResId = R.string.required_field_text;
    } else if (phone.length() != 11) {
      result.hintResId = R.string.required_field_text_11;
    } else if (!phone.substring(0, 1).equals("1")) {
      result.hintResId = R.string.required_field_text_1;
    } else {
      result.isValid = true;
    }
  }

  /**
   * Mismatch is tested before length, so "abc"/"abd" gets the mismatch hint while "abc"/"abc" gets
   * the minimum-length hint. Eight characters is the shortest accepted.
   */
  public static void verifyPassword(VerifyResult result, String pwd, String confirmPwd) {
    if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(confirmPwd)) {
      if (!TextUtils.equals(pwd, confirmPwd)) {
        result.hintResId = R.string.setting_username_password_not_equal;
      } else if (pwd.length() < 8) {
        result.hintResId = R.string.password_minimum_length_text;
      } else {
        result.isValid = true;
      }
    } else {
      result.hintResId = R.string.required_field_text;
    }
  }

  /**
   * The old password only has to be non-empty; it is never compared with the new one.
   */
  public static void verifyPassword(VerifyResult result, String oldPassword, String pwd,
                                    String confirmPwd) {
    if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd)) {
      result.hintResId = R.string.required_field_text;
    } else if (!TextUtils.equals(pwd, confirmPwd)) {
      result.hintResId = R.string.setting_username_password_not_equal;
    } else if (pwd.length() < 8) {
      result.hintResId = R.string.password_minimum_length_text;
    } else {
      result.isValid = true;
    }
  }

  public static void verifyUserAccount(VerifyResult result, String username) {
    if (TextUtils.isEmpty(username)) {
      result.hintResId = R.string.required_field_text;
    } else if (username.length() < 3) {
      result.hintResId = R.string.account_name_minimum_length_text;
    } else if (!Pattern.matches("^[a-zA-Z]{1}[a-zA-Z0-9-]{1,14}[a-zA-Z0-9]{1}$", username)) {
      result.hintResId = R.string.account_name_invalid_text;
    } else {
      result.isValid = true;
    }
  }

  public static void verifyEmail(VerifyResult result, String email) {
    if (TextUtils.isEmpty(email)) {
      result.hintResId = R.string.required_field_text;
    } else if (!RegexUtils.isEmail(email)) {
      result.hintResId = R.string.invalid_email;
    } else {
      result.isValid = true;
    }
  }

  /**
   * Builds and returns its own result. For a rejected name, type 0 or 1 picks the hint, and any
   * other type leaves hintResId at 0.
   */
  public static VerifyResult verifyNickName(String nickName, int type) {
    VerifyResult verifyResult = new VerifyResult();
    if (NickNameFilter.isMatchName(nickName)) {
      verifyResult.isValid = true;
    } else {
      verifyResult.isValid = false;
      if (type == 0) {
        verifyResult.hintResId = R.string.invalid_nick_name;
      } else if (type == 1) {
        verifyResult.hintResId = R.string.invalid_nick_name_group;
      }
    }
    return verifyResult;
  }

  /**
   * Accepts any non-empty account of at least 6 characters. Null, empty and shorter input all get
   * the same hint.
   */
  public static void verifyAlipayAccount(VerifyResult result, String alipayAccount) {
    if (!TextUtils.isEmpty(alipayAccount) && alipayAccount.length() >= 6) {
      result.isValid = true;
    } else {
      result.hintResId = R.string.photon_withdraw_alipay_error;
    }
  }

}
