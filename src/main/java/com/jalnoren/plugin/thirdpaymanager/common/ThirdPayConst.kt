/*
 * Holds the string result codes and Chinese tip texts that the third-party pay flow puts into the
 * results it sends to the game.
 */
package com.jalnoren.plugin.thirdpaymanager.common

class ThirdPayConst {

    /**
     * **描述:**支付结果。
     */
    object PayResult {
        /**
         * The same string means different things in different groups: "0" is CANCEL here but FAIL
         * in RestorePurchaseResult.
         */
        const val CANCEL = "0"
        const val SUCCESS = "1"
        const val FAIL = "2"
    }

    /**
     * **描述:**恢复购买结果。
     */
    object RestorePurchaseResult {
        const val SUCCESS = "1"
        const val FAIL = "0"
    }

    /**
     * **描述:**恢复购买状态。
     */
    object RestorePurchaseState {
        const val POSTING = "0"
        const val NONE = "1"
        const val SUCCESS = "2"
        const val FAIL = "-1"
    }

    /**
     * **描述:**提示文本。
     */
    object TipMessage {
        const val SERVICE_ERROR = "当前服务不可用，请稍后重试!"
        const val PAY_FAIL = "支付失败"
        const val USER_CANCEL = "用户取消"
        const val RESTORE_PURCHASE_SUCCESS = "成功恢复已购买产品"
        const val NOT_PURCHASE_BEFORE = "未购买"
        const val NET_ERROR = "当前网络不可用"
    }
}
