/*
 * Holds one reader profile as Gson parsed it, plus state derived from it later. The
 * profile-reference fields default to empty strings when the JSON omits them, because their
 * initialisers run in the default constructor. buildTransactionConfigs and parseTerminalTags must
 * run before the config and tag getters, which otherwise see null maps. setInitTlvList attaches
 * the reader-initialise list, and copy makes a shallow clone whose transaction configs are
 * rebuilt.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.iso8825.TlvList;
import com.sylatix.terminalsdk.objects.TransactionType;
import com.sylatix.terminalsdk.utility.ByteUtility;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Set;

public final class ReaderProfile implements Cloneable{
	
	@SerializedName("terminalTags")
	private String[] mTerminalTags;
	
	@SerializedName("name")
	private String mName;
	
	@SerializedName("type")
	private String mType;
	
	@SerializedName("contactProfile")
	private String mContactProfile = "";
	
	@SerializedName("contactlessMCProfile")
	private String mContactlessMCProfile = "";
	
	@SerializedName("contactlessMSProfile")
	private String mContactlessMSProfile = "";
	
	@SerializedName("basedOn")
	private String mBasedOn = "";
	
	@SerializedName("initReaderData")
	private String mInitReaderData = "";

    @SerializedName("transactionData")
    private TransactionDataSet[] mTransactionData;

    /**
     * Null until buildTransactionConfigs runs; types listed in one data set share a single
     * TransactionConfig.
     */
    private EnumMap<TransactionType, TransactionConfig> transactionConfigs;

    /**
     * Maps each terminalTags label to its decoded bytes; null until parseTerminalTags runs.
     */
    private HashMap<String, byte[]> terminalTagValues;

	public final String getName() {
	    return this.mName;
    }

    public final void setName(String name) {
	    this.mName = name;
    }

	public final String getContactProfile() {
		return mContactProfile;
	}

	public final String getContactlessMCProfile()
	{
		return mContactlessMCProfile;
	}

	public final String getBasedOn() {
	    return mBasedOn;
    }

	public final String getContactlessMSProfile()
	{
		return mContactlessMSProfile;
	}

	public final String getType() {
		return mType;
	}
	
	public final String getInitReaderData() {
	    return mInitReaderData;
    }

	public final void buildTransactionConfigs() {
		// Only Single profiles must have transaction data; a Multi profile with an empty array
		// gets an empty map.
		if(mTransactionData.length == 0 && "Single".equals(mType)) {
			final String message = new StringBuilder().append("Empty Transaction data for profile: ")
					.append(mName).append(" in ProfileReader.json").toString();
			invokeLogger("d", message);
			throw new LibraryUncheckedException(ExceptionCode.X012E);
		}
        // An existing map is reused, so a second call puts every type again and logs each one as a
        // duplicate.
        if(transactionConfigs == null) {
            transactionConfigs = new EnumMap<>(TransactionType.class);
        }
        TransactionDataSet[] mTransactionData = this.mTransactionData;
        for(final TransactionDataSet dataSet : mTransactionData) {
            final TransactionConfig config = new TransactionConfig();
            for(TlvTemplate template : dataSet.getTemplates())
                config.addTemplate(template);
            for(TransactionType type : dataSet.getTransactionTypes()) {
	            // When two data sets list the same type, the later set's config replaces the
	            // earlier one.
	            if(transactionConfigs.containsKey(type)) {
		            final String message = new StringBuilder().append("Duplicate transaction type entry in ")
				            .append(mName).append(". Overwriting initial value").toString();
		            invokeLogger("e", message);
	            }
                transactionConfigs.put(type, config);
            }
        }
    }
	

	/**
	 * Each entry has the form "label:hexvalue", for example "X:0102", which stores bytes 01 02
	 * under X. For the label "Transaction Type", the second part names a TransactionType constant
	 * and is replaced by that type's code before decoding. The map is rebuilt on every call, a
	 * null array leaves it empty, and an entry without a colon has no second part and throws.
	 */
	public final void parseTerminalTags() {
		this.terminalTagValues = new HashMap<String, byte[]>();
        String[] mTerminalTags = this.mTerminalTags;
		if(mTerminalTags == null) {
		    return;
        }
		for(String term : mTerminalTags) {
			String[] parts = term.split(":");
			if(parts[0].equalsIgnoreCase("Transaction Type")) {
				final TransactionType type = TransactionType.valueOf(parts[1]);
				if(type != null)
					parts[1] = type.getCode();
				else{
					final String message = new StringBuilder().append("Unknown transaction type ")
							.append(parts[1]).append("in Reader Profile").append(mName).toString();
					invokeLogger("d", message);
					throw new LibraryUncheckedException(ExceptionCode.X012F);
				}
			}
			this.terminalTagValues.put(parts[0], ByteUtility.hexStringToByteArray(parts[1]));
		}
	}

	@Override
	public final String toString() {
		StringBuffer str = new StringBuffer();
		str.append("Name " + this.mName)
		.append("TransactionData " + this.transactionConfigs.toString());
		return str.toString();
	}

	public final TransactionConfig getTransactionConfig(final TransactionType type) {
		return transactionConfigs.get(type);
	}
	public final Set<TransactionType> getTransactionTypes() {
		return transactionConfigs.keySet();
	}
	
	public final HashMap<String, byte[]> getTerminalTagValues() {
		return terminalTagValues;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException{
		return this.copy();
	}
	 /**
	  * super.clone copies fields shallowly, so the arrays, tag map and reader-initialise list stay
	  * shared with the original. Only transactionConfigs is replaced by a freshly built map of new
	  * TransactionConfig objects. If cloning fails, null is returned after logging.
	  */
	 public final ReaderProfile copy() {
	    ReaderProfile profile = null;
			 try {
			 profile = (ReaderProfile) super.clone();
			 profile.transactionConfigs = new EnumMap<>(TransactionType.class);
			 profile.buildTransactionConfigs();
		 } catch (CloneNotSupportedException x) {
			 final String msg = new StringBuilder().append("Cloning ReaderProfile failed: ").append(x.getMessage()).toString();
			 invokeLogger("d", msg);
		 }
	    return profile;
     }

	/**
	 * Set by ProfileRepository from the reader-initialise profiles; null until set.
	 */
	private TlvList initTlvList;

	public final void setInitTlvList(TlvList list) {
		this.initTlvList = list;
	}

	public final TlvList getInitTlvList() {
		return this.initTlvList;
	}

	// Reflectively invokes the logging method named by level; failures of the call are rethrown unchecked
	private static void invokeLogger(String level, String message) {
		try {
			Object[] args = {message};
			((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod(level, String.class).invoke(null, args);
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			if (cause != null) {
				throw rethrow(cause);
			}
			throw rethrow(t);
		}
	}

	/**
	 * Same rethrow helper as in ProfileRepository: erasure lets checked throwables pass without
	 * being declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
 }
