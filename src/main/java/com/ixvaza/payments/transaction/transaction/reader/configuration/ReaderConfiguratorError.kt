/*
 * Lists the ways reader configuration can fail as a sealed hierarchy: singleton objects for fixed
 * cases and classes that carry a message. Each case overrides toString, so logs show a readable
 * name, with the message appended where there is one.
 */
package com.ixvaza.payments.transaction.transaction.reader.configuration

sealed class ReaderConfiguratorError {

    object InvalidDevice : ReaderConfiguratorError() {
        override fun toString(): String {
            return "InvalidDevice"
        }
    }

    object ConnectionFailed : ReaderConfiguratorError() {
        override fun toString(): String {
            return "ConnectionFailed"
        }
    }

    /**
     * Cases with a message are plain classes rather than data classes, so two instances holding
     * the same message are not equal.
     */
    class InvalidConfiguration(val message: String) : ReaderConfiguratorError() {
        override fun toString(): String {
            return "InvalidConfiguration: $message "
        }
    }

    class ConfigurationError(val message: String) : ReaderConfiguratorError() {
        override fun toString(): String {
            return "InvalidParameter: $message "
        }
    }

    object Aborted : ReaderConfiguratorError() {
        override fun toString(): String {
            return "Aborted"
        }
    }

    object InternalError : ReaderConfiguratorError() {
        override fun toString(): String {
            return "InternalError"
        }
    }

}
