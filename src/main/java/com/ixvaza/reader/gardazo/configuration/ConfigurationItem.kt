/*
 * Pairs a reader configuration key with a typed value for validation.
 */
package com.ixvaza.reader.gardazo.configuration

import com.ixvaza.reader.model.configuration.ReaderConfiguration

data class ConfigurationItem<T>(val key: ReaderConfiguration.Type, val value: T)
