/*
 * Restricts a money-style text field in two layers. CashierInputFilter, as an InputFilter, vets
 * each edit before it lands: digits and dots only, one dot, no leading dot, only a dot after a
 * lone zero, capped decimals and a value no greater than Integer.MAX_VALUE. NumberInputHelper
 * tidies text after it changes, trimming extra leading zeros, doubled dots and surplus decimals.
 * The static setCashierInputFilter methods install only that watcher.
 */
package com.brimetro.musicbee.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter{
    /**
     * 保留几位小数的标志
     */
    public static final int LENGTH_2 = 2;

    /**
     * 保留几位小数的标志
     */
    public static final int LENGTH_4 = 4;
    Pattern mPattern;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    /**
     * 设置几位小数点的标志
     */
    private int POINTER_LENGTH = 20;
    /**
     * 设置最大值
     */
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    /**
     * 自定义保留几位小数
     * @param length
     */
    public CashierInputFilter(int length){
        super();
        this.POINTER_LENGTH = length;
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    /**
     * 保留两位小数
     */
    public CashierInputFilter(){
        this(LENGTH_2);
    }

    /**
     * source  新输入的字符串
     * start   新输入的字符串起始下标
     * end     新输入的字符串终点下标
     * dest    输入之前文本框内容
     * dstart  原内容中被替换部分的起始坐标
     * dend    原内容中被替换部分的终点坐标
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        /*
         * 删除等特殊字符，直接返回
         */
        String oldText = source.toString();
        String newText = dest.toString();

        // An empty source is a deletion; returning "" lets it through because the replacement is
        // empty anyway.
        if (TextUtils.isEmpty(oldText)) {
            return "";
        }

        Matcher matcher = mPattern.matcher(source);

        if (newText.contains(POINTER)) {// 已经存在小数点的情况下,保留小数点后几位
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) { // 只能输入一个小数点
                    return "";
                }
                //验证小数位精度是否正确，这里的pointLength =2,就是保留两位,3就是保留3位
                if (dend - newText.indexOf(POINTER) > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if ((POINTER.equals(source.toString())) && TextUtils.isEmpty(newText)) { // 第一个字符不能输入小数点
                    return "";
                }
                //判断小数点后只能输入小数点和数字这里的0是源字符串，就是之前的字符串,数字0到0是只能输入1位，这样就避免了0后面接零的情况。
                // 如果第一个字符是0，必须紧跟一个小数点,0后面只能是小数点。
                if (!POINTER.equals(source.toString()) && ZERO.equals(newText)) {
                    return "";
                }
            }
        }
        // 超出范围
        try {
            // Builds the text as it would read after the edit and parses it; a pasted "1.2.3"
            // fails to parse and is refused.
            if (Double.parseDouble(newText.substring(0, dstart) + oldText + newText.substring(dend)) > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return "";
        }

        // The source replaces the selected range as typed.
        return oldText;
    }

    /**
     * Attaches the after-change watcher with count as the allowed decimal digits; a null field is
     * ignored.
     */
    public static void setCashierInputFilter(EditText editText, int count) {
        if (editText == null) {
            return;
        }
        NumberInputHelper.format(editText, count);
    }

    public static void setCashierInputFilter(EditText editText) {
        setCashierInputFilter(editText, LENGTH_2);
    }

    public static class NumberInputHelper {
        public static void format(final EditText editText, final int scope) {
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Each delete below edits the Editable, which runs this method again on the
                // shorter text.
                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable == null || editable.length() == 0) {
                        return;
                    }
                    String price = editText.getText().toString();
                    if (price.equals("0")) {
                        return;
                    }
                    if (TextUtils.isEmpty(price)) {
                        return;
                    }
                    if (price.startsWith(".")) {
                        editText.setText("");
                        return;
                    }
                    // 对小数点后几位进行处理
                    String s = editable == null ? null : editable.toString();
                    int max = s.length();

                    // With a leading zero and a dot, a second dot right after the first is cut
                    // along with everything after it, so "0..5" becomes "0.".
                    if (max >= 2 && s.startsWith("0") && s.substring(1, max).contains(".")) {
                        int index = s.indexOf(".");
                        if (max - index > 1) {
                            String check = String.valueOf(s.charAt(index + 1));
                            if (check.equals(".")) {
                                editable.delete(index + 1, max);
                                return;
                            }
                        }
                    }
                    // A positive value whose leading zero is followed by a digit other than 0
                    // loses the zero, "05" becoming "5"; a zero value starting "00" loses its last
                    // character, "00" becoming "0".
                    if (Float.parseFloat(price) > 0) {
                        if (max >= 2 && s.startsWith("0") && !String.valueOf(s.charAt(1)).equals("0")
                                && !String.valueOf(s.charAt(1)).equals(".")) {
                            editable.delete(0, 1);
                        }
                    } else if (Float.parseFloat(price) == 0 && max >= 2 && s.startsWith("0") && String.valueOf(s.charAt(1)).equals("0")) {
                        editable.delete(max - 1, max);
                    }
                    //判断是否小数、小数点后位数是否超出
                    if (max >= 2 && s.contains(".") && max - s.indexOf(".") - 1 > scope) {
                        editable.delete(max - 1, max);
                    }

                }
            });
        }
    }
}
