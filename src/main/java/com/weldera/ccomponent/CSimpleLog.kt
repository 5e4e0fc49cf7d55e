package com.weldera.ccomponent

/**
 * TODO ccomponent log输出
 */
class CSimpleLog {
    /**
     * e discards its arguments, so nothing is logged through it.
     */
    companion object {
        // 日志输出已关闭
        fun e(tag: String = "ccomponent", msg: String) {
        }
    }
}
