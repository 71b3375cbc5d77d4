/*
 * Display state of one timeline step, as picked by resolveStatus.
 */
package app.tracking.ui

enum class StepStatus {
    COMPLETED, ACTIVE, PENDING
}
