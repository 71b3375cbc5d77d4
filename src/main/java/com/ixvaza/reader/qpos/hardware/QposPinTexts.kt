/*
 * Declares the PIN entry prompt as a string, so callers do not need Android resources.
 */
package com.ixvaza.reader.qpos.hardware

interface QposPinTexts {

    val enterPin: String

}
