package com.ixvaza.reader.magicpos.configuration

/**
 * Thrown by the bundle handler when the reader model is not GardazoMagicPos.
 */
class ConfigurationWrongModelException(message: String) :
    RuntimeException(message)
