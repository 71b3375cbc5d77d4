/*
 * Holds a pinned hash; typedHash gives it as prefix/value.
 */
package com.ixvaza.network.security

class SslCertificatePin(private val hashType: HashType, private val hashValue: String) {

    val typedHash: String get() = "${hashType.type}/$hashValue"
}
