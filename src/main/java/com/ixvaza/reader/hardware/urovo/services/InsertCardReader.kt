/*
 * Reports whether a card is currently in the insert slot.
 */
package com.ixvaza.reader.hardware.urovo.services

interface InsertCardReader {

    fun isCardIn(): Boolean

}
