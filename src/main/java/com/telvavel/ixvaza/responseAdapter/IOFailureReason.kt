/*
 * Lists the kinds of I/O failure that NetworkResponse.IOFailure reports.
 */
package com.telvavel.ixvaza.responseAdapter

enum class IOFailureReason {
    Timeout,
    ConnectionError,
    Authentication,
    Other
}
