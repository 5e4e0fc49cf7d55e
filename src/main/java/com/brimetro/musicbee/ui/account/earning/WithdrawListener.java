/*
 * Callbacks a host activity implements to hear of a finished withdrawal and the done action.
 */
package com.brimetro.musicbee.ui.account.earning;

import com.brimetro.musicbee.model.bean.ChangeDetail;

interface WithdrawListener {

    void onConfirmWithDrawBtnClick(ChangeDetail detail, String account, int withdrawPhoton, float realMoney);

    void onDoneBtnClick();
}
