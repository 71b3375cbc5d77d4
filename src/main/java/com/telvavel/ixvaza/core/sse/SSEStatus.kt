/*
 * Holds the status words "completed" and "rejected" as shared string constants.
 */
package com.telvavel.ixvaza.core.sse

class SSEStatus {
    companion object {
        const val COMPLETED = "completed"
        const val REJECTED = "rejected"
    }
}
