/*
 * Tests the ThirdPayManager plugin under Robolectric. Each test sets the manifest meta-data,
 * records every GameCallbackManager event as "type key json", and checks callbacks, toasts,
 * preferences and hashing. The expectations show A016 paying with a failure, A017 finding no
 * purchase on restore, and A001 reporting nothing.
 */
package com.jalnoren

import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import com.jalnoren.app.App
import com.jalnoren.plugin.thirdpaymanager.common.ThirdPayConst.PayResult
import com.jalnoren.plugin.thirdpaymanager.common.ThirdPayUtil
import com.jalnoren.plugins.interfaces.IGamePay
import com.jalnoren.utils.GameCallbackManager
import com.jalnoren.utils.PluginUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PluginThirdPayManagerTest {

    private val callbacks = ArrayList<String>()
    private lateinit var gamePay: IGamePay

    @Before
    fun setUp() {
        app("A016")
        GameCallbackManager.callback = { type, key, json -> callbacks.add("$type $key $json") }
        gamePay = PluginUtil.getPlugin("ThirdPayManager") as IGamePay
    }

    /**
     * Replaces the whole meta-data bundle, so keys set earlier are dropped; the flag defaults to
     * false.
     */
    private fun app(channel: String, domesticInternational: Boolean = false) {
        App.get().applicationInfo.metaData = Bundle().apply {
            putString("CHANNEL", channel)
            putBoolean("DOMESTIC_CHANNEL_INTERNATIONAL", domesticInternational)
        }
    }

    /**
     * With no active network, NetUtil.isNetActive returns false.
     */
    private fun offline() = shadowOf(App.get().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    private fun pay() = gamePay.pay("vip_1", 1, "", "")

    /**
     * Idling the main looper runs the posted toasts; null means none was shown.
     */
    private fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun payGoesToTheChannelPluginOnceWithin500ms() {
        // The second call comes within 500 ms of the first and is expected to give no callback.
        pay()
        pay()
        assertEquals(listOf("""THIRD_PAY_CALLBACK PAY_RESULT {"resultCode":"2","errMsg":"支付失败","goodsID":"vip_1"}"""), callbacks)
        assertEquals("支付失败", toast())
    }

    @Test
    fun offlinePayIsReportedWithTheNetworkTip() {
        offline()
        pay()
        // Offline, resultCode is "0" rather than the channel failure code "2".
        assertEquals(listOf("""THIRD_PAY_CALLBACK PAY_RESULT {"resultCode":"0","errMsg":"当前网络不可用","goodsID":"vip_1"}"""), callbacks)
        assertEquals("当前网络不可用", toast())
    }

    @Test
    fun restoreGoesToTheChannelPluginOnceWithin500ms() {
        app("A017")
        gamePay.restorePurchase()
        gamePay.restorePurchase()
        assertEquals(listOf("""RESTORE_THIRD_PAY_CALLBACK RESTORE_RESULT {"resultCode":"0","errMsg":"未购买"}"""), callbacks)
        assertEquals("未购买", toast())
    }

    @Test
    fun offlineRestoreIsReportedWithAnEmptyGoodsId() {
        offline()
        gamePay.restorePurchase()
        // Unlike the A017 case, the offline result carries goodsID as an empty string instead of
        // leaving the key out.
        assertEquals(listOf("""RESTORE_THIRD_PAY_CALLBACK RESTORE_RESULT {"resultCode":"0","errMsg":"当前网络不可用","goodsID":""}"""), callbacks)
    }

    @Test
    fun anotherChannelEndsWithNoCallback() {
        app("A001")
        pay()
        gamePay.restorePurchase()
        // A001 is expected to reach no channel plugin, so neither call reports anything.
        assertEquals(listOf<String>(), callbacks)
    }

    @Test
    fun paySuccessMarksOnlyThoseGoodsPaid() {
        // A null message leaves errMsg out of the JSON and, as the next check shows, produces no
        // toast.
        ThirdPayUtil.payCallback(PayResult.SUCCESS, null, "vip_1")
        assertEquals(listOf("""THIRD_PAY_CALLBACK PAY_RESULT {"resultCode":"1","goodsID":"vip_1"}"""), callbacks)
        assertEquals(null, toast())
        assertEquals(true, gamePay.checkIsPaid("vip_1"))
        assertEquals(false, gamePay.checkIsPaid("vip_2"))
        // The flag is stored under the goods id in the PAY_STATE_DATA preferences; mode 0 is
        // MODE_PRIVATE.
        assertEquals(true, App.get().getSharedPreferences(ThirdPayUtil.PAY_STATE_DATA, 0).getBoolean("vip_1", false))
    }

    @Test
    fun needThirdPaySystemWhenTheChannelPluginIsPresent() {
        assertEquals(true, gamePay.checkNeedThirdPaySystem())
        // The international flag turns the answer off even on a channel that has a plugin.
        app("A016", true)
        assertEquals(false, gamePay.checkNeedThirdPaySystem())
        app("A001")
        assertEquals(false, gamePay.checkNeedThirdPaySystem())
    }

    @Test
    fun deviceIdIsTheCachedMd5OfTheAndroidId() {
        Settings.Secure.putString(App.get().contentResolver, Settings.Secure.ANDROID_ID, "abc")
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ThirdPayUtil.getDeviceId())
        // The changed ANDROID_ID must not alter the result, so the first hash stays cached.
        Settings.Secure.putString(App.get().contentResolver, Settings.Secure.ANDROID_ID, "def")
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ThirdPayUtil.getDeviceId())
    }

    @Test
    fun domainUrlFollowsTheDebugFlag() {
        assertEquals("https://payserver.example", ThirdPayUtil.getDomainUrl())
        // App.debug reads the flags on each call, so setting them mid-test switches the host.
        App.get().applicationInfo.flags = App.get().applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        assertEquals("https://test.payserver.example", ThirdPayUtil.getDomainUrl())
    }
}
