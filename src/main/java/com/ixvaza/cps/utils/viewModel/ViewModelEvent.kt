/*
 * Broadcasts a trigger to registered observables, each holding an EventItem with a unique id and a
 * called flag. call swaps every item for a called copy. consume and consumeSingle swap items back
 * to copies that are not called. The shared consumed flag lets an observer stop a running call
 * before it reaches the remaining observables.
 */
package com.ixvaza.cps.utils.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Custom event backed by [MutableLiveData] observables.
 *
 * Every observable created by this event is marked as called when [call] is invoked.
 */
class ViewModelEvent {
    /**
     * called and consumed return new items instead of changing the flag, so every setValue carries
     * a fresh object with the same id.
     */
    internal class EventItem(val id: Int, var called: Boolean) {
        internal fun called(): EventItem {
            return EventItem(id, true)
        }

        internal fun consumed(): EventItem {
            return EventItem(id, false)
        }
    }

    private var nextId: Int = 0
    private var consumed: Boolean = false
    private var dispatching: Boolean = false

    private val items: ArrayList<MutableLiveData<EventItem>> = ArrayList()

    fun call() {
        // An observer that reacts to the setValue below by calling call again lands here.
        if (dispatching) {
            require(false) {
                "ViewModelEvent.call() is forbidden to be called inside a LiveData observation / addsource / transformation / etc. Otherwise it can easily lead to an infinite loop"
            }
        }
        // Reset the "consumed" var at the beginning of each dispatch chain
        consumed = false
        dispatching = true
        for (lv in items) { // live datas
            // This is set when an observer calls consume, or when consumeSingle finds every item
            // called. For example, with three items, consume during item 0's notification leaves
            // items 1 and 2 untouched.
            if (consumed) {
                break
            }
            val oldValue = lv.value!!
            val refreshedValue = oldValue.called()
            lv.value = refreshedValue
        }
        dispatching = false
    }

    fun consume() {
        consumed = true
        for (lv in items) { // live datas
            val oldValue = lv.value!!
            val refreshedValue = oldValue.consumed()
            lv.value = refreshedValue
        }
    }

    internal fun consumeSingle(id: Int) {
        var selectedLiveData: MutableLiveData<EventItem>? = null
        var moreThanOne = false
        for (lv in items) { // live datas
            val oldValue = lv.value
            if (oldValue != null && oldValue.id == id) {
                if (selectedLiveData == null) {
                    selectedLiveData = lv
                } else {
                    moreThanOne = true
                    break
                }
            }
        }
        // Ids come from the increasing nextId, so one match is expected; if two items carry the
        // id, neither is reset.
        if (!moreThanOne) {
            if (selectedLiveData != null) {
                val oldValue = selectedLiveData.value!!
                val refreshedValue = oldValue.consumed()
                selectedLiveData.value = refreshedValue
            }
        }
        val allowed = items.size
        var counted = 0
        if (items.isNotEmpty()) {
            for (lv in items) { // live datas
                val oldValue = lv.value
                if (oldValue != null && oldValue.called) {
                    counted++
                }
            }
        }
        // With two items both still called, counted is 2, which reaches allowed and ends the
        // running call loop.
        if (counted >= allowed) {
            consumed = true
        }
    }

    internal fun createObservable(): LiveData<EventItem> {
        val out: MutableLiveData<EventItem> = MutableLiveData<EventItem>()
        val item = EventItem(nextId, false)
        out.value = item
        items.add(out)
        nextId++
        return out
    }
}
