/*
 * Holds JSON key names for legacy message and response fields, and for errors entries with detail
 * and title.
 */
package com.telvavel.ixvaza.deserializers

internal object Keys {

    object LegacyApiKeys {

        const val MESSAGE = "message"
        const val RESPONSE = "response"
    }

    object JsonApiKeys {

        const val ERRORS = "errors"
        const val DETAIL = "detail"
        const val TITLE = "title"
    }

}
