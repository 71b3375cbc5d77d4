/*
 * Lists the card entry modes the reader accepts and whether fallback is supported.
 */
package com.ixvaza.payments.services.configuration.model

import app.transaction.EntryMode
import java.io.Serializable

data class ReaderConfig(
    val supportedReadModes: Set<EntryMode>,
    val fallbackSupported: Boolean
): Serializable
