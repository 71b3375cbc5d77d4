/*
 * Status values held by TrackingPackage and compared in its equality.
 */
package app.tracking.model

enum class TrackingStatus {
    IN_PROGRESS,
    COMPLETED
}
