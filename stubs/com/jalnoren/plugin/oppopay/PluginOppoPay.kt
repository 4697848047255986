// Stand-in for the OppoPay channel plug-in, which wraps the vendor's billing service: it answers unpaid.
package com.jalnoren.plugin.oppopay

import com.jalnoren.base.BasePlugin
import com.jalnoren.plugin.thirdpaymanager.common.ThirdPayConst
import com.jalnoren.plugin.thirdpaymanager.common.ThirdPayUtil
import com.jalnoren.plugins.interfaces.IGamePay

/**
 * Reports every purchase and restore as failed through ThirdPayUtil callbacks, and treats no goods
 * as paid.
 */
open class PluginOppoPay : BasePlugin(), IGamePay {

    override fun pay(goods_id: String, amount: Int, productName: String, productDesc: String) =
        ThirdPayUtil.payCallback(ThirdPayConst.PayResult.FAIL, ThirdPayConst.TipMessage.PAY_FAIL, goods_id)

    override fun checkIsPaid(goods_id: String) = false

    override fun restorePurchase() =
        ThirdPayUtil.restorePurchaseCallback(ThirdPayConst.RestorePurchaseResult.FAIL, ThirdPayConst.TipMessage.NOT_PURCHASE_BEFORE, null)

    override fun checkNeedThirdPaySystem() = false
}
