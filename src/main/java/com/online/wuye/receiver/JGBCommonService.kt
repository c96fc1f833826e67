/*
 * An empty subclass of JPush's common service, so all behavior comes from JCommonService.
 */
package com.online.wuye.receiver

import cn.jpush.android.service.JCommonService

class JGBCommonService : JCommonService() {
}
