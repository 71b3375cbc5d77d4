/*
 * Enumerates three account type constants, NONE among them, with no other data.
 */
package com.model.ixvaza.model

enum class AccountType2 {
    NONE,
    CA,
    CC
}
