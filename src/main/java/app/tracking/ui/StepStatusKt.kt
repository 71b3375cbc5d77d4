/*
 * Derives a step's display state from its own completion and the next step's: an incomplete step
 * is PENDING, and a complete step is COMPLETED if the next is complete, else ACTIVE.
 */
package app.tracking.ui

import app.tracking.model.TrackingStep

fun TrackingStep.resolveStatus(nextStepIsCompleted: Boolean): StepStatus =
    when {
        isComplete && nextStepIsCompleted -> StepStatus.COMPLETED
        isComplete && nextStepIsCompleted.not() -> StepStatus.ACTIVE
        else -> StepStatus.PENDING
    }
