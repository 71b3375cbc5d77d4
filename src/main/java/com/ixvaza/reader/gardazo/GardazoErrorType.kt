/*
 * Fixed set of six error categories, which GardazoError holds in its type field.
 */
package com.ixvaza.reader.gardazo

enum class GardazoErrorType {
    DEVICE_BUSY,
    DEVICE_RESET,
    INPUT_INVALID_FORMAT,
    CMD_ERROR,
    TIMEOUT,
    UNKNOWN,
}
