/*
 * Gson-mapped record identifying a CA public key by index, certificate serial number and
 * additional data, with a lookup key built from the first two and a text dump for display.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the CA Public Key Index, the Certificate Serial Number and
 * additional data that identify a CA public key.
 */
public final class CaPublicKeyInfo
{
    @SerializedName(value="CA_Public_Key_Index")
    private String mPki;
    @SerializedName(value="Certificate_Serial_Number")
    private String mCertSerialNumber;
    @SerializedName(value="Additional_Data")
    private String mAdditionalData;

    /**
     * Each line gets one "|--" per tab level, so tab 2 gives "|--|--CAP Key Index: ..."; tab 0 or
     * below gives no prefix, and null fields print as "null".
     */
    public final String toIndentedString(int tab)
    {
        StringBuffer tabs = new StringBuffer();
        StringBuffer data = new StringBuffer();

        for (int x=0; x < tab; x++)
        {
            tabs.append("|--");
        }

        data.append(tabs + "CAP Key Index: "+ mPki + "\n");
        data.append(tabs + "Certificate Serial Number: "+ mCertSerialNumber + "\n");
        data.append(tabs + "Additional Data: "+mAdditionalData+"\n");

        return data.toString();
    }

    /**
     * Plain concatenation with no separator: index "05" and serial "1A2B3C" give "051A2B3C".
     */
    public final String getKeyIdentifier()
    {
        return mPki + mCertSerialNumber;
    }

    @Override
    public final String toString()
    {
        return toIndentedString(0);
    }
}
