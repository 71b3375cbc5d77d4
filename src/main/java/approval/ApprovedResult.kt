/*
 * Approved outcome carrying a nullable customer name, brand and sonicBrand flag.
 */
package approval

class ApprovedResult constructor(val customerName: String?, val brand: String, val sonicBrand: Boolean) :
    ApprovalResult(ApprovalResult.ApprovalStatus.Approved)
