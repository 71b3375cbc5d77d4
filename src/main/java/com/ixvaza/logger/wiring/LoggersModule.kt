/*
 * Registers a SimpleLogger wrapper with no delegates, a LogContextFactory and an unqualified
 * Logger; the factory takes the logger registered under the "LoggerStub" qualifier in another
 * module.
 */
package com.ixvaza.logger.wiring

import com.ixvaza.cps.logger.Logger
import com.ixvaza.cps.logger.stub.LoggerStub
import com.ixvaza.logger.LoggerWrapper
import com.ixvaza.logger.SimpleLogger
import com.ixvaza.logger.context.LogContextFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module

val loggersWiringModule = module {
    single<SimpleLogger> { LoggerWrapper(emptyList()) }
    single { LogContextFactory(get(named("LoggerStub"))) }
    single<Logger> { LoggerStub() }
}
