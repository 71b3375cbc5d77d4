/*
 * Carries an optional refund title and message as a Serializable value.
 */
package com.ixvaza.model

import java.io.Serializable

data class RefundReason(val title: String?, val message: String?) : Serializable
