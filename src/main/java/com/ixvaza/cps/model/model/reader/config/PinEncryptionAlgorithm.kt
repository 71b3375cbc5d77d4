/*
 * The two PIN encryption schemes a reader configuration can select.
 */
package com.ixvaza.cps.model.model.reader.config

enum class PinEncryptionAlgorithm {
    DUKPT, TRIPLE_DES
}
