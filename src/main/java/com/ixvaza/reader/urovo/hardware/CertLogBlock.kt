/*
 * Logs the certificate type and then the certificate info as two labelled lines on the given log
 * element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class CertLogBlock(private val certType: String, private val certInfo: String) : Function1<LogElement, Unit> {

    override fun invoke(context: LogElement) {
        context.log("certType : $certType")
        context.log("certInfo : $certInfo")
    }
}
