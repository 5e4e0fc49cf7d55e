/*
 * Subclasses JPush's JCommonService without overrides, so the SDK's service logic runs unchanged.
 */
package com.brimetro.musicbee.push;

import cn.jpush.android.service.JCommonService;

public class JService extends JCommonService {
}
