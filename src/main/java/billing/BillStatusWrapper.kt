/*
 * Serializable holder for a bill's processing state, which is one of three enum values.
 */
package billing

import java.io.Serializable

class BillStatusWrapper(
        val status: ProcessStatus
) : Serializable {
    enum class ProcessStatus {
        COMPLETED, PENDING, COMPLETED_WITH_ERRORS
    }
}
