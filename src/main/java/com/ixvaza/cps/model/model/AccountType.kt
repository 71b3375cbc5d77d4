/*
 * Enumerates the account types this model accepts.
 */
package com.ixvaza.cps.model.model

enum class AccountType {
    CA, CC
}
