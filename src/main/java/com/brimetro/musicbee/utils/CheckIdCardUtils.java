/*
 * Validation runs in stages and stops at the first failure: length and digits, then the birth date
 * inside the number, then, for 18 characters only, the weighted checksum. Null and any length
 * other than 15 or 18 are rejected.
 */
package com.brimetro.musicbee.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID number: 18 characters, a real birth date and the ISO 7064
 * check character (the older 15-digit form is checked for digits and birth date).
 */
public class CheckIdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * The sum of each digit times its weight, modulo 11, indexes this table: a remainder of 2
     * means the last character must be 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean validate_effective(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lowercase 'x' check character match the table.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.length() == 15) {
            return id.matches("\\d{15}") && isDate("19" + id.substring(6, 12));
        }
        if (id.length() != 18 || !id.substring(0, 17).matches("\\d{17}")) {
            return false;
        }
        if (!isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Non-lenient parsing rejects days such as 19990230, and a birth date after now is
            // refused too.
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
