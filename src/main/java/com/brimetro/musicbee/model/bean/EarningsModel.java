package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.model.api.PageInfo;

/**
 * Description: 作者兑现 bean
 */
public class EarningsModel extends BaseResponseBean<PageInfo<EarningsInfo>> {
}
