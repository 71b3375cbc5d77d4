/*
 * Koin module that binds one shared LoggerStub instance as the Logger.
 */
package com.ixvaza.cps.logger.koinDi

import com.ixvaza.cps.logger.Logger
import com.ixvaza.cps.logger.stub.LoggerStub
import org.koin.core.module.Module
import org.koin.dsl.module

fun loggerModule(): Module = module {
    single<Logger> { LoggerStub() }
}
