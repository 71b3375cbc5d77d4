package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.listeners.ResourceProvider;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Opens the resources supplied by a {@link ResourceProvider} and verifies
 * their digest against the one held in the manifest.
 */
public abstract class ResourceReader {
	private static long             decodeKey     = -8972446474055207403L;
	private static char[]           encodedChars  = {};

	/**
	 * Stream computing the digest of the resource being read
	 */
	private         DigestInputStream       digestStream;
	/**
	 * Supplies the input streams of the resources
	 */
	private         ResourceProvider        resourceProvider;

	/**
	 * Constructor for the ResourceReader class
	 */
	public ResourceReader(final ResourceProvider resourceProvider) {
		this.resourceProvider           = resourceProvider;
	}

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
	 * Checks whether the digest of the config file held in the manifest
	 * is 20 bytes long
	 * 
	 * @param configFile The config file whose digest is checked
	 * @return true if the digest is 20 bytes long
	 */
	public final boolean hasValidDigestLength(final ConfigFile2 configFile) {
		boolean validDigestLength = true;
		ByteArrayWrapper digest   = TerminalConfiguration2.manifest.getDigest(configFile);
		
		if (digest.length() != 20) {
			validDigestLength = false;
		}
		
		return validDigestLength;
	}
	
	/**
	 * Opens the config file while computing its digest
	 * 
	 * @param configFile The config file to open
	 * @return the {@link BufferedReader} containing the data of the file
	 * @throws LibraryCheckedException
	 *             if the digest algorithm is not available
	 */
	public final BufferedReader openReader(final ConfigFile2 configFile) throws LibraryCheckedException {
		
		try {
			
			digestStream    = new DigestInputStream(
				resourceProvider.getResource(configFile.getFileName()),
				
				MessageDigest.getInstance(decode(0, 5, '\ucb22').intern())
			);
		
		} catch (NoSuchAlgorithmException e) {
			throw new LibraryCheckedException(ExceptionCode.XCE14);
		}
		
		return new BufferedReader(new InputStreamReader(digestStream));
	}
	
	/**
	 * Verifies that the digest of the config file matches the one in the manifest
	 * 
	 * @param configFile The config file whose digest is required
	 * @throws LibraryCheckedException
	 *             if the digest cannot be verified
	 */
	public final void verifyDigest(ConfigFile2 configFile) throws LibraryCheckedException {
		ByteArrayWrapper expectedDigest = TerminalConfiguration2.manifest.getDigest(configFile);
		byte[] digestBytes = digestStream.getMessageDigest().digest();
		ByteArrayWrapper digest = new ByteArrayWrapper(digestBytes);
		if (!expectedDigest.toHexString().equalsIgnoreCase(digest.toHexString())) {
			throw new LibraryCheckedException(ExceptionCode.XCE24);
		}
	}

	@Override
	public final String toString() {
		return super.toString();
	}
}
