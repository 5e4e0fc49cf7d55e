/*
 * Decimal arithmetic and formatting on numbers given as strings, built on BigDecimal with half-up
 * rounding to the shared scale field. add, subtract, multiply and divide treat null or empty input
 * as zero and return "0.00" on any failure instead of throwing; compareTo returns 0 on failure.
 * setScaleStr rounds a value. numberFormatter strips trailing zeros, and numberFormatter2 then
 * pads short results back to two decimals for display.
 */
package com.brimetro.musicbee.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Money calculate utils
 */
public class MathUtils {

    /**
     * Shared and mutable: changing it alters the rounding of every method that reads it, for all
     * callers, though numberFormatter2 still pads to two decimals.
     */
    public static int scale = 2;

    /**
     * 按指定位数四舍五入
     */
    public static String setScaleStr(String value, int newScale) {
        // Null gives "0.00" whatever newScale is, and a non-numeric string throws
        // NumberFormatException; otherwise "2.345" with 2 gives "2.35".
        if(value==null) {
            return "0.00";
        }
        BigDecimal bg = new BigDecimal(value);
        return bg.setScale(newScale,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 按默认位数四舍五入后格式化
     */
    public static String setScaleStr(String value) {
        // Rounds, then reformats: "3.1" becomes "3.10" and "2.345" becomes "2.35".
        value = setScaleStr(value,scale);
        value = numberFormatter2(value);
        return value;
    }

    /**
     * 按默认位数四舍五入
     */
    public static String setScaleStr(Double value) {
        if(value==null) {
            return "0.00";
        }
        // BigDecimal.valueOf uses the double's decimal string, so 2.675 becomes "2.68".
        BigDecimal bg = BigDecimal.valueOf(value);
        return bg.setScale(scale,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * money calculate：BigDecimal.add
     */
    public static String add(String arg1, String arg2) {
        String result="0.00";
        try{
            // Blank input counts as zero, e.g. add("", "1.5") gives "1.50"; unparsable input lands
            // in the catch and the method returns "0.00".
            arg1 = arg1==null || TextUtils.isEmpty(arg1)? "0" : arg1;
            arg2 = arg2==null || TextUtils.isEmpty(arg2)? "0" : arg2;
            BigDecimal bg1 = new BigDecimal(arg1);
            BigDecimal bg2 = new BigDecimal(arg2);
            BigDecimal arg3 = bg1.add(bg2);
            // Rounding happens once on the exact sum, e.g. "1.005" plus "2" is 3.005 and becomes
            // "3.01"; toPlainString keeps exponent notation out of the result.
            arg3 = arg3.setScale(scale, BigDecimal.ROUND_HALF_UP);
            result = arg3.toPlainString();
        } catch (Exception e){}
        return result;
    }

    /**
     * money calculate：BigDecimal.subtract
     */
    public static String subtract(String arg1, String arg2) {
        String result="0.00";
        try{
            arg1 = arg1==null || TextUtils.isEmpty(arg1)? "0" : arg1;
            arg2 = arg2==null || TextUtils.isEmpty(arg2)? "0" : arg2;
            BigDecimal bg1 = new BigDecimal(arg1);
            BigDecimal bg2 = new BigDecimal(arg2);
            BigDecimal arg3 = bg1.subtract(bg2);
            arg3 = arg3.setScale(scale, BigDecimal.ROUND_HALF_UP);
            result = arg3.toPlainString();
        } catch (Exception e){}
        return result;
    }

    /**
     * money calculate：BigDecimal.add
     */
    public static String add(double d1, double d2) {
        String result="0.00";
        try{
            // valueOf goes through the double's decimal string, so 0.1 plus 0.2 gives "0.30"; NaN
            // or infinite input throws inside and yields "0.00".
            BigDecimal bg1 = BigDecimal.valueOf(d1);
            BigDecimal bg2 = BigDecimal.valueOf(d2);
            BigDecimal bg3 = bg1.add(bg2);
            bg3 = bg3.setScale(scale,BigDecimal.ROUND_HALF_UP);
            result = bg3.toPlainString();
        } catch (Exception e){}
        return result;
    }

    /**
     * money calculate：BigDecimal.multiply
     */
    public static String multiply(String arg1, String arg2) {
        String result="0.00";
        try{
            arg1 = arg1==null || TextUtils.isEmpty(arg1)? "0" : arg1;
            arg2 = arg2==null || TextUtils.isEmpty(arg2)? "0" : arg2;
            BigDecimal bg1 = new BigDecimal(arg1);
            BigDecimal bg2 = new BigDecimal(arg2);
            // The exact product is rounded once, e.g. "1.5" times "1.333" is 1.9995, which gives
            // "2.00".
            BigDecimal arg3 = bg1.multiply(bg2);
            arg3 = arg3.setScale(scale, BigDecimal.ROUND_HALF_UP);
            result = arg3.toPlainString();
        } catch (Exception e){}
        return result;
    }

    /**
     * money calculate：BigDecimal.divide
     */
    public static String divide(String arg1, String arg2) {
        String result="0.00";
        try{
            arg1 = arg1==null || TextUtils.isEmpty(arg1)? "0" : arg1;
            arg2 = arg2==null || TextUtils.isEmpty(arg2)? "0" : arg2;
            BigDecimal bg1 = new BigDecimal(arg1);
            BigDecimal bg2 = new BigDecimal(arg2);
            // Division rounds straight to scale, e.g. "10" divided by "3" gives "3.33". A zero or
            // empty divisor throws ArithmeticException, which is caught, so the result is "0.00".
            BigDecimal arg3 = bg1.divide(bg2, scale,BigDecimal.ROUND_HALF_UP);
            result = arg3.toPlainString();
        } catch (Exception e){}
        return result;
    }

    /**
     * money compare：BigDecimal.compareTo
     */
    public static int compareTo(String arg1, String arg2) {
        int i=0;
        try{
            arg1 = arg1==null || TextUtils.isEmpty(arg1)? "0" : arg1;
            arg2 = arg2==null || TextUtils.isEmpty(arg2)? "0" : arg2;
            BigDecimal bg1 = new BigDecimal(arg1);
            BigDecimal bg2 = new BigDecimal(arg2);
            // compareTo ignores scale, so "1.0" and "1.00" compare equal; unparsable input also
            // gives 0, which looks the same as equal.
            i = bg1.compareTo(bg2); // 0: ==, 1: >, -1: <
        } catch (Exception ignored) {}
        return i;
    }

    /**
     * String Clean
     */
    public static String numberFormatter(String value) {
        // Null and "" both become "0". Trailing zeros are removed only when a '.' comes after the
        // first character, e.g. "12.500" gives "12.5" and "3.000" gives "3".
        if(!"".equals(value) && value != null){
            if( value.indexOf(".") > 0){
                value = value.replaceAll("0+?$", "");//去掉后面无用的零
                value = value.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
            }
        }else {
            value="0";
        }
        return value;
    }

    /**
     * String Clean
     */
    public static String numberFormatter2(String value) {
        value = MathUtils.numberFormatter(value);
        // Integers are padded, so "3" gives "3.00", and a single decimal is padded too, so "3.5"
        // gives "3.50". Values with three or more decimals, e.g. "3.456", are kept as they are.
        if(!value.contains(".")){
            BigDecimal b = new BigDecimal(value);
            value = b.setScale( 2, BigDecimal.ROUND_HALF_UP).toString();
        } else if (value.substring(value.indexOf(".")+1).length() < 2) {
            value = MathUtils.setScaleStr(value,2);
        }
        return value;
    }

}
