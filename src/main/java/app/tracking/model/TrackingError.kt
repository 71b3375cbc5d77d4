/*
 * Enumerates the tracking error kinds, with None standing for no error.
 */
package app.tracking.model

enum class TrackingError {
    None,
    TrackingCodeDoesNotExist,
    Other
}
