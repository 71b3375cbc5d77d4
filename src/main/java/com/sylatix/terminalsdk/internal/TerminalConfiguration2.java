/*
 * Collects the callbacks an integrator supplies through the fluent with-methods. initializeLibrary
 * then checks that card providers, an outcome observer and a resource provider are present, loads
 * the repositories and modules from the resource provider, and returns a TransactionSession over a
 * new TransactionThread. Card providers are kept by description: setInterface picks the active
 * provider, and selectProfile and selectActProfile pick the reader and data profiles, with
 * refreshActiveProfile deriving the active profile from both. withResourceProvider must run before
 * initializeLibrary because it also loads the manifest into a shared static field, and
 * selectProfile, selectActProfile and updateContactBehaviour refuse to run while the transaction
 * thread reports busy.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.sylatix.terminalsdk.ConfigurationInterface;
import com.sylatix.terminalsdk.TransactionInterface;
import com.sylatix.terminalsdk.exception.ConfigurationException;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.exception.ReaderBusyException;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.iso8825.TlvList;
import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;
import com.sylatix.terminalsdk.listeners.CardholderConfirmationProvider;
import com.sylatix.terminalsdk.listeners.DEKListener;
import com.sylatix.terminalsdk.listeners.DisplayProvider;
import com.sylatix.terminalsdk.listeners.ResourceProvider;
import com.sylatix.terminalsdk.listeners.ScriptProvider;
import com.sylatix.terminalsdk.listeners.TransactionOutcomeObserver;
import com.sylatix.terminalsdk.listeners.TransactionProcessLogger;
import com.sylatix.terminalsdk.listeners.VerificationMethodProvider;
import com.sylatix.terminalsdk.objects.ContactBehavior;
import com.sylatix.terminalsdk.objects.ContentType;
import com.sylatix.terminalsdk.utility.TLVUtility;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Library Configuration entry point.
 *
 *
 * Holds references to developer provided Listeners.
 *
 */
public final class TerminalConfiguration2 implements ConfigurationInterface {
	/**
	 * Gson target for the manifest resource: the JSON needs a top-level MANIFEST member, which
	 * withResourceProvider copies into the static manifest field.
	 */
	public class ManifestHolder {
		public CapKeyHashes MANIFEST;
	}

	/**
	 * Static, so it is shared by every instance, and each successful or partly successful
	 * withResourceProvider call overwrites it.
	 */
	public static CapKeyHashes manifest;
	private static long stringKey = 8196676969062223014L;
	/**
	 * Filled once by the static initializer, before any instance exists, and only read afterwards
	 * by obj.
	 */
	private static char[] stringTable;
	/**
	 * Keyed by each provider's getDescription(), so a later provider with the same description
	 * replaces an earlier one. setInterface looks names up here, and initializeLibrary refuses to
	 * run while the map is empty.
	 */
	private HashMap<String, CardCommunicationProvider> cardProviders = new HashMap<>();
	/**
	 * Its interface type decides which sub-profile refreshActiveProfile loads. It is first set to
	 * the first element passed to withCardCommunication and later by setInterface.
	 */
	private CardCommunicationProvider activeCardProvider;
	/**
	 * Profile handed to the transaction thread. It equals currentProfile unless
	 * refreshActiveProfile swaps in a per-interface profile.
	 */
	private ReaderProfile activeProfile;
	/**
	 * Profile last named in selectProfile; refreshActiveProfile reads its type and sub-profile
	 * names.
	 */
	private ReaderProfile currentProfile;
	private ResourceProvider resourceProvider;
	private ReaderOutcomeListener session;
	private DEKListener dekListener;
	private CardholderConfirmationProvider cardholderConfirmationProvider;
	private DisplayProvider displayProvider;
	/**
	 * Set only in initializeLibrary from AdditionalInfoLoader.load, so it is null before that
	 * call.
	 */
	private CaptureSettings keyManager;
	private VerificationMethodProvider verificationMethodProvider;
	private ScriptProvider scriptProvider;
	private TransactionOutcomeObserver transactionOutcomeObserver;
	/**
	 * Data profile chosen by selectActProfile; it stays null until that method succeeds.
	 */
	private TlvList tlvList;
	private ContactBehavior contactBehavior;
	/**
	 * Created in initializeLibrary. selectProfile, update, updateContactBehaviour and
	 * refreshActiveProfile dereference it without a null check, so they depend on
	 * initializeLibrary having run.
	 */
	private TransactionThread transactionController;

