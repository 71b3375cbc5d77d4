/*
 * Value holder for the cash-in account code, Java-serializable as a whole.
 */
package com.ixvaza.featureCashIn.api.model

import java.io.Serializable

data class CashInAccountCode(val code: String) : Serializable
