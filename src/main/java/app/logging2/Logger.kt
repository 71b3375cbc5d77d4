package app.logging2

/**
 * Logger simple primitivo.
 * Solo escribe los mensajes cuyo nivel es igual o mayor al nivel configurado.
 */
abstract class Logger(val level: LogLevel2) {

    /**
     * With level INFO, INFO and ERROR pass and DEBUG is dropped.
     */
    private fun shouldLog(level: LogLevel2): Boolean {
        return this.level <= level
    }

    private fun logIfEnabled(level: LogLevel2, msg: String) {
        if (shouldLog(level)) {
            write(level, msg)
        }
    }

    fun debug(msg: String) {
        logIfEnabled(LogLevel2.DEBUG, msg)
    }

    fun info(msg: String) {
        logIfEnabled(LogLevel2.INFO, msg)
    }

    fun error(msg: String) {
        logIfEnabled(LogLevel2.ERROR, msg)
    }

    fun isLoggable(lvl: LogLevel2): Boolean {
        return level <= lvl
    }

    /** El mensaje solo se construye si el nivel está habilitado. */
    fun log(lvl: LogLevel2, msg: () -> String) {
        // Checking first avoids building the message when the level is disabled. logIfEnabled then
        // repeats the same check.
        if (isLoggable(lvl)) {
            logIfEnabled(lvl, msg())
        }
    }

    abstract fun write(level: LogLevel2, msg: String)
}
