/*
 * Carries one change detail by reference, given at construction and replaceable through setDetail.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.model.bean.ChangeDetail;

public class WithdrawEvent {

    private ChangeDetail detail;

    public WithdrawEvent(ChangeDetail detail) {
        this.detail = detail;

    }

    public ChangeDetail getDetail() {
        return detail;
    }

    public void setDetail(ChangeDetail detail) {
        this.detail = detail;
    }
}
