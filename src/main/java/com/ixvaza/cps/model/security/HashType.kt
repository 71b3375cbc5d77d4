/*
 * Pairs each supported hash algorithm with its lowercase label for pin strings.
 */
package com.ixvaza.cps.model.security

enum class HashType (val type: String) {
	SHA1("sha1"),
	SHA256("sha256")
}
