// Stand-in for the MasterCard contactless kernel library's ConfigurationException (its API, not served by any registry).
package com.sylatix.terminalsdk.exception;

/** The kernel could not be configured (missing or invalid configuration files, profiles...). */
public class ConfigurationException extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }
}
