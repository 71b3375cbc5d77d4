/*
 * Holds a tag, a length and a value, with tag and value as strings; nothing ties the int length to
 * the size of the value string.
 */
package com.ixvaza.tapOnPhoneSdk.utils.tlv;

public class Tlv {
    public int length;
    public String tag;
    public String value;


    public Tlv(String tag, int length, String value) {
        this.length = length;
        this.tag = tag;
        this.value = value;
    }

    public int getLength() {
        return length;
    }

    public String getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setValue(String value) {
        this.value = value;
    }


    @Override
    public String toString() {
        // For tag A1, length 2 and value BEEF this gives tag=[A1],length=[2],value=[BEEF].
        return "tag=[" + this.tag + "],length=[" + this.length + "],value=[" + this.value + "]";
    }
}
