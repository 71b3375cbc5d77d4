/*
 * On any source change, reads every source's current value in list order and passes that list to
 * action if mustEmit accepts it.
 */
package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

internal class SourcesChangedObserver<T>(private val sources: List<LiveData<*>>, private val mustEmit: (List<Any?>) -> Boolean,
                                        private val action: (List<Any?>) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        val values = sources.map {
            it.value
        }

        if(mustEmit(values)) {
            action(values)
        }
    }
}
