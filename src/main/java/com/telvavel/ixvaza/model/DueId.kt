/*
 * Lists the four kinds of item that a Capability can have currently due.
 */
package com.telvavel.ixvaza.model

enum class DueId {
    IDENTITY_VERIFICATION,
    OWNER_IDENTITY_VERIFICATION,
    USER_DATA_MISSING,
    OWNER_USER_DATA_MISSING
}
