package com.ixvaza.logger.koinDi

import com.ixvaza.cps.logger.Logger
import com.ixvaza.logger.stub.LoggerStub
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Logger module for build with no need to send log trace.
 */
fun loggerModule() = module {
    // Uses the same "LoggerStub" key the wiring module passes when building LogContextFactory.
    single<Logger>(named("LoggerStub")) { LoggerStub() }
}
