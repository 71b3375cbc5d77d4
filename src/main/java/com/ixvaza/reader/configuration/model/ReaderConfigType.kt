/*
 * Lists the kinds of reader configuration an item can carry: firmware or EMV configuration.
 */
package com.ixvaza.reader.configuration.model

enum class ReaderConfigType {
    FIRMWARE,
    EMV_CONFIGURATION
}
