/*
 * Creates plugins by reflection from a name and caches them by name.
 */
package com.jalnoren.utils

import com.jalnoren.base.BasePlugin

object PluginUtil {
    /**
     * getOrPut treats a stored null as missing, so a name whose class is absent is looked up again
     * on each call.
     */
    private val plugins = HashMap<String, BasePlugin?>()

    // "ThirdPayManager" is com.jalnoren.plugin.thirdpaymanager.PluginThirdPayManager; null when absent.
    fun getPlugin(name: String): BasePlugin? = plugins.getOrPut(name) {
        try {
            // Only a missing class is caught; other reflection or cast failures propagate to the
            // caller.
            Class.forName("com.jalnoren.plugin." + name.lowercase() + ".Plugin" + name).getDeclaredConstructor().newInstance() as BasePlugin
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
