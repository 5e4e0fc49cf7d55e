/*
 * Checks, under Robolectric, that an EditText with only a CashierInputFilter refuses a decimal
 * point typed into an empty field and stops taking digits after two decimals.
 */
package com.brimetro.musicbee.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    @Test
    public void priceFieldTakesAtMostTwoDecimalsAndNoLeadingPoint() {
        EditText price = new EditText(RuntimeEnvironment.getApplication());
        price.setFilters(new InputFilter[] {new CashierInputFilter()});

        price.getText().append(".");
        assertEquals("", price.getText().toString());

        // Appending one character at a time makes the filter judge each one as a separate
        // keystroke; the last '5' would be a third decimal, so the expected text is 12.34.
        for (char typed : "12.345".toCharArray()) {
            price.getText().append(String.valueOf(typed));
        }
        assertEquals("12.34", price.getText().toString());
    }
}
