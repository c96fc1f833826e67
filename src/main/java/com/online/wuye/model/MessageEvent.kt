/*
 * Only event takes part in equals, hashCode and toString, because extra is declared in the body.
 */
package com.online.wuye.model

data class MessageEvent(var event: String) {
    var extra: Any? = null

}
