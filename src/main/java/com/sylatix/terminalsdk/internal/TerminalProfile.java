/*
 * Gson-mapped named profile whose tags are printed under a header, each indented one level.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;

public final class TerminalProfile
{
    @SerializedName(value="name")
    public String mName;
    @SerializedName(value="data")
    public ProfileTag[] mData;

    @Override
    public final String toString()
    {
        StringBuffer profile = new StringBuffer();

        profile.append("Profile: " + mName + "\n");
        profile.append("Data:\n");

        // mData must be non-null here. The added newline leaves a blank line after each tag.
        for (ProfileTag tag : mData)
        {
            profile.append(tag.toIndentedString(1) + "\n");
        }

        return profile.toString();
    }
}
