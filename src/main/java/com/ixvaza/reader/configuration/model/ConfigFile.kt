/*
 * Describes one file of a configuration item by its type, path and signature.
 */
package com.ixvaza.reader.configuration.model

data class ConfigFile(
    val type: FileType,
    val path: String,
    val signature: String
)
