/*
 * Queues the task on the main thread, even when the caller is already on it.
 */
package com.jalnoren.utils

import android.os.Handler
import android.os.Looper

object UIUtil {
    fun postTaskSafely(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }
}
