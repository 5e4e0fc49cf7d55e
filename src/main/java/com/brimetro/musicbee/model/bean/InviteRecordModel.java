/*
 * Fixes the type argument of BaseResponseBean to a PageInfo of InviteRecordInfo and adds nothing.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.model.api.PageInfo;

public class InviteRecordModel extends BaseResponseBean<PageInfo<InviteRecordInfo>> {
}
