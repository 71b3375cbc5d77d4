/*
 * Holds a generate-AC value and a GPO value that Gson reads as hex strings, and parseValues turns
 * them into the int fields that toString then tests. Call parseValues after deserialising, because
 * the int fields stay 0 until then.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;

/**
 * This is used to parse the AC and GPO request information
 */
public class AcGpoRequest {

    @SerializedName("generateAc")
    public String mGenerateAc;

    @SerializedName("gpo")
    public String mGpo;

    public int gpoValue;

    public int generateAcValue;

    public AcGpoRequest() {
        mGenerateAc = "";
        mGpo = "";
    }

    /**
     * Each hex string is parsed with radix 16, so "80" gives 128, and an empty string gives 0.
     * Integer.parseInt throws NumberFormatException on non-hex text or on values above 7FFFFFFF.
     */
    public final void parseValues() {

        if (mGenerateAc.length() != 0) {
            generateAcValue = Integer.parseInt(mGenerateAc , 16);
        }
        else {
            generateAcValue = 0;
        }

        if (mGpo.length() != 0) {
            gpoValue = Integer.parseInt(mGpo , 16);
        }
        else {
            gpoValue = 0;
        }
    }

    @Override
    public String toString() {
        StringBuffer s = new StringBuffer();
        s.append("");
        // A zero value prints as not requested, including a value that was never parsed. The GPO
        // part has no label and follows the generate-AC part directly.
        s.append((generateAcValue != 0 ? "GenerateAc: " + mGenerateAc : "GenerateAc: !Requested"));
        s.append((gpoValue != 0 ? "" + mGpo : "" + "!Requested"));
        return s.toString();
    }
}
