/*
 * Reads the DOMESTIC_CHANNEL_INTERNATIONAL manifest flag, which is false when the meta-data or the
 * key is absent.
 */
package com.jalnoren.utils

import com.jalnoren.app.App

object ApkUtil {
    fun isDomesticChannelInternationalApp(): Boolean =
        App.get().applicationInfo.metaData?.getBoolean("DOMESTIC_CHANNEL_INTERNATIONAL") ?: false
}
