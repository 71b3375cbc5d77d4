/*
 * Wraps a MovementState so that its string form is AVAILABLE or PENDING.
 */
package com.telvavel.ixvaza.model

import app.account.MovementState

data class MovementStateParam(val state: MovementState) {
    override fun toString(): String {
        return when (state) {
            MovementState.Available -> "AVAILABLE"
            MovementState.Pending -> "PENDING"
        }
    }
}
