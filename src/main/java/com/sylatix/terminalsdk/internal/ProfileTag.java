/*
 * Gson-mapped description of a single terminal-profile tag and how it is updated, defaulted or
 * removed, printable as indented lines for nested display.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class ProfileTag
{
    /**
     * Gson builds this class through its no-arg constructor, so keys absent from the JSON keep
     * these initial values: empty strings, an empty array, nulls and false.
     */
    @SerializedName(value="name")
    public String mName = "";

    @SerializedName(value="implementations")
    public String[] mImplementations = new String []{};
    @SerializedName(value="tag")
    public String mTag;
    @SerializedName(value="value")
    public String mValue = null;
    @SerializedName(value="update")
    public String mUpdate = "";
    @SerializedName(value="defaultValue")
    public String mDefaultValue = null;
    @SerializedName(value="remove")
    public boolean mRemove = false;

    /**
     * Each line carries one "|--" per tab level. Implementations print through Arrays.toString, so
     * {"a","b"} shows as "[a, b]".
     */
    public final String toIndentedString(int tab)
    {
        StringBuffer tabs = new StringBuffer();
        StringBuffer data = new StringBuffer();

        for (int x=0; x < tab; x++)
        {
            tabs.append("|--");
        }

        data.append(tabs + "Name: "+ mName + "\n");
        data.append(tabs + "Tag: "+ mTag + "\n");
        data.append(tabs + "Implementations: "+ Arrays.toString(mImplementations) + "\n");
        data.append(tabs + "Update: "+mUpdate+"\n");
        data.append(tabs + "Value: "+mValue+"\n");
        data.append(tabs + "Default Value: "+mDefaultValue+"\n");
        data.append(tabs + "Remove: "+mRemove+"\n");

        return data.toString();
    }

    @Override
    public final String toString()
    {
        return toIndentedString(0);
    }
}