	static {
		try {
			char[] chars = new char[1665];
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1665);
			stringTable = chars;
		} catch (UnsupportedEncodingException exception) {
			throw new ExceptionInInitializerError(exception);
		}
	}

	// Decodes an entry of the obfuscated string table.
	private static String obj(int offset, int length, char key) {
		char[] chars = new char[length];
		for (int index = 0; index < length; index++) {
			// Each output char is stringTable[offset + index] XOR (index * stringKey) XOR key,
			// narrowed to 16 bits. At index 0 the product is 0, so the first char is simply
			// stringTable[offset] ^ key.
			chars[index] = (char) (stringTable[offset + index] ^ index * stringKey ^ key);
		}
		return new String(chars);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generics are erased, so the cast never fails at runtime and checked exceptions leave
		// methods that do not declare them. The RuntimeException return type lets callers write
		// throw sneakyThrow(...) so the compiler treats the branch as ending.
		throw (T) thrown;
	}

	/**
	 * Wraps the named resource in a DigestInputStream, which hashes bytes as they are read, and
	 * returns a reader using the platform default charset. An unavailable digest algorithm becomes
	 * a ConfigurationException.
	 */
	private BufferedReader openDigestReader(String name) throws ConfigurationException {
		DigestInputStream digestStream;
		try {
			digestStream = new DigestInputStream(this.resourceProvider.getResource(name), MessageDigest.getInstance(obj(306, 5, '\u8d04').intern()));
		} catch (NoSuchAlgorithmException exception) {
			throw new ConfigurationException(obj(311, 37, '\0').intern());
		}
		return new BufferedReader(new InputStreamReader(digestStream));
	}

	/**
	 * Supplies defaults only where nothing was set, so a display provider given through
	 * withMessageDisplayProvider survives initializeLibrary.
	 */
	private final void initializeDefaults() {
		if (this.displayProvider == null) {
			this.displayProvider = new NoOpDisplayProvider(this);
		}
		if (this.contactBehavior == null) {
			this.contactBehavior = new ContactBehavior();
		}
	}

	/**
	 * Acts only when the current profile's type matches the checked string, ignoring case. It then
	 * picks the contact, contactless MC or contactless MS sub-profile name by the active
	 * provider's interface type, loads that profile and pushes it to the thread with false
	 * (selectProfile passes true). For any other type, activeProfile keeps whatever selectProfile
	 * set.
	 */
	private final void refreshActiveProfile() throws LibraryUncheckedException {
		if (this.currentProfile.getType().equalsIgnoreCase(obj(1304, 5, '\0').intern())) {
			String profileName;
			switch (this.activeCardProvider.getInterfaceType()) {
				case Contact:
					profileName = this.currentProfile.getContactProfile();
					break;
				case ContactlessMC:
					profileName = this.currentProfile.getContactlessMCProfile();
					break;
				case ContactlessMS:
					profileName = this.currentProfile.getContactlessMSProfile();
					break;
				default:
					profileName = "";
					break;
			}
			this.activeProfile = ProfileRepository.getInstance().getReaderProfile(profileName);
			this.transactionController.processDataMap(this.activeProfile, false);
		}
	}

	public final ScriptProvider getScriptProvider() {
		return this.scriptProvider;
	}

	public final VerificationMethodProvider getVerificationMethodProvider() {
		return this.verificationMethodProvider;
	}

	public final ResourceProvider getResourceProvider() {
		return this.resourceProvider;
	}

	public final void setSession(ReaderOutcomeListener session) {
		if (this.session == null) {
			this.session = session;
		}
	}

	public final CardCommunicationProvider getCardCommunicationProvider() {
		return this.activeCardProvider;
	}

	public final TransactionOutcomeObserver getTransactionOutcomeObserver() {
		return this.transactionOutcomeObserver;
	}

	public final CardholderConfirmationProvider getCardholderConfirmationProvider() {
		return this.cardholderConfirmationProvider;
	}

	public final TlvList getConfigTlvList() {
		// Fetched from ProfileRepository on each call rather than cached, so it reflects the
		// repository's current terminal data.
		return ProfileRepository.getInstance().getTerminalData(obj(1650, 15, '\u46a9').intern());
	}

	public final DisplayProvider getDisplayProvider() {
		return this.displayProvider;
	}

	public final TlvList getTlvList() {
		return this.tlvList;
	}

	@Override
	public final TransactionInterface initializeLibrary() throws ConfigurationException, LibraryCheckedException {
		if (this.cardProviders.size() != 0) {
			if (this.transactionOutcomeObserver == null) {
				throw new ConfigurationException(obj(922, 93, '\0').intern());
			} else if (this.resourceProvider == null) {
				throw new ConfigurationException(obj(1015, 88, '\0').intern());
			} else {
				// The static repositories and modules are initialized from the resource provider
				// before any profile lookup below uses ProfileRepository.getInstance().
				ProfileRepository.initialise(this.getResourceProvider());
				TagRepository.initialize(this.getResourceProvider());
				CertificationAuthorityModule.initialise(this.getResourceProvider());
				RevocationListModule.initialise(this.getResourceProvider());
				ExceptionFileModule.initialise(this.getResourceProvider());
				this.keyManager = AdditionalInfoLoader.load(this.getResourceProvider());
				// selectProfile and selectActProfile call isBusy on this controller, so it has to
				// exist before they run.
				this.transactionController = new TransactionThread(this);
				this.initializeDefaults();
				try {
					// Loads the default reader profile and data profile by fixed names. A
					// ReaderBusyException here only turns into a message passed to the
					// reflectively resolved method; it does not stop initialization.
					this.selectProfile(obj(1103, 10, '\ub4e3').intern());
					this.selectActProfile(obj(1113, 14, '\0').intern());
				} catch (ReaderBusyException exception) {
					String message = obj(1127, 66, '\u11d3').intern();
					try {
						((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
					} catch (Throwable thrown) {
						// Reflection wraps anything thrown by the invoked method in
						// InvocationTargetException. Rethrowing its cause surfaces the original,
						// and a throwable without a cause, such as NoSuchMethodException, is
						// rethrown as is. Every reflective call in this class uses the same
						// unwrapping.
						Throwable cause = thrown.getCause();
						throw sneakyThrow(cause != null ? cause : thrown);
					}
				}

				// The session wraps the controller created just above.
				return new TransactionSession(this.transactionController);
			}
		} else {
			throw new ConfigurationException(obj(840, 82, '\0').intern());
		}
	}

	public final ReaderProfile getActiveProfile() {
		return this.activeProfile;
	}

	public final ContactBehavior getContactBehavior() {
		return this.contactBehavior;
	}

	public final ReaderOutcomeListener getSession() {
		return this.session;
	}

	public final DEKListener getDekListener() {
		return this.dekListener;
	}

	public final CaptureSettings getKeyManager() {
		return this.keyManager;
	}

	//region Implementation of ConfigurationInterface

	@Override
	public final ConfigurationInterface withCardCommunication(CardCommunicationProvider... providers) throws ConfigurationException {
		try {
			((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("").invoke(null);
		} catch (Throwable thrown) {
			Throwable cause = thrown.getCause();
			throw sneakyThrow(cause != null ? cause : thrown);
		}
		if (providers == null) {
			throw new ConfigurationException(obj(0, 80, '\uc577').intern());
		} else {
			// The first element becomes the active provider even when a later element carries the
			// same description and replaces it in the map.
			this.activeCardProvider = providers[0];
			for (CardCommunicationProvider provider : providers) {
				if (provider == null) {
					throw new ConfigurationException(obj(0, 80, '\uc577').intern());
				}

				this.cardProviders.put(provider.getDescription(), provider);
			}

			return this;
		}
	}

	@Override
	public final ConfigurationInterface withCardholderApplicationConfirmation(CardholderConfirmationProvider provider) {
		if (provider != null) {
			this.cardholderConfirmationProvider = provider;
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("").invoke(null);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
		} else {
			String message = obj(644, 107, '\u1c51').intern();
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
		}
		return this;
	}

	@Override
	public final ConfigurationInterface withDekListner(DEKListener listener) {
		this.dekListener = listener;
		return this;
	}

	@Override
	public final ConfigurationInterface withLogger(TransactionProcessLogger logger) {
		if (logger == null) {
			String message = obj(348, 91, '\0').intern();
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
		} else {
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", TransactionProcessLogger.class).invoke(null, logger);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
			String message = obj(439, 46, '\0').intern();
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
		}

		return this;
	}

	@Override
	public final ConfigurationInterface withMessageDisplayProvider(DisplayProvider provider) {
		if (provider == null) {
			String message = obj(751, 89, '\0').intern();
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
		} else {
			this.displayProvider = provider;
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("").invoke(null);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
		}

		return this;
	}

	@Override
	public final ConfigurationInterface withResourceProvider(ResourceProvider provider) throws ConfigurationException {
		if (provider == null) {
			throw new ConfigurationException(obj(147, 70, '\u57f8').intern());
		} else {
			this.resourceProvider = provider;

			try {
				Gson gson = new Gson();
				BufferedReader reader = this.openDigestReader(ConfigFile2.MANIFEST.getResourceName());
				manifest = gson.fromJson(reader, ManifestHolder.class).MANIFEST;
				// By this point the shared static field has already been overwritten with null, so
				// the previous manifest is lost.
				if (manifest == null) {
					throw new ConfigurationException(obj(217, 35, '\u64d0').intern());
				}
			} catch (JsonSyntaxException | JsonIOException exception) {
				throw new ConfigurationException(obj(252, 54, '\u3589').intern());
			}

			return this;
		}
	}

	@Override
	public final ConfigurationInterface withScriptProvider(ScriptProvider provider) {
		if (provider == null) {
			String message = obj(563, 81, '\0').intern();
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
		} else {
			this.scriptProvider = provider;
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("").invoke(null);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
		}

		return this;
	}

	@Override
	public final ConfigurationInterface withTransactionObserver(TransactionOutcomeObserver observer) throws ConfigurationException {
		if (observer == null) {
			throw new ConfigurationException(obj(80, 67, '\0').intern());
		}
		this.transactionOutcomeObserver = observer;
		return this;
	}

	@Override
	public final ConfigurationInterface withVerificationMethodProvider(VerificationMethodProvider provider) {
		if (provider == null) {
			String message = obj(485, 78, '\u7ef6').intern();
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
		} else {
			this.verificationMethodProvider = provider;
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("").invoke(null);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
		}
		return this;
	}

	@Override
	public final void selectProfile(String name) throws ReaderBusyException {
		if (this.transactionController.isBusy()) {
			throw new ReaderBusyException(obj(1309, 60, '\0').intern());
		} else {
			this.currentProfile = ProfileRepository.getInstance().getReaderProfile(name);
			this.activeProfile = this.currentProfile;
			this.transactionController.processDataMap(this.activeProfile, true);
			this.refreshActiveProfile();
			String message = obj(1369, 41, '\uf50c').intern() + name;
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
		}
	}

	@Override
	public void selectActProfile(String name) throws ReaderBusyException, LibraryUncheckedException {
		if (this.transactionController != null) {
			if (this.transactionController.isBusy()) {
				throw new ReaderBusyException(obj(1309, 60, '\0').intern());
			} else {
				this.tlvList = ProfileRepository.getInstance().getDataProfile(name);
				String message = obj(1607, 43, '\0').intern() + name;
				try {
					((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
				} catch (Throwable thrown) {
					Throwable cause = thrown.getCause();
					throw sneakyThrow(cause != null ? cause : thrown);
				}
			}
		} else {
			throw new LibraryUncheckedException(ExceptionCode.X0120);
		}
	}

	@Override
	public final boolean setInterface(String name) throws ConfigurationException {
		if (!this.cardProviders.containsKey(name)) {
			throw new ConfigurationException(obj(1230, 25, '\0').intern() + name + obj(1255, 49, '\0').intern());
		}
		String message = obj(1193, 37, '\u0c8a').intern() + name;
		try {
			((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
		} catch (Throwable thrown) {
			Throwable cause = thrown.getCause();
			throw sneakyThrow(cause != null ? cause : thrown);
		}
		this.activeCardProvider = this.cardProviders.get(name);
		this.refreshActiveProfile();
		return true;
	}

	@Override
	public final void update(BerTlv... tlvs) throws ConfigurationException {
		try {
			for (BerTlv tlv : tlvs) {
				if (tlv.getNTag() == 0xFF8111) {
					ArrayList<BerTlv> tags = TLVUtility.parseTlv(tlv.getBytes(), ContentType.TLV, obj(1461, 1, '\0').intern());
					this.transactionController.addTagsToSend(tags);
					String message = obj(1462, 57, '\u6530').intern();
					try {
						((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
					} catch (Throwable thrown) {
						Throwable cause = thrown.getCause();
						throw sneakyThrow(cause != null ? cause : thrown);
					}
				} else if (tlv.getNTag() != 0xDF8371) {
					String message = obj(1519, 19, '\0').intern() + tlv.getTagObject().toString() + obj(1538, 36, '\0').intern();
					try {
						((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
					} catch (Throwable thrown) {
						Throwable cause = thrown.getCause();
						throw sneakyThrow(cause != null ? cause : thrown);
					}
				}
			}
		} catch (Exception exception) {
			// Any Exception raised in the loop, including the NullPointerException from a null
			// element, becomes a ConfigurationException carrying the original message. Tags queued
			// before the failure stay queued.
			throw new ConfigurationException(obj(1574, 33, '\0').intern() + exception.getMessage());
		}
	}

	@Override
	public void updateContactBehaviour(ContactBehavior behavior) throws ReaderBusyException, LibraryCheckedException {
		if (this.transactionController.isBusy()) {
			throw new ReaderBusyException(obj(1309, 60, '\0').intern());
		} else if (behavior != null) {
			this.contactBehavior = behavior;
		} else {
			String message = obj(1410, 51, '\0').intern();
			try {
				((Class<?>) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, message);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				throw sneakyThrow(cause != null ? cause : thrown);
			}
			throw new LibraryCheckedException(ExceptionCode.X6F42);
		}
	}

	@Override
	public final String toString() {
		return super.toString();
	}
}
