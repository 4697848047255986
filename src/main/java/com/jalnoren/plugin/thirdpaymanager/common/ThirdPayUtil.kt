/*
 * Finishes pay and restore results. It shows a toast where needed, then uses Gson to serialize the
 * result code, message and goods id from a ThirdPayResultBean into JSON, which GameCallbackManager
 * passes to the game. It also keeps a lazily hashed device id and picks the pay server host from
 * the app's debug flag.
 */
package com.jalnoren.plugin.thirdpaymanager.common

import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.bean.ThirdPayResultBean
import com.jalnoren.plugin.thirdpaymanager.ThirdPayHandler
import com.jalnoren.utils.GameCallbackManager
import com.jalnoren.utils.LogUtil
import com.jalnoren.utils.MD5
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.utils.deviceutils.DeviceUtil
import com.google.gson.Gson

object ThirdPayUtil {

    private val TAG = "PluginThirdPayManager"

    // 支付状态信息全局数据
    const val PAY_STATE_DATA = "THIRD_PAY_MANAGER_STATE_DATA"
    // 用于标记当前设备Id
    private var deviceId: String? = null

    /**
     * **描述:**支付结果
     */
    fun payCallback(resultCode: String, errMsg: String?, goods_id: String) {
        if (resultCode == ThirdPayConst.PayResult.SUCCESS) {
            // Only a success is recorded with ThirdPayHandler, and it shows no toast. Cancel and
            // fail show errMsg as a toast on the UI thread. Every result is still sent to the
            // game.
            ThirdPayHandler.onPaySuccess(goods_id)
        } else {
            UIUtil.postTaskSafely(Runnable { ToastUtil.showToastShort(errMsg) })
        }

        val resJson = getResultJson(resultCode, errMsg, goods_id)

        LogUtil.e(TAG, "支付结果为：" + resJson)

        // 传递数据给游戏
        GameCallbackManager.gameCallback("THIRD_PAY_CALLBACK", "PAY_RESULT", resJson)
    }

    /**
     * **描述:**恢复购买结果。
     */
    fun restorePurchaseCallback(errorCode: String, errorMsg: String?, goods_id: String?) {
        // 显示相应的结果
        UIUtil.postTaskSafely(Runnable { ToastUtil.showToastShort(errorMsg) })

        val resJson = getResultJson(errorCode, errorMsg, goods_id)

        // 传递数据给游戏
        GameCallbackManager.gameCallback("RESTORE_THIRD_PAY_CALLBACK", "RESTORE_RESULT", resJson)

        LogUtil.e(TAG, "恢复购买结果:" + resJson)
    }

    fun getDeviceId(): String {
        // The raw device id is fetched and MD5-hashed once. Later calls return the cached hash.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtil.getDeviceId(App.get())
            deviceId = MD5.MD5Encode(deviceId)
        }
        return deviceId!!
    }

    fun getDomainUrl(): String {
        // The app's debug flag chooses between the test pay host and the production pay host.
        return if (App.get().debug) "https://test.payserver.example" else "https://payserver.example"
    }

    private fun getResultJson(resultCode: String, errMsg: String?, goods_id: String?): String {
        // 利用To Json方式生成
        val resultBean = ThirdPayResultBean()
        resultBean.setResultCode(resultCode)
        resultBean.setErrMsg(errMsg)
        resultBean.setGoodsID(goods_id)
        return Gson().toJson(resultBean)
    }


}
