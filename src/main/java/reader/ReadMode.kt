/*
 * Five read modes: flexible, immediate, each marked unavailable, or neither.
 */
package reader

enum class ReadMode {
    FLEXIBLE,
    IMMEDIATE,
    FLEXIBLE_NOT_AVAILABLE,
    IMMEDIATE_NOT_AVAILABLE,
    NOT_AVAILABLE
}
