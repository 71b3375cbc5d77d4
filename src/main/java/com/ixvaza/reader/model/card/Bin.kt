/*
 * Wraps a card BIN string and throws a RuntimeException at construction unless it holds one to
 * eight characters that Character.isDigit accepts.
 */
package com.ixvaza.reader.model.card

data class Bin(val aBin: String) {
    init {
        if (!isValid(aBin)) {
            throw RuntimeException(INVALID_BIN_MESSAGE)
        }
    }

    private fun isValid(bin: String): Boolean {
        val len = bin.length
        if (len !in 1..8) return false
        for (i in 0 until len) {
            if (!Character.isDigit(bin[i])) {
                return false
            }
        }
        return true
    }

    /**
     * Matches by string prefix, so Bin("411111") starts with Bin("4111"), and every BIN starts
     * with itself.
     */
    fun startsWith(anotherBin: Bin): Boolean {
        return aBin.startsWith(anotherBin.aBin)
    }

    companion object {
        const val INVALID_BIN_MESSAGE = "BIN must be between 1 and 8 digits"
    }
}
