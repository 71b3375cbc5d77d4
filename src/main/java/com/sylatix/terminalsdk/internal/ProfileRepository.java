/*
 * Loads five JSON configuration files through the resource provider into one process-wide instance
 * and serves named profiles from them. The constructor parses each file with Gson via
 * readProfileFile and calls verifyDigest for each file. It turns the terminal-data,
 * reader-initialise, activate and data profiles into TlvList maps with buildTlvProfiles, and keeps
 * reader profiles as raw ReaderProfile objects keyed by name. Reader profiles are validated and
 * built only when requested: getReaderProfile runs resolveProfile, which checks Multi profiles,
 * builds Single ones and merges derived profiles onto their base. initialise must run before
 * getInstance, which otherwise throws.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.iso8825.TlvList;
import com.sylatix.terminalsdk.listeners.ResourceProvider;
import com.sylatix.terminalsdk.objects.TransactionType;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;
import com.sylatix.terminalsdk.utility.ByteUtility;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

public final class ProfileRepository extends ResourceReader {

	/**
	 * Set once by initialise and never cleared here; null means the repository has not been
	 * loaded.
	 */
	public static ProfileRepository instance = null;	
	
	/**
	 * Gson target shared by every profile file; any array whose key a given file lacks stays null
	 * after parsing.
	 */
	public final class ProfileFile {
		private  TerminalProfile[] DATA_PROFILES;
		private  TerminalProfile[] TERMINAL_PROFILES;
		private  TerminalProfile[] READER_INITIALISE_PROFILES;
		private  TerminalProfile[] READER_ACTIVATE_PROFILES;
		private  ReaderProfile[] READER_PROFILES;
		
		public static TerminalProfile[] getReaderActivateProfiles(ProfileFile profile_file) {
			return profile_file.READER_ACTIVATE_PROFILES;
		}
		public static ReaderProfile[] getReaderProfiles(ProfileFile profile_file) {
			return profile_file.READER_PROFILES;
		}
		public static TerminalProfile[] getDataProfiles(ProfileFile profile_file) {
			return profile_file.DATA_PROFILES;
		}
		public static TerminalProfile[] getTerminalProfiles(ProfileFile profile_file) {
			return profile_file.TERMINAL_PROFILES;
		}
		public static TerminalProfile[] getReaderInitialiseProfiles(ProfileFile profile_file) {
			return profile_file.READER_INITIALISE_PROFILES;
		}
	}
	
	/**
	 * Each map is keyed by the profile name from its JSON file; every fill uses put, so a
	 * duplicate name keeps the last entry.
	 */
	public HashMap<String, ReaderProfile> readerProfiles;
	public HashMap<String, TlvList> activateProfiles;
	public HashMap<String, TlvList> readerInitialiseProfiles; 
	public HashMap<String, TlvList> dataProfiles; 
	public HashMap<String, TlvList> terminalDataProfiles;
	

	
	/**
	 * Callers must pass a name present in readerProfiles, as getReaderProfile and mergeBaseProfile
	 * check first. Multi profiles only have their referenced profile names checked, and an empty
	 * name skips that check. Single profiles are either merged onto their base or get configs,
	 * terminal tags and the reader-initialise list attached. Any other type throws X0127. The
	 * stored object is changed and returned, not copied.
	 */
	private final ReaderProfile resolveProfile(String name) {
		
		ReaderProfile profile = readerProfiles.get(name);
		
		// Check if reader profile is Multi
		if(profile.getType().equalsIgnoreCase("Multi")) {
			// extract contactless & contact profiles from it
			if(!"".equals(profile.getBasedOn())) {
				// Multi profiles cannot inherit; an empty basedOn is the ReaderProfile field
				// default.
				String message__ = new StringBuilder().append("Invalid Profile; Multi Profile: ")
						.append(profile.getName()).append(" cannot be based on another profile ").toString();
				invokeLogger("d", message__);
				throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X0123);
			}
			final String mcl_profile = profile.getContactlessMCProfile(),
					msd = profile.getContactlessMSProfile(),
					cn = profile.getContactProfile();
			
			// Check whether the extracted profiles exist
			if((!mcl_profile.equalsIgnoreCase("")) && (!readerProfiles.containsKey(mcl_profile))) {
				String message__ = new StringBuilder()
						.append("For Multi Profile named :").append(profile.getName()).append(", ")
						.append("could not locate contactless M/Chip profile named ").append(mcl_profile).append(" in ProfileReader.json").toString();
				invokeLogger("d", message__);
				throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X0124);
			}
			if((!msd.equalsIgnoreCase("")) && (!readerProfiles.containsKey(msd))) {
				String message__ = new StringBuilder()
						.append("For Multi Profile named :").append(profile.getName()).append(", ")
						.append("Could not locate contactless MS profile named ").append(msd).append(" in ProfileReader.json").toString();
				invokeLogger("d", message__);
				throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X0125);
			}
			if((!cn.equalsIgnoreCase("")) && (!readerProfiles.containsKey(cn))) {
				String message__ = new StringBuilder()
						.append("For Multi Profile named :").append(profile.getName()).append(", ")
						.append("could not locate contact profile named ").append(cn)
						.append(" in ProfileReader.json").toString();
				invokeLogger("d", message__);
				throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X0126);
			}
			// Multi profiles get terminal tags parsed but no transaction configs or
			// reader-initialise list.
			profile.parseTerminalTags();
			return profile;
			
		}else if(profile.getType().equalsIgnoreCase("Single")) {
			// Check for base profiles
			if(!"".equals(profile.getBasedOn())) {
				// create new profile from base
				return mergeBaseProfile(profile);
			}
			else {
				profile.buildTransactionConfigs();
				profile.parseTerminalTags();
				final String initReaderName = profile.getInitReaderData();
				if("".equals(initReaderName)) {
					String message__ = new StringBuilder()
							.append("Profile : ").append(profile.getName()).append(", does not have a reader initialize profile").toString();
					invokeLogger("d", message__);
					throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X0128);
				}
				if(!readerInitialiseProfiles.containsKey(initReaderName)) {
					String message__ = new StringBuilder()
							.append("Could not locate reader Initialise profile named ").append(initReaderName)
							.append(" in ProfileReaderInitialise.json").toString();
					invokeLogger("d", message__);
					throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X0129);
				}
				// The stored TlvList is attached without cloning, unlike getActivateProfile, so
				// the profile and the repository share it.
				profile.setInitTlvList(readerInitialiseProfiles.get(initReaderName));
				return profile;
			}
		}else {
			String message__ = new StringBuilder()
					.append("Invalid profile type: ").append(profile.getType()).append(" for profile: ")
					.append(profile.getName()).append(" in ProfileReader.json").toString();
			invokeLogger("d", message__);
			throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X0127);
		}

	}
	
	/**
	 * Resolves the base through resolveProfile, so basedOn chains are followed. For each
	 * transaction type the derived profile defines, its config is merged into the base's config
	 * for that type; a type the base lacks throws X012B. Only transaction configs come from the
	 * derived profile. Example: D based on B defines one type T, so B is resolved, B's config for
	 * T absorbs D's, and B is returned under D's name.
	 */
	private final ReaderProfile mergeBaseProfile(ReaderProfile derived) {
		if(readerProfiles.containsKey(derived.getBasedOn())) {
			ReaderProfile base = resolveProfile(derived.getBasedOn());
			derived.buildTransactionConfigs();
			for(TransactionType type : derived.getTransactionTypes()) {
				// merge the two profiles
				TransactionConfig config = base.getTransactionConfig(type);
				if (config != null) {
					config.merge(derived.getTransactionConfig(type));
				}else {
					// error
					String message__ = new StringBuilder()
							.append("Derived profile :").append(derived.getName())
							.append(" has a transaction type :").append(type).append(" ")
							.append("not supported in base profile :").append(base.getName()).toString();
					invokeLogger("d", message__);
					throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X012B);
				}
			}
			// The returned base object carries the name the caller requested.
			base.setName(derived.getName());
			return base;
		}else {
			String message__ = new StringBuilder()
					.append("For derived profile: ").append(derived.getName())
					.append(", ").append("could not locate base reader profile named ").append(derived.getBasedOn())
					.append(" in ProfileReader.json").toString();
			invokeLogger("d", message__);
			throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X012A);
		}
			
	}
	/**
	 * Converts each TerminalProfile's tags into a TlvList named after the profile, with each tag's
	 * hex string becoming the tag bytes. Removal entries get a Tag with null format, zero length
	 * bounds and " Remove" appended to the name. All other tags get format b with lengths 1 to
	 * 255. The update field lists source signals separated by colons.
	 */
	private final HashMap<String, TlvList> buildTlvProfiles(TerminalProfile[] profiles){
		HashMap<String, TlvList> map = new HashMap<String, TlvList>();
		for(TerminalProfile profile : profiles) {
			final ArrayList<BerTlv> list = new ArrayList<BerTlv>();
			for(ProfileTag profileTag : profile.mData) {
                BerTlv tlv;
				final byte[] tag_ = ByteUtility.hexStringToByteArray(profileTag.mTag);
				Tag tag;
				if(profileTag.mRemove) {
					tag = new Tag(tag_, null, 0, 0, new StringBuilder().append(profileTag.mName).append(" Remove").toString());
				}else {
					tag = new Tag(tag_, Tag.Format.b, 1, 255, profileTag.mName);
				}
				String update = profileTag.mUpdate;
				if(update != "") {
					// Example: "ACT::K" splits into ACT, "" and K; the empty segment hits the
					// empty case, so the tag gets signals ACT and K. Unknown codes are only logged
					// and dropped.
					String[] signals = update.split(":");
					Tag.SourceSignal[] srcSignals = new Tag.SourceSignal[0];
					ArrayList<Tag.SourceSignal> l = new ArrayList<Tag.SourceSignal>();
					for(String signal : signals) {
						switch(signal) {
							case "RA": l.add(Tag.SourceSignal.RA); break;
							case "ACT": l.add(Tag.SourceSignal.ACT); break;
							case "DET": l.add(Tag.SourceSignal.DET); break;
							case "K": l.add(Tag.SourceSignal.K); break;
							case "": break;
							default :{
									String msg = new StringBuilder().append("Unkown update condition ").append(signal)
											.append(" read from profile: ").append(profile.mName)
											.append(" : ").append(profileTag.mName).toString();
									invokeLogger("e", msg);
								}
							}
						}
					tag.setUpdateSources(l.toArray(srcSignals));
					}
				// With neither a value nor a default, the TLV is added with no value rather than
				// skipped.
				if(profileTag.mValue == null && profileTag.mDefaultValue == null) {
					tlv = new BerTlv(tag, null);
					list.add(tlv);
				}else {
					// The default wins when both are set: value "01" with default "00" yields the
					// single byte 00.
					final String data__ = ( (profileTag.mDefaultValue == null) ? profileTag.mValue : profileTag.mDefaultValue);
					final byte[] data_ = ByteUtility.hexStringToByteArray(data__);
					final ByteArrayWrapper data_arraywrapper = new ByteArrayWrapper(data_);
					tlv = new BerTlv(tag, data_arraywrapper);
					list.add(tlv);
				}
			}
			map.put(profile.mName, new TlvList(profile.mName, list));
		}
		return map;
	}
	/**
	 * Only the first successful call builds the repository; later calls ignore their provider.
	 */
	public static final void initialise(ResourceProvider provider) throws LibraryCheckedException {
		if(instance == null) {
			instance = new ProfileRepository(provider);
		}
	}
	/**
	 * Throws X0120 until initialise has completed without an exception.
	 */
	public static final ProfileRepository getInstance() {
		if(instance != null) {
			return instance;
		}else {
			invokeLogger("d", "Terminal Module is not initialised");
			throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X0120);
		}
	}
	/**
	 * Loading stops at the first failure. Gson I/O and syntax errors map to X0132 and X0133. A
	 * NullPointerException maps to X6F52, for example when a file lacks its expected array and
	 * buildTlvProfiles iterates null. A failed construction leaves instance null, so initialise
	 * can be called again.
	 */
	private ProfileRepository(ResourceProvider provider) throws LibraryCheckedException {
		super(provider);
		try {
			Gson gson = new Gson();
			
			// Load Default Terminal Data Profiles
			ConfigFile file = ConfigFile.DEFAULT_TERMINAL_DATA;
			ProfileFile terminal_file = this.readProfileFile(gson, file);
			this.terminalDataProfiles = this.buildTlvProfiles(terminal_file.getTerminalProfiles(terminal_file));
			this.verifyDigest(file);
			
			// Reader Initialise Profiles
			file = ConfigFile.PROFILE_READER_INITIALISE;
			ProfileFile reader_init_file = this.readProfileFile(gson, file);
			this.readerInitialiseProfiles = this.buildTlvProfiles(reader_init_file.getReaderInitialiseProfiles(reader_init_file));
			this.verifyDigest(file);
			
			//Activate Profiles
			file = ConfigFile.PROFILE_READER_ACTIVATE;
			ProfileFile profile_file = this.readProfileFile(gson, file);
			this.activateProfiles = buildTlvProfiles(profile_file.getReaderActivateProfiles(profile_file));
			this.verifyDigest(file);
			
			//Data Profiles
			file = ConfigFile.PROFILE_DATA;
			profile_file = this.readProfileFile(gson, file);
			this.dataProfiles = buildTlvProfiles(profile_file.getDataProfiles(profile_file));
			this.verifyDigest(file);
			
			//Reader Profiles
			file = ConfigFile.PROFILE_READER;
			profile_file = this.readProfileFile(gson, file);
			this.verifyDigest(file);
			
			this.readerProfiles = new HashMap<String, ReaderProfile>();
			
			// Reader profiles are stored unresolved, so a broken one fails only when it is
			// requested.
			for(ReaderProfile p : profile_file.getReaderProfiles(profile_file)) {
				this.readerProfiles.put(p.getName(), p);
			}
		}catch(JsonIOException jioe) {
			String message__ = jioe.getMessage();
			invokeLogger("d", message__);
			throw new com.sylatix.terminalsdk.exception.LibraryCheckedException(ExceptionCode.X0132);
			
		}catch(JsonSyntaxException jse) {
			String message__ = jse.getMessage();
			invokeLogger("d", message__);
			throw new com.sylatix.terminalsdk.exception.LibraryCheckedException(ExceptionCode.X0133);
		}catch(NullPointerException npe) {
			String message__ = npe.getMessage();
			invokeLogger("d", message__);
			throw new com.sylatix.terminalsdk.exception.LibraryCheckedException(ExceptionCode.X6F52);
		}
		
		
	}
	/**
	 * The reader is closed even when parsing throws, and a close failure is only logged so it does
	 * not replace the parse result or exception. Gson returns null for an empty stream, which the
	 * constructor then meets as a NullPointerException.
	 */
	private ProfileFile readProfileFile(Gson gson, ConfigFile file) throws LibraryCheckedException {
		Reader reader = this.openReader(file);
		try {
			return gson.fromJson(reader, ProfileFile.class);
		} finally {
			try {
				reader.close();
			} catch (IOException ioe) {
				invokeLogger("d", ioe.getMessage());
			}
		}
	}
	/**
	 * Returns the stored list itself; only getActivateProfile hands out a clone.
	 */
	public final TlvList getTerminalData(String profile_name) {
		if(this.terminalDataProfiles.containsKey(profile_name)) {
			return this.terminalDataProfiles.get(profile_name);
		}else {
			String message__ = new StringBuilder()
					.append("Could not locate requested Terminal Data profile ").append(profile_name)
					.append(" in DefaultTerminalData.json.").toString();
			invokeLogger("d", message__);
			throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X012D);
		}
	}
	/**
	 * Resolution runs on every call, repeating resolveProfile's checks and merging each time.
	 */
	public final ReaderProfile getReaderProfile(String profile_name) {
		if(this.readerProfiles.containsKey(profile_name)) {
			return this.resolveProfile(profile_name);
		}else {
			String message__ = new StringBuilder()
					.append("Could not locate Reader profile named ").append(profile_name)
					.append(" in ProfileReader.json").toString();
			invokeLogger("d", message__);
			throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X0122);
		}
	}
	public final TlvList getActivateProfile(String profile_name) {
		if(this.activateProfiles.containsKey(profile_name)) {
			// A clone is returned so that callers can alter the activate list without changing the
			// stored one.
			return this.activateProfiles.get(profile_name).clone();
		}else {
			String message__ = new StringBuilder()
					.append("Activate profile Requested ").append(profile_name)
					.append(" is not present in ProfileReaderActivate.json").toString();
			invokeLogger("d", message__);
			throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X0121);
		}
		
	}
	public final TlvList getDataProfile(String profile_name) {
		if(this.dataProfiles.containsKey(profile_name)) {
			// Like getTerminalData, returns the stored instance rather than a copy.
			return this.dataProfiles.get(profile_name);
		}else {
			String message__ = new StringBuilder().append("Could not locate requested Data profile ")
					.append(profile_name).append(" in ProfileData.json.").toString();
			invokeLogger("d", message__);
			throw new com.sylatix.terminalsdk.exception.LibraryUncheckedException(ExceptionCode.X012C);
		}
	}

	// Reflectively invokes the logging method named by level; failures of the call are rethrown unchecked
	private static void invokeLogger(String level, String message) {
		try {
			Object[] args = {message};
			((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod(level, String.class).invoke(null, args);
		} catch (Throwable t) {
			// Reflective invocation wraps the logger's own exception, so its cause is rethrown in
			// place of the wrapper.
			Throwable cause = t.getCause();
			if (cause != null) {
				throw rethrow(cause);
			}
			throw rethrow(t);
		}
	}

	/**
	 * The cast to a type parameter is erased, so any Throwable, checked ones included, escapes
	 * undeclared; the RuntimeException return type only lets callers write throw rethrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
