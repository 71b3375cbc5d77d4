@file:JvmName("ViewModelModuleKt")

package com.ixvaza.taponphone.koin

import org.koin.dsl.module

val viewModelModule = module {
}
