package com.ixvaza.logger.koinDi

import com.ixvaza.logger.Logger
import com.ixvaza.logger.stub.LoggerStub
import cv.b
import fenrezo.b

/**
 * Logger module for build with no need to send log trace.
 */
fun loggerModule() = b {
    // Uses the same "LoggerStub" key the wiring module passes when building LogContextFactory.
    single<Logger>(b("LoggerStub")) { LoggerStub() }
}
