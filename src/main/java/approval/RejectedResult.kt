/*
 * Not-approved outcome carrying an optional message; status is fixed to NotApproved.
 */
package approval

class RejectedResult(val message: String?) : ApprovalResult(ApprovalResult.ApprovalStatus.NotApproved)
