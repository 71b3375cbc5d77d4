/*
 * Wraps a CertLogBlock for the certificate type and info, and attaches it through withLowerChild
 * on the log element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class CertChildBlock(
    private val certType: String,
    private val certInfo: String,
) : Function1<LogElement, Unit> {

    override fun invoke(context: LogElement) {
        context.withLowerChild(CertLogBlock(certType, certInfo))
    }
}
