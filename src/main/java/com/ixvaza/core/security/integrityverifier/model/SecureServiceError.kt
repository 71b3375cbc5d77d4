/*
 * Lists the failure reasons a secure service can report; only Unknown exists.
 */
package com.ixvaza.core.security.integrityverifier.model

enum class SecureServiceError {
    Unknown
}
