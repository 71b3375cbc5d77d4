/*
 * Performs the raw RSA modular exponentiation on big-endian byte arrays: it raises the data to the
 * exponent modulo the modulus and applies no padding scheme. Each input is turned into a
 * non-negative BigInteger, modPow runs, and the result is converted back to bytes, trimmed to the
 * input length when BigInteger added a sign byte.
 */
package com.ixvaza.tapOnPhoneSdk.cipher.rsa

import java.math.BigInteger

class RsaDecipher {

    fun perform(dataBytesIn: ByteArray,
                expBytesIn: ByteArray,
                modBytesIn: ByteArray): ByteArray {
        val sizeData = dataBytesIn.size
        var dataBytesIn = dataBytesIn
        var expBytesIn = expBytesIn
        var modBytesIn = modBytesIn
        // An empty exponent, modulus or data array throws here, because index 0 is read first. The
        // prepended 0x00 makes BigInteger read the bytes as an unsigned magnitude, so a first byte
        // such as 0x9F does not give a negative number.
        if (expBytesIn[0] >= 128.toByte()) {
            val newExp = ByteArray(expBytesIn.size + 1)
            newExp[0] = 0x00
            System.arraycopy(expBytesIn, 0, newExp, 1, expBytesIn.size)
            expBytesIn = newExp
        }
        if (modBytesIn[0] >= 128.toByte()) {
            val newMod = ByteArray(modBytesIn.size + 1)
            newMod[0] = 0x00
            System.arraycopy(modBytesIn, 0, newMod, 1, modBytesIn.size)
            modBytesIn = newMod
        }
        if (dataBytesIn[0] >= 128.toByte()) {
            val newData = ByteArray(dataBytesIn.size + 1)
            newData[0] = 0x00
            System.arraycopy(dataBytesIn, 0, newData, 1, dataBytesIn.size)
            dataBytesIn = newData
        }

        val expBigInt: BigInteger = BigInteger(expBytesIn) // exponent
        val modBigInt: BigInteger = BigInteger(modBytesIn) // modulus
        val deciphered: BigInteger = BigInteger(dataBytesIn)

        val decipheredMath: BigInteger = deciphered.modPow(expBigInt, modBigInt)

        // For example, a 128-byte input whose result starts with a byte above 0x7F yields 129
        // bytes, which are trimmed to 128 below. A result with leading zero bytes comes back
        // shorter than the input and is not padded.
        var decipheredData: ByteArray = decipheredMath.toByteArray()

        // Drop the leading sign byte that toByteArray may add
        if (decipheredData.size == (sizeData + 1) && decipheredData[0] == 0x00.toByte()) {
            val dataTransmitInPlaneData = ByteArray(sizeData)
            System.arraycopy(decipheredData, 1, dataTransmitInPlaneData, 0, sizeData)
            decipheredData = dataTransmitInPlaneData
        }

        return decipheredData

    }

}
