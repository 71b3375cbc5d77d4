/*
 * Pairs a reader with the configuration it runs under, passed between transaction steps.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.getReader

import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.reader.Reader

data class ConfigurableReader(
    val reader: Reader,
    val configuration: ReaderConfiguration
)
