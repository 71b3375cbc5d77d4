/*
 * Result of ReaderConfigurationBundleDeserializer: a schema number and its list of configuration
 * items.
 */
package com.ixvaza.reader.configuration.model

data class ReaderConfigurationBundle(
    val schema: Int,
    val configurationBundleItems: List<ConfigurationBundleItem>
)
