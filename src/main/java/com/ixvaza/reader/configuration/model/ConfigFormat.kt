/*
 * Lists the formats a configuration bundle item can declare.
 */
package com.ixvaza.reader.configuration.model

enum class ConfigFormat {
    APPCAPKPAIR,
    FIRMWARE_FILE,
    JSON_FILE,
    XML_FILE
}
