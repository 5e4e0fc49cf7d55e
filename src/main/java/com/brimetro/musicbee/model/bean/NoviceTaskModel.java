package com.brimetro.musicbee.model.bean;

/**
 * 查询新手任务响应对象
 */
public class NoviceTaskModel extends BaseResponseBean<NoviceResp> {
}
