package com.ixvaza.tapOnPhoneSdk.Keys;

import java.io.Serializable;
import java.util.Objects;

/**
 * The identifier the backend gives a transaction key; the expiration policy and the encrypted data
 * name the key by it.
 */
public class KeyId implements Serializable {
    public String id;

    public KeyId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyId && Objects.equals(((KeyId) o).id, id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
