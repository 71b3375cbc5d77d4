/*
 * Lists the kinds of file a ConfigFile can refer to.
 */
package com.ixvaza.reader.configuration.model

enum class FileType {
    FIRMWARE_BIN,
    FIRMWARE_ASC,
    JSON_FULL,
    EMV_CONFIG,
    CA_KEYS,
    XML_FULL
}
