/*
 * Answers permission questions from a list of Capability entries, looking each one up by
 * CapabilityId with the first match winning. The fallback checks choose a recovery path from the
 * first currentlyDue item of the transaction capability, and that path's own capability must also
 * be active.
 */
package com.telvavel.ixvaza.model

class UserCapabilities(private val capabilities: List<Capability>) {

    private fun findCapability(capabilityId: CapabilityId): Capability? =
        capabilities.find { it.id == capabilityId }

    /**
     * A missing transaction capability counts as allowed, so only an inactive entry denies.
     */
    fun canMakeTransaction(): Boolean =
        findCapability(CapabilityId.MAKE_TRANSACTION)?.active ?: true

    fun canFallback(): Boolean =
        fallbackToUserData() || fallbackToBiometric()

    fun canCompleteUserData(): Boolean =
        findCapability(CapabilityId.COMPLETE_USER_DATA)?.active ?: false

    fun canMakeBiometric(): Boolean =
        findCapability(CapabilityId.BIOMETRIC)?.active ?: false

    fun fallbackToUserData(): Boolean {
        val currentlyDue = findCapability(CapabilityId.MAKE_TRANSACTION)?.currentlyDue
        // Example: currentlyDue [IDENTITY_VERIFICATION, USER_DATA_MISSING] gives false here
        // because only the first item counts.
        return !currentlyDue.isNullOrEmpty() && currentlyDue.first() == DueId.USER_DATA_MISSING && canCompleteUserData()
    }

    fun fallbackToBiometric(): Boolean {
        val currentlyDue = findCapability(CapabilityId.MAKE_TRANSACTION)?.currentlyDue
        return !currentlyDue.isNullOrEmpty() && currentlyDue.first() == DueId.IDENTITY_VERIFICATION && canMakeBiometric()
    }

    fun transactionDisableReason(): String =
        findCapability(CapabilityId.MAKE_TRANSACTION)?.disableReason ?: ""
}
