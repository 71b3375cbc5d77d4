/*
 * Exception thrown when a configuration file's signature fails verification, with a default
 * message.
 */
package com.ixvaza.reader.configuration

class ConfigurationBundleFileInvalidSignatureException (msg: String = "Hash verification failed") : Exception(msg) {
}
