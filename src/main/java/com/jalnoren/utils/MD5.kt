/*
 * Gives the lowercase hex MD5 of the string's UTF-8 bytes, with null taken as empty.
 */
package com.jalnoren.utils

import java.security.MessageDigest

object MD5 {
    fun MD5Encode(origin: String?): String =
        MessageDigest.getInstance("MD5").digest((origin ?: "").toByteArray()).joinToString("") { "%02x".format(it) }
}
