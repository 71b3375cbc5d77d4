/*
 * Contract for a name-to-string store, where get's nullable result allows for absent names.
 */
package com.ixvaza.cryptography

interface Storage {

    fun get(name: String): String?

    fun put(name: String, value: String)

}
