/*
 * Wraps a list of InvoiceInfo entries; the list stays null unless assigned.
 */
package com.brimetro.musicbee.model.market;

import java.util.List;

public class Invoice {
    private List<InvoiceInfo> list;

    public List<InvoiceInfo> getList() {
        return list;
    }
}
