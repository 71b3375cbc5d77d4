package app.logging

import android.util.Log
import zu.b_2
import zu.c_2

class KoinLogger(level: b_2) : c_2(level) {

    private fun logToLogcat(s: String, level: b_2) {
        when (level) {
            b_2.DEBUG -> Log.d("[Koin]", s)
            b_2.INFO -> Log.i("[Koin]", s)
            b_2.ERROR -> Log.e("[Koin]", s)
            else -> Log.e("[Koin]", s)
        }
    }


    override fun h(level: b_2, msg: String) {
        // Only levels at or above e() reach Logcat; enum levels compare by declaration order.
        if (e() <= level) logToLogcat(msg, level)
    }
}
