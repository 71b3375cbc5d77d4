/*
 * Gson-mapped capture settings made of hex tag strings plus two AcGpoRequest objects, one for
 * commands and one for responses. initialise turns the tags into integers and runs parseValues on
 * both requests. The getters then read each request's generateAcValue and gpoValue, and treat any
 * nonzero value as enabled or extended.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CaptureSettings
{
    @SerializedName(value="captureTags")
    private String[] mTags;
    /**
     * Gson does not map this field, so it stays null until initialise fills it from mTags.
     */
    private List<Integer> intTags;

    @SerializedName(value="captureCommand")
    private AcGpoRequest mCommandsToCapture;
    @SerializedName(value="captureResponse")
    private AcGpoRequest mResponsesToCapture;

    /**
     * Gson builds objects through this constructor, so keys missing from the JSON leave an empty
     * tag array and empty requests rather than nulls.
     */
    public CaptureSettings()
    {
        mTags = new String[0];
        mCommandsToCapture = new AcGpoRequest();
        mResponsesToCapture = new AcGpoRequest();
    }

    public final int getCommandCaptureMode()
    {
        return mCommandsToCapture.generateAcValue;
    }
    public final boolean isCommandCaptureEnabled()
    {
        return mCommandsToCapture.generateAcValue != 0;
    }
    public final int getResponseCaptureMode()
    {
        return mResponsesToCapture.generateAcValue;
    }
    public final boolean isCommandCaptureExtended()
    {
        return mCommandsToCapture.gpoValue != 0;
    }
    public final boolean isResponseCaptureEnabled()
    {
        return mResponsesToCapture.generateAcValue != 0;
    }
    public final int getResponseCaptureExtended()
    {
        return mResponsesToCapture.gpoValue;
    }
    public final boolean isResponseCaptureExtended()
    {
        return mResponsesToCapture.gpoValue != 0;
    }
    public final int getCommandCaptureExtended()
    {
        return mCommandsToCapture.gpoValue;
    }

    public final List<Integer> getIntTags()
    {
        return intTags;
    }

    /**
     * The tag list is built only once, so a second call keeps the existing list but runs
     * parseValues on both requests again. Each tag is read as hex, so "9F02" becomes 40706, and a
     * non-hex tag throws NumberFormatException.
     */
    public void initialise()
    {
        if (intTags == null)
        {
            intTags = new ArrayList<Integer>();

            for (String tag : mTags)
            {
                intTags.add(Integer.parseInt(tag, 16));
            }
        }

        mCommandsToCapture.parseValues();
        mResponsesToCapture.parseValues();
    }

    @Override
    public String toString()
    {
        StringBuffer settings = new StringBuffer();

        settings.append("Tags to be captured: ");
        for (String tag : mTags)
        {
            settings.append(tag+", ");
        }
        settings.append("\nInt Tags to be captured: ");
        // intTags is null until initialise runs, so initialise must be called before toString.
        for (int tag : intTags)
        {
            settings.append(tag+", ");
        }
        settings.append(mCommandsToCapture.toString());
        settings.append(mResponsesToCapture.toString());

        return settings.toString();
    }

}
