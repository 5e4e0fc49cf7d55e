/*
 * Fixes the type argument of BaseResponseBean to InviteIntroduceInfo and adds no members.
 */
package com.brimetro.musicbee.model.bean;

public class InviteIntroduceModel extends BaseResponseBean<InviteIntroduceInfo>{

}
