/*
 * Categories of transport failure carried by NetworkResponse.Error.IOFailure.
 */
package com.ixvaza.cps.apiclient.responseAdapter

enum class IOFailureReason {
    Timeout,
    ConnectionError,
    Other
}
