/*
 * Queries the contacts provider's phone table for display name and number, and turns each row into
 * a PhoneBean after normalize reduces the number to digits. Rows whose number is empty or already
 * taken are skipped. getPhone drives the loop and normalize does the per-number cleanup. The
 * result is an empty list when there is no context, when the query gives no cursor, or when
 * permission is refused before any row is read.
 */
package com.brimetro.musicbee.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.brimetro.musicbee.db.entity.PhoneBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the phone numbers of the device's contacts (READ_CONTACTS must be granted): one entry
 * per number with the contact's name. Numbers are kept as digits only (a leading +86 or 86 of a
 * mainland mobile number dropped), and each number is listed once.
 */
public class PhoneUtil {

    private final Context mContext;

    public PhoneUtil(Context context) {
        mContext = context;
    }

    public List<PhoneBean> getPhone() {
        List<PhoneBean> phones = new ArrayList<>();
        if (mContext == null) {
            return phones;
        }
        ContentResolver resolver = mContext.getContentResolver();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        // Holds the normalized numbers added so far. A later row with the same number is dropped,
        // so the name of the first such row is the one kept.
        Set<String> seen = new HashSet<>();
        // Try-with-resources closes the cursor on every exit from this block, including the early
        // return when it is null.
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, null)) {
            if (cursor == null) {
                return phones;
            }
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String tel = normalize(cursor.getString(1));
                if (TextUtils.isEmpty(tel) || !seen.add(tel)) {
                    continue;
                }
                PhoneBean bean = new PhoneBean();
                bean.setName(name);
                bean.setTel(tel);
                phones.add(bean);
            }
        } catch (SecurityException e) {
            // A missing READ_CONTACTS grant surfaces here as a SecurityException; the beans
            // gathered before it are still returned.
            e.printStackTrace();
        }
        return phones;
    }

    private static String normalize(String number) {
        if (number == null) {
            return null;
        }
        // Example: a number written as +86 with spaces and dashes plus 11 digits becomes 13 digits
        // here, and the check below keeps the last 11. A 13-digit number that does not start with
        // 86 is kept whole.
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }
}
