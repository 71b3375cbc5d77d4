/*
 * Discards every log call and reports no message length limit.
 */
package com.ixvaza.logger.stub

import com.ixvaza.cps.logger.Logger

class LoggerStub: Logger{
    override fun log(type: Int, tag: String, message: String) {}

    override fun hasMessageLengthLimit() = false
}
