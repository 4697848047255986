/*
 * Holds one payment result as three nullable strings set one at a time; the field names match the
 * keys of the PAY_RESULT JSON the tests expect.
 */
package com.jalnoren.bean

class ThirdPayResultBean {
    private var resultCode: String? = null
    private var errMsg: String? = null
    private var goodsID: String? = null

    fun setResultCode(resultCode: String?) {
        this.resultCode = resultCode
    }

    fun setErrMsg(errMsg: String?) {
        this.errMsg = errMsg
    }

    fun setGoodsID(goodsID: String?) {
        this.goodsID = goodsID
    }
}
