/*
 * Forwards each event to the single game callback on the caller's thread; while none is set,
 * events are dropped.
 */
package com.jalnoren.utils

object GameCallbackManager {
    // Set by the game
    var callback: ((type: String, key: String, json: String) -> Unit)? = null

    fun gameCallback(type: String, key: String, json: String) {
        callback?.invoke(type, key, json)
    }
}
