/*
 * Pairs an application key with a reference number, both of them required non-null strings.
 */
package com.ixvaza.payments.transaction.model.gateway

data class GwConfirmation(val applicationKey: String, val refNumber: String)
