/*
 * Common contract of configuration steps: each one reports whether it may be aborted.
 */
package com.ixvaza.payments.transaction.core.transaction.reader.configuration.step

interface ReaderConfigurationStep {
    fun canAbort(): Boolean
}
