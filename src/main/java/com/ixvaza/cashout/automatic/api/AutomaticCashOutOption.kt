/*
 * Holds whether automatic cash-out is on; also Java-Serializable.
 */
package com.ixvaza.cashout.automatic.api

import java.io.Serializable

data class AutomaticCashOutOption(
    val enabled: Boolean
) : Serializable
