/*
 * Abstraction that parses bundle metadata text into a ReaderConfigurationBundle.
 */
package com.ixvaza.reader.configuration.deserializer

import com.ixvaza.reader.configuration.model.ReaderConfigurationBundle

interface ConfigurationBundleDeserializer {
    fun deserialize(readerConfigurationBundle: String): ReaderConfigurationBundle
}
