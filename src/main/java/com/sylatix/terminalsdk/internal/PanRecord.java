/*
 * Gson-mapped card record whose getters pad the PAN to an even length and fit the PSN to two
 * characters.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;

public final class PanRecord
{
    @SerializedName(value="pan")
    private String mPan;
    @SerializedName(value="psn")
    private String mPanSeqNumber;

    public final String getPanSequenceNumber()
    {
        // An empty or two-character value is returned as is, "1" becomes "01" and "123" is cut to
        // "12". If the JSON has no psn, the field is null and this throws.
        if (mPanSeqNumber.length() == 0 || mPanSeqNumber.length() == 2)
        {
            return mPanSeqNumber;
        }
        else if (mPanSeqNumber.length() < 2)
        {
            return "0"+mPanSeqNumber;
        }
        else
        {
            return mPanSeqNumber.substring(0,2);
        }
    }

    public final String getPaddedPan()
    {
        // An odd-length PAN gets a trailing "F", so a 15-digit PAN becomes 16 characters.
        if (mPan.length() % 2 != 0)
        {
            return mPan.concat("F");
        }
        else
        {
            return mPan;
        }
    }

    @Override
    public final String toString()
    {
        StringBuffer data = new StringBuffer();

        data.append("PAN: " + getPaddedPan());
        data.append("PSN" + getPanSequenceNumber());

        return data.toString();
    }
}
