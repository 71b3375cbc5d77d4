/*
 * Bundles the QPS, DNI and reader settings into one serializable configuration value.
 */
package com.ixvaza.payments.services.configuration.model

import java.io.Serializable

data class TransactionConfiguration(
    val qpsConfig: QPSConfig,
    val dniConfig: DNIConfig,
    val readerConfig: ReaderConfig
): Serializable
