/*
 * Thin wrappers over android.util.Log that return its int result.
 */
package com.jalnoren.utils

import android.util.Log

object LogUtil {
    fun e(tag: String, msg: String) = Log.e(tag, msg)

    fun i(tag: String, msg: String) = Log.i(tag, msg)
}
