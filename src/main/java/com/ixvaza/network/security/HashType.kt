/*
 * Hash algorithms a pin can use, each with its lowercase prefix.
 */
package com.ixvaza.network.security

enum class HashType(val type: String) {

    SHA1("sha1"), SHA256("sha256");
}
