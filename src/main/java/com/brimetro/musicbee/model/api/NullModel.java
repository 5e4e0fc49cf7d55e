/*
 * Adds nothing to BaseResponseBean and serves as the payload type for deleteGroupByName.
 */
package com.brimetro.musicbee.model.api;

import com.brimetro.musicbee.model.bean.BaseResponseBean;

public class NullModel<T> extends BaseResponseBean<T> {

}
