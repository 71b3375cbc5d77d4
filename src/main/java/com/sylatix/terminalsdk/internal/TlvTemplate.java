package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.iso8825.TlvList;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;
import com.sylatix.terminalsdk.utility.ByteUtility;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class representing a TLV Template
 *
 */
public final class TlvTemplate implements Cloneable {
    private static long decodeKey = -161460792282175049L;
    private static char[] encodedChars = {};

    /**
     * The AID associated with the template
     */
    @SerializedName(value = "aid")
    private String mAid;

    @SerializedName(value = "minlen")
    private int mMinimumlength;

    @SerializedName(value = "product")
    private String mProduct;

    @SerializedName(value = "asi")
    private boolean mApplicationSelectionIndicator;

    @SerializedName(value = "kernelID")
    private String mKernelID;

    /**
     * The data profile entries of the template. An entry holding a separator
     * carries the profile name followed by a hex value.
     */
    @SerializedName(value = "data")
    private String[] mData;

    /**
     * TLVs taken from the data profiles whose tag has a format
     */
    private TlvList tlvList;

    /**
     * TLVs taken from the data profiles whose tag has no format
     */
    private TlvList secondaryTlvs;

    /**
     * Decodes a string from the encoded character table
     */
    private static String decode(int offset, int length, char mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ mask);
        }
        return new String(chars);
    }

    /**
     * Populates the tlvList and secondaryTlvs fields
     */
    public final void buildTlvLists() {

        ProfileRepository profileRepo = ProfileRepository.getInstance();
        TlvList tlvList = new TlvList(
                decode(0, 33, '\u6ee3').intern() + mAid,
                new ArrayList<BerTlv>()
        );
        this.secondaryTlvs = new TlvList(
                decode(33, 26, '\u71be').intern(),
                new ArrayList<BerTlv>()
        );

        for(String data : mData) {
            if(data.contains(decode(59, 1, '\0').intern())) {

                // The entry holds a profile name and a hex value. The first TLV
                // of the profile is cloned so that the profile keeps its value.
                String[] parts = data.split(decode(59, 1, '\0').intern());
                BerTlv berTlv = (BerTlv) profileRepo.getDataProfile(parts[0]).getListOfBerTlv().get(0);

                berTlv = (BerTlv) berTlv.clone();
                berTlv.setRawBytes(new ByteArrayWrapper(
                        ByteUtility.hexStringToByteArray(parts[1])
                ));
                tlvList.addTLVtoList(berTlv);
            } else {
                Iterator<BerTlv> iterator = profileRepo.getDataProfile(data).clone().getListOfBerTlv().iterator();

                // TLVs whose tag has a format go to the primary list,
                // the others to the secondary list
                while(iterator.hasNext()) {
                    BerTlv tlv = iterator.next();

                    if(tlv.getTagObject().getFormat() != null) {
                        tlvList.addTLVtoList(tlv);
                    } else {
                        secondaryTlvs.addTLVtoList(tlv);
                    }
                }
            }
        }
        this.tlvList = tlvList;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
    	return deepCopy();
    }

    /**
     * Returns the application id of the template
     * @return The application id
     */
    public final String getAid() {
      return mAid;
    }

    public final String getKernelId() {
        if(mKernelID == null) {
            return "";
        }
        return mKernelID;
    }

    public final boolean isApplicationSelectionIndicator() {
        return mApplicationSelectionIndicator;
    }

    public final TlvList getTlvList() {
        if(tlvList == null) {
            return new TlvList(
                    decode(0, 33, '\u6ee3').intern(),
                    new ArrayList<BerTlv>()
            );
        }

      return tlvList;
    }

    public final TlvList getSecondaryTlvs() {
        if(secondaryTlvs == null) {
            return new TlvList(
                    decode(116, 12, '\u5ac2').intern(),
                    new ArrayList<BerTlv>()
            );
        }

        return secondaryTlvs;
    }
    
    /**
     * @return A hard copy of this object
     */
    public final TlvTemplate deepCopy() {
    	TlvTemplate clonedTemplate = null;
    	try {
    		clonedTemplate = (TlvTemplate) super.clone();
    		clonedTemplate.tlvList = this.tlvList == null ? null : this.tlvList.clone();
    		clonedTemplate.secondaryTlvs = this.secondaryTlvs == null ? null : this.secondaryTlvs.clone();
    	} catch (CloneNotSupportedException e) {
    		String message = decode(60, 56, '\0').intern();
    		try {
    			// Report the failure through a reflectively resolved handler
    			((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
    			return this;
    		} catch (Throwable reflectionError) {
    			Throwable cause = reflectionError.getCause();
    			if (cause != null) {
    				throw rethrow(cause);
    			}
    			throw rethrow(reflectionError);
    		}
    	}
    	return clonedTemplate;
    }
    
    @Override
    public final String toString() {
    	String separator = decode(133, 1, '\0').intern();
    	
    	String toString = decode(128, 5, '\0').intern() + mAid + separator;
    	toString += decode(134, 32, '\0').intern() + mMinimumlength + separator;
    	toString += decode(166, 17, '\ufac7').intern() + mProduct + separator;
    	toString += decode(183, 5, '\ubd24').intern() + mApplicationSelectionIndicator + separator;
    	toString += decode(188, 11, '\u0e4c').intern() + mKernelID + separator;
    	toString += getTlvList().toIndentedString(0) + separator;
    	toString += getSecondaryTlvs().toIndentedString(0) + separator;
    	
    	return toString;
    }

    /**
     * Throws the given throwable without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
