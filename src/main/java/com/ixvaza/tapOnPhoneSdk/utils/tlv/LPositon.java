/*
 * Holds a value length and a position as two public mutable ints; the accessors add no checks, so
 * any number, negative included, is stored as given.
 */
package com.ixvaza.tapOnPhoneSdk.utils.tlv;

public class LPositon {

    public int valueLength;

    public int position;

    public LPositon(int valueLength, int position) {
        this.valueLength = valueLength;
        this.position = position;
    }

    public int get_position() {
        return position;
    }

    public int get_vL() {
        return valueLength;
    }

    public void set_position(int position) {
        this.position = position;
    }

    public void set_vL(int valueLength) {
        this.valueLength = valueLength;
    }
}
