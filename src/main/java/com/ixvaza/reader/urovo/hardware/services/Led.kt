/*
 * Switches indicator LEDs on or off by color, or all at once.
 */
package com.ixvaza.reader.urovo.hardware.services

interface Led {
    fun turnOn(color: Color)
    fun turnOff(color: Color)
    fun turnOffAll()

    enum class Color(val id: Int) {
        Blue(1),
        Yellow(2),
        Green(3),
        Red(4)
    }

}
