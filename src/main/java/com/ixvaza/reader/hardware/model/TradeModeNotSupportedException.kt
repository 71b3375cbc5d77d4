/*
 * A RuntimeException whose only addition is requiring a message when constructed.
 */
package com.ixvaza.reader.hardware.model

class TradeModeNotSupportedException(message: String) : RuntimeException(message)
