/*
 * Base of approval outcomes; each subclass fixes its status at construction.
 */
package approval

abstract class ApprovalResult(val status: ApprovalStatus) {

    enum class ApprovalStatus {
        Approved,
        NotApproved
    }
}
