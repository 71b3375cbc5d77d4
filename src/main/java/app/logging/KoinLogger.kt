package app.logging

import android.util.Log
import org.koin.core.logger.Level as b_2
import org.koin.core.logger.Logger as c_2

class KoinLogger(level: b_2) : c_2(level) {

    private fun logToLogcat(s: String, level: b_2) {
        when (level) {
            b_2.DEBUG -> Log.d("[Koin]", s)
            b_2.INFO -> Log.i("[Koin]", s)
            b_2.ERROR -> Log.e("[Koin]", s)
            else -> Log.e("[Koin]", s)
        }
    }


    override fun display(level: b_2, msg: String) {
        // Only levels at or above the logger's level reach Logcat; enum levels compare by
        // declaration order.
        if (this.level <= level) logToLogcat(msg, level)
    }
}
