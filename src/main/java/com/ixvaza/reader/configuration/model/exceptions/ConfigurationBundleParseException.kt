/*
 * Unchecked exception extending IllegalArgumentException, so handlers catching that broader type
 * also catch this one.
 */
package com.ixvaza.reader.configuration.model.exceptions

class ConfigurationBundleParseException(message: String) : IllegalArgumentException(message)
