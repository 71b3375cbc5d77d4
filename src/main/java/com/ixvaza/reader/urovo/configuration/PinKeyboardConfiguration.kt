/*
 * Holds a string-keyed map of PIN keyboard entries. Its Builder collects arbitrary entries, then
 * at build merges the basic configuration's map on top of them.
 */
package com.ixvaza.reader.urovo.configuration

public class PinKeyboardConfiguration private constructor(bundleMap: Map<String, Any>) {

    public val bundleMap: Map<String, Any> = bundleMap

    public class Builder {
        private var entries: MutableMap<String, Any> = mutableMapOf()

        private fun mergeEntries(map: Map<String, Any>) {
            // With map addition the right-hand side wins, so after add("title", "X") and a basic
            // title "Y", the entry becomes "Y".
            entries = (entries + map).toMutableMap()
        }

        public fun add(key: String, value: Any): Builder {
            entries.put(key, value)
            return this
        }

        public fun addAll(map: Map<String, Any>): Builder {
            entries.putAll(map)
            return this
        }

        public fun build(basicPinKeyboardConfiguration: BasicPinKeyboardConfiguration): PinKeyboardConfiguration {
            mergeEntries(basicPinKeyboardConfiguration.getMap())
            return PinKeyboardConfiguration(entries)
        }
    }
}
