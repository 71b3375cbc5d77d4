/*
 * Logger that discards every message and reports no message length limit.
 */
package com.ixvaza.cps.logger.stub

import com.ixvaza.cps.logger.Logger

internal class LoggerStub : Logger {
    override fun log(priority: Int, tag: String, message: String) {
        /* no-op*/
    }
    override fun hasMessageLengthLimit(): Boolean {
        return false
    }
}
