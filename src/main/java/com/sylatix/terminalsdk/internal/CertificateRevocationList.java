package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The data structure for the certificate revocation list, parsed from JSON
 */

public final class CertificateRevocationList {

    @SerializedName("rid")
    private String mRid;

    @SerializedName("CRL")
    private CaPublicKeyInfo[] mCertToRevokeCollection;

    private List<String> revokedSerials;

    //Builds the list of revoked entries that isRevoked looks in; it must be rebuilt
    //whenever the collection of certificates to be revoked is replaced
    public final void indexRevoked() {
        revokedSerials = new ArrayList<>();
        for (CaPublicKeyInfo r : mCertToRevokeCollection) {
            revokedSerials.add(r.getKeyIdentifier());

        }
    }

    public final String getRid() {
        return mRid;
    }

    // Concatenate the two and look in the collection of revoked serials
    public final boolean isRevoked(String rid, String keyIdentifier) {
        return (revokedSerials.contains(rid + keyIdentifier));
    }


    @Override
    public final String toString() {
        StringBuffer s = new StringBuffer();
        s.append("\n Certificate Revocation List \nRID: " + mRid + "\n" );
        for ( CaPublicKeyInfo k : mCertToRevokeCollection) {
            s.append(k.toIndentedString(1));
        }
        return s.toString();
    }
}
