/*
 * Pairs a documentation code with a name, and is Serializable along with its nested enum.
 */
package com.telvavel.ixvaza.model

import java.io.Serializable

class AccountDocumentationState(
    val code: DocumentationCode,
    val name: String
) : Serializable {
    enum class DocumentationCode {
        MERCHANT_SUSPENDED,
        OTHER
    }
}
