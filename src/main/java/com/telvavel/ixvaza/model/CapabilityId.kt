/*
 * Enumerates the three identifiers that a Capability's id can take.
 */
package com.telvavel.ixvaza.model

enum class CapabilityId {
    BIOMETRIC,
    MAKE_TRANSACTION,
    COMPLETE_USER_DATA
}
