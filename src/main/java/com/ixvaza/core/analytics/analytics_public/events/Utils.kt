/*
 * Converts a Bundle into a map of each key to the value that the untyped get returns.
 */
package com.ixvaza.core.analytics.analytics_public.events

import android.os.Bundle

fun Bundle.bundleToMap(): Map<String, Any?> {
    return keySet().associateWith { key -> get(key) }
}
