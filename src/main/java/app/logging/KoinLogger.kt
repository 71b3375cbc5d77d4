package app.logging

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class KoinLogger(level: Level) : Logger(level) {

    private fun logToLogcat(s: String, level: Level) {
        when (level) {
            Level.DEBUG -> Log.d("[Koin]", s)
            Level.INFO -> Log.i("[Koin]", s)
            Level.ERROR -> Log.e("[Koin]", s)
            else -> Log.e("[Koin]", s)
        }
    }


    override fun display(level: Level, msg: String) {
        // Only levels at or above the logger's level reach Logcat; enum levels compare by
        // declaration order.
        if (this.level <= level) logToLogcat(msg, level)
    }
}
