/*
 * An unchecked exception that carries only a message, so callers are not forced to catch it.
 */
package com.ixvaza.reader.qpos.model.exceptions

internal class ConfigurationWrongModelException(message: String) : RuntimeException(message)
