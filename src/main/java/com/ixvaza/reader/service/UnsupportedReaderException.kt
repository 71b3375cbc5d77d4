/*
 * Thrown for an unsupported device type; the message names that type.
 */
package com.ixvaza.reader.service

import com.ixvaza.cps.model.model.reader.DeviceType

class UnsupportedReaderException (
    deviceType: DeviceType
) : RuntimeException("$deviceType not supported")
