/*
 * Holds one row of the BIN table, pairing a BIN string with a decimal limit.
 */
package com.ixvaza.payments.services.bin.model

import java.math.BigDecimal

data class BinTable( val bin: String , val limit: BigDecimal)
