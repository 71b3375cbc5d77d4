/*
 * Sealed outcome of an SSE stream: a received response, an error text, or the closed state.
 */
package com.telvavel.ixvaza.core.sse.response

sealed class SSEResponseStatus {
    class OnSuccess(val sseResponse: SSEResponse) : SSEResponseStatus()
    class OnError(val errorResponse: String) : SSEResponseStatus()
    object OnClosed : SSEResponseStatus()
}
