/*
 * Supplies the standard kotlinx.coroutines dispatchers: Main for UI work, IO for blocking calls
 * and Default for CPU-bound computation.
 */
package com.ixvaza.cps.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class AndroidDispatcherProvider : DispatcherProvider {
    
    override fun main(): MainCoroutineDispatcher = Dispatchers.Main
    override fun io(): CoroutineDispatcher = Dispatchers.IO
    override fun computation(): CoroutineDispatcher = Dispatchers.Default
}
