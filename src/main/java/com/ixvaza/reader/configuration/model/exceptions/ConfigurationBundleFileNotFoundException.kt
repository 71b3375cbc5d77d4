/*
 * Unchecked exception that passes only its message string to RuntimeException, so callers need not
 * declare it.
 */
package com.ixvaza.reader.configuration.model.exceptions

class ConfigurationBundleFileNotFoundException(message: String) : RuntimeException(message)
