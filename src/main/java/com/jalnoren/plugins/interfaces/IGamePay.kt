/*
 * Pay contract for plugins; in the tests, pay and restorePurchase answer through
 * GameCallbackManager callbacks rather than return values.
 */
package com.jalnoren.plugins.interfaces

interface IGamePay {
    fun pay(goods_id: String, amount: Int, productName: String, productDesc: String)
    fun checkIsPaid(goods_id: String): Boolean
    fun restorePurchase()
    fun checkNeedThirdPaySystem(): Boolean
}
