/*
 * Groups the CA public keys of one RID as read from JSON. indexKeys builds a map by key index, and
 * getPublicKey returns keys from it only after checking their checksum against the RID. indexKeys
 * must run before getPublicKey, which otherwise finds keysByIndex null.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;

import java.util.HashMap;

/**
 * Container class for the Certification Authority Public keys
 */
public final class CaPublicKeySet {

    @SerializedName("rid")
    private String mRid;

    @SerializedName("CAPublicKeys")
    private CaPublicKey[] mCapKeyCollection;

    /**
     * Keys that share an index overwrite one another, so the last one in the JSON array wins.
     */
    private HashMap<String, CaPublicKey> keysByIndex;

    public final String getRid() {
        return mRid;
    }

    /**
     * Checks the checksum on every lookup, not once at load time. An unknown index throws XCA01.
     */
    public final CaPublicKey getPublicKey(String pmKeyIndex) throws LibraryCheckedException {
        CaPublicKey key = null;

        key = keysByIndex.get(pmKeyIndex);
        if(key == null) {
            throw new LibraryCheckedException(ExceptionCode.XCA01);
        }
        else {
            key.verifyChecksum(mRid);
        }
        return key;
    }

    public final void indexKeys() {
        keysByIndex = new HashMap<String, CaPublicKey>();
        for (CaPublicKey k : mCapKeyCollection) {
            keysByIndex.put(k.getPublicKeyIndex(), k);
        }
    }

    @Override
    public final String toString() {
        StringBuffer s = new StringBuffer();
        s.append("" +mRid + "\n");
        for (CaPublicKey k : mCapKeyCollection) {
            s.append(k.describe(1));
        }
        return s.toString();
    }
}
