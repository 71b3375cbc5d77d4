/*
 * One SSE message made of its id, event name and text, compared by value.
 */
package com.telvavel.ixvaza.core.sse.response

data class SSEResponse(val id: String, val event: String, val message: String)
