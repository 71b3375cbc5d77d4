/*
 * Log levels ordered by declaration, from DEBUG lowest to NONE highest.
 */
package app.logging2

enum class LogLevel2 {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
