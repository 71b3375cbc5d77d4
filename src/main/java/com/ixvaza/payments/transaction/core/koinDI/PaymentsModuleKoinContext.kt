/*
 * Declares a singleton subclass of ModuleKoinContext that adds no members.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.others.koin.ModuleKoinContext

object PaymentsModuleKoinContext:ModuleKoinContext()
