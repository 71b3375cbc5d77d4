package com.ixvaza.reader.model.exceptions

/**
 * A reader configuration value with the wrong type, format or length. Unchecked, message required.
 */
class InvalidReaderConfigurationException(message: String) : RuntimeException(message)
