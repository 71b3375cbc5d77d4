/*
 * Holds a key string that Gson reads and writes under the JSON name "key".
 */
package com.ixvaza.tapOnPhoneSdk.Keys;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Key implements Serializable {
    @SerializedName("key")
    public String value;
    public Key(String key) {
        this.value = key;
    }
    public String getValue() {
        return value;
    }
}
