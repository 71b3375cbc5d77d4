/*
 * Abstracts the choice of dispatcher so callers, such as tests, can substitute their own.
 */
package com.ixvaza.cps.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher

 interface DispatcherProvider {
   fun main() : CoroutineDispatcher
   fun io() : CoroutineDispatcher
   fun computation() : CoroutineDispatcher
}
