/*
 * True only if ConnectivityManager reports an active, connected network; a missing service or
 * network gives false.
 */
package com.jalnoren.utils

import android.net.ConnectivityManager
import com.jalnoren.app.App

object NetUtil {
    fun isNetActive(): Boolean =
        App.get().getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
