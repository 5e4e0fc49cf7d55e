package com.brimetro.musicbee.view

import cn.jpush.android.service.JCommonService

/**
 * 极光 推送服务
 */
class XService : JCommonService()
