package app.logging2

/** Logger "dummy" para cuando el logging no está habilitado. No hace nada. */
class NoOpLogger : Logger(LogLevel2.NONE) {
    /**
     * Level NONE filters out DEBUG, INFO and ERROR before reaching here. A log call with level
     * NONE still arrives and is dropped.
     */
    override fun write(level: LogLevel2, msg: String) {
        // no-op
    }
}
