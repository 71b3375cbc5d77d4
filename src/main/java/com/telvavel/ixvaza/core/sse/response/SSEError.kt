/*
 * Holds an SSE error as a numeric code paired with its message text.
 */
package com.telvavel.ixvaza.core.sse.response

class SSEError(val code: Int, val errorMessage: String) {
}
