// Stand-in for the Once library, which Maven Central does not serve: the members this project calls,
// with each tag's last mark kept in SharedPreferences.
package jonathanfinerty.once

import android.content.Context
import android.content.SharedPreferences

object Once {
    private lateinit var marks: SharedPreferences

    fun initialise(context: Context) {
        marks = context.getSharedPreferences("Once", Context.MODE_PRIVATE)
    }

    fun markDone(tag: String) = marks.edit().putLong(tag, System.currentTimeMillis()).apply()

    fun beenDone(timeSpanMillis: Long, tag: String): Boolean =
        marks.contains(tag) && System.currentTimeMillis() - marks.getLong(tag, 0) < timeSpanMillis
}
