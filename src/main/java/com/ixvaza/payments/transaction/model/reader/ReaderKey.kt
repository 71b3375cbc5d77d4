/*
 * Serializable wrapper that identifies one reader key by its string id.
 */
package com.ixvaza.payments.transaction.model.reader

import java.io.Serializable

data class ReaderKey(val id: String) : Serializable
