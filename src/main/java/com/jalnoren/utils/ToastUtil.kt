/*
 * Shows a short toast with the application context, so it is not tied to any activity.
 */
package com.jalnoren.utils

import android.widget.Toast
import com.jalnoren.app.App

object ToastUtil {
    fun showToastShort(msg: String?) {
        Toast.makeText(App.get(), msg, Toast.LENGTH_SHORT).show()
    }
}
