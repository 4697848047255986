/*
 * Routes game pay and restore-purchase requests to a channel-specific IGamePay plugin. pay and
 * restorePurchase run the same steps in order: they drop repeat calls made within 500 ms using a
 * Once key, report a network error through ThirdPayUtil when offline, and otherwise forward the
 * call to the plugin found for the app's channel. checkNeedThirdPaySystem uses the same plugin
 * lookup.
 */
package com.jalnoren.plugin.thirdpaymanager

import com.jalnoren.app.App
import com.jalnoren.base.BasePlugin
import com.jalnoren.plugin.thirdpaymanager.common.ThirdPayConst.PayResult
import com.jalnoren.plugin.thirdpaymanager.common.ThirdPayConst.RestorePurchaseResult
import com.jalnoren.plugin.thirdpaymanager.common.ThirdPayConst.TipMessage
import com.jalnoren.plugin.thirdpaymanager.common.ThirdPayUtil
import com.jalnoren.plugins.interfaces.IGamePay
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.LogUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.PluginUtil
import jonathanfinerty.once.Once

/**
 * **描述:**第三方支付管理插件。
 */
class PluginThirdPayManager : BasePlugin(), IGamePay {

    private val TAG = "PluginThirdPayManager"

    override fun pay(goods_id: String, amount: Int, productName: String, productDesc: String) {
        LogUtil.e(TAG, "pay goods_id:" + goods_id)
        // 500毫秒内重复调用视为操作太频繁
        val intervalMilliseconds = 500L
        // beenDone is checked before markDone, so a rejected call does not restart the window.
        // Calls at 0, 300 and 600 ms are accepted, rejected and accepted. A rejected call sends no
        // callback to the game.
        if (Once.beenDone(intervalMilliseconds, ONCE_KEY_INVOKE_PAY)) {
            LogUtil.e(TAG, "操作太频繁了")
            return
        }
        Once.markDone(ONCE_KEY_INVOKE_PAY)

        if (!NetUtil.isNetActive()) {
            // An offline payment is reported as CANCEL, not FAIL, with the network-error tip.
            ThirdPayUtil.payCallback(PayResult.CANCEL, TipMessage.NET_ERROR, goods_id)
            return
        }

        val pluginName = resolvePluginName()
        // If no plugin is registered under the resolved name, the request ends here and no result
        // callback is sent.
        val plugin = PluginUtil.getPlugin(pluginName) as IGamePay?
        if (plugin != null) {
            plugin.pay(goods_id, amount, productName, productDesc)
        }
    }

    override fun checkIsPaid(goods_id: String): Boolean {
        LogUtil.i(TAG, "checkIsPaid " + goods_id)
        return ThirdPayHandler.isPaid(goods_id)
    }

    override fun restorePurchase() {
        LogUtil.i(TAG, "restorePurchase")
        // 500毫秒内重复调用视为操作太频繁
        val intervalMilliseconds = 500L
        if (Once.beenDone(intervalMilliseconds, ONCE_KEY_INVOKE_RESTOREPURCHASE)) {
            LogUtil.e(TAG, "操作太频繁了")
            return
        }
        Once.markDone(ONCE_KEY_INVOKE_RESTOREPURCHASE)

        if (!NetUtil.isNetActive()) {
            // Restore has no cancel code, so being offline is reported as FAIL, with an empty
            // goods id.
            ThirdPayUtil.restorePurchaseCallback(RestorePurchaseResult.FAIL, TipMessage.NET_ERROR, "")
            return
        }

        val pluginName = resolvePluginName()
        val plugin = PluginUtil.getPlugin(pluginName) as IGamePay?
        if (plugin != null) {
            plugin.restorePurchase()
        }
    }

    override fun checkNeedThirdPaySystem(): Boolean {
        var need = false
        // Returns false for this app type whatever the channel is. Otherwise it returns true only
        // when a plugin exists for the channel.
        if (!ApkUtil.isDomesticChannelInternationalApp()) {
            val pluginName = resolvePluginName()
            if (PluginUtil.getPlugin(pluginName) != null) {
                need = true
            }
        }
        LogUtil.i(TAG, "checkNeedThirdPaySystem:" + need)
        return need
    }

    /**
     * **描述:**根据渠道，选择生效的插件。
     */
    private fun resolvePluginName(): String {
        var pluginName = ""
        // Only channels A016 and A017 map to a plugin name. Every other channel leaves the name
        // empty.
        when (App.get().channel) {
            "A016" -> pluginName = "OppoPay"
            "A017" -> pluginName = "VivoUnion"
            else -> {
            }
        }
        return pluginName
    }

    /**
     * Separate keys let pay and restorePurchase be throttled independently of each other.
     */
    companion object {
        // 用于保存方法调用标记
        private val ONCE_KEY_INVOKE_PAY = "PLUGIN_THIRDPAY_ONECE_KEY_INVOKE_PAY"
        // 用于保存方法调用标记
        private val ONCE_KEY_INVOKE_RESTOREPURCHASE = "PLUGIN_THIRDPAY_ONECE_KEY_INVOKE_RESTOREPURCHASE"
    }

}
