/*
 * Runs the pay plugin end to end under Robolectric as a game would: it sets the channel from a
 * system property, prints every callback, then pays, checks and restores, printing the toast after
 * each step.
 */
package com.jalnoren

import android.os.Bundle
import android.os.Looper
import com.jalnoren.app.App
import com.jalnoren.plugins.interfaces.IGamePay
import com.jalnoren.utils.GameCallbackManager
import com.jalnoren.utils.PluginUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The game's part: `mvn test -Dtest=GameExample -Dchannel=A016 -Dgoods=vip_1`. */
@RunWith(RobolectricTestRunner::class)
class GameExample {

    /**
     * Idles the main looper so that posted toasts appear, prints the latest one, then resets so
     * the next call sees only new toasts.
     */
    private fun toast() {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        ShadowToast.reset()
    }

    @Test
    fun play() {
        // Without -Dchannel the CHANNEL value is null.
        App.get().applicationInfo.metaData = Bundle().apply { putString("CHANNEL", System.getProperty("channel")) }
        val goods = System.getProperty("goods", "vip_1")
        GameCallbackManager.callback = { type, key, json -> println("callback: $type $key $json") }
        // Fails if getPlugin returns null, because null cannot be cast to IGamePay.
        val gamePay = PluginUtil.getPlugin("ThirdPayManager") as IGamePay
        println("checkNeedThirdPaySystem: " + gamePay.checkNeedThirdPaySystem())
        gamePay.pay(goods, 600, "VIP", "VIP")
        toast()
        println("checkIsPaid: " + gamePay.checkIsPaid(goods))
        gamePay.restorePurchase()
        toast()
    }
}
