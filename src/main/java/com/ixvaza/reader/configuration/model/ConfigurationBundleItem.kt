/*
 * One entry of a bundle's configurations list, linking a config type and format to its requirement
 * and files.
 */
package com.ixvaza.reader.configuration.model

data class ConfigurationBundleItem(
    val type: ReaderConfigType,
    val configFormat: ConfigFormat,
    val requirement: ReaderConfigRequirement,
    val files: List<ConfigFile>
)
