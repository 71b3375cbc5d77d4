/*
 * Serializable pair of reader keys, one for track2 and one for pinBlock.
 */
package com.ixvaza.payments.transaction.model.reader

import java.io.Serializable

data class ReaderKeys(
    val track2: ReaderKey,
    val pinBlock: ReaderKey
) : Serializable
