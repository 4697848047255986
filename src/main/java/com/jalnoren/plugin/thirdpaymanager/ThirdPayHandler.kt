/*
 * Records paid goods ids as true in the private preferences file ThirdPayUtil.PAY_STATE_DATA,
 * fetched through App.get() on each call, so App must be created first.
 */
package com.jalnoren.plugin.thirdpaymanager

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.plugin.thirdpaymanager.common.ThirdPayUtil

// Paid goods, kept in SharedPreferences so that they outlast a restart.
object ThirdPayHandler {
    private fun states() = App.get().getSharedPreferences(ThirdPayUtil.PAY_STATE_DATA, Context.MODE_PRIVATE)

    fun onPaySuccess(goods_id: String) = states().edit().putBoolean(goods_id, true).apply()

    /**
     * Ids that were never marked read as false.
     */
    fun isPaid(goods_id: String): Boolean = states().getBoolean(goods_id, false)
}
