/*
 * Builds an "algorithm/value" pin string, e.g. SHA256 with "abc" gives "sha256/abc".
 */
package com.ixvaza.cps.model.security

class SslCertificatePin(private val hashType: HashType, private val hashValue: String) {
    val typedHash get() = "${hashType.type}/${hashValue}"
}
