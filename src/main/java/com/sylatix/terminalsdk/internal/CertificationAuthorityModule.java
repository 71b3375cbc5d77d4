/*
 * Loads the CA_PUBLIC_KEYS resource into a map from RID to CaPublicKeySet and serves keys through
 * one static instance. initialise must run before getInstance. Without it, getInstance makes the
 * reflective message call and throws XCA00. Once an instance exists, later initialise calls keep
 * it. The constructor parses the JSON, indexes every key set, then checks the file digest.
 * getPublicKey trims the RID, finds the set and delegates to it, and the set checks the key's
 * checksum.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.listeners.ResourceProvider;

import java.util.HashMap;

/**
 * Contains the sets of Public Keys for different RIDs.
 */
public final class CertificationAuthorityModule extends ResourceReader {

    public final class KeyDatabase {

        /**
         * This is the format of the key database data
         */
        private CaPublicKeySet CA_PUBLIC_KEY_DB_K[];

        /**
         * Returns the array of the instance passed in. It is null when the JSON lacks the
         * CA_PUBLIC_KEY_DB_K key.
         */
        public CaPublicKeySet[] getKeys(KeyDatabase db) {
            return db.CA_PUBLIC_KEY_DB_K;
        }
    }

    /**
     * Stays null until a constructor call succeeds, so after a failed load the next initialise
     * tries again.
     */
    public static CertificationAuthorityModule instance = null;

    /**
     * Keyed by the RID as written in the JSON, so a later set with the same RID replaces an
     * earlier one.
     */
    private HashMap<String, CaPublicKeySet> keyMap;

    private CertificationAuthorityModule(ResourceProvider downloadedResources) throws LibraryCheckedException {

        super(downloadedResources);
        keyMap = new HashMap<String,CaPublicKeySet>();

        try {
            KeyDatabase kdb;
            ConfigFile2 kdbType = ConfigFile2.CA_PUBLIC_KEYS;

            try {
                // deserialise
                Gson gson = new Gson();
                kdb = gson.fromJson(openReader(kdbType) , KeyDatabase.class);
            }
            catch (JsonIOException e) {
                String message = e.getMessage();
                // the message is passed on by reflection
                try {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, new Object[]{message});
                }
                catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new LibraryCheckedException(ExceptionCode.X0132);
            }
            catch (JsonSyntaxException j) {
                String message = j.getMessage();
                try {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, new Object[]{message});
                }
                catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new LibraryCheckedException(ExceptionCode.X0133);
            }
            catch (NullPointerException n) {
                String message = n.getMessage();
                try {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, new Object[]{message});
                }
                catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // A NullPointerException from opening or parsing is reported with its message and
                // raised as X6F52.
                throw new LibraryCheckedException(ExceptionCode.X6F52);
            }

            // kdb is null for an empty resource, because Gson returns null at end of input. The
            // NullPointerException that follows here is rethrown by sneakyThrow unchanged, not as
            // X6F52.
            indexKeys (kdb.getKeys(kdb));
            // The digest is checked after indexing, so keyMap is already filled when this throws,
            // but instance is never assigned.
            verifyDigest(kdbType);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Does nothing once instance is set, so resources passed to later calls are ignored.
     */
    static public final void initialise(ResourceProvider downloadedResources) throws LibraryCheckedException {
        if (instance == null) {
            instance = new CertificationAuthorityModule(downloadedResources) ;
        }
    }

    static public final CertificationAuthorityModule getInstance() throws LibraryCheckedException {
        try {
            if (instance != null) {
                return instance;
            }
            else {
                try {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class)
                            .invoke(null, new Object[]{"Certification Authority Module is not initialised"});
                }
                catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new LibraryCheckedException(ExceptionCode.XCA00);
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Reformats the parsed JSON data into a HashMap that can be searched based on the RID
     * of the required data element
     */
    private final void indexKeys(CaPublicKeySet[] CaPublicKeySetArray) {

        for (CaPublicKeySet ckset : CaPublicKeySetArray) {
            ckset.indexKeys();
            keyMap.put(ckset.getRid(), ckset);
        }
    }

    public final CaPublicKey getPublicKey(String rid, String index) throws LibraryCheckedException {

        try {
            CaPublicKey key = null;
            CaPublicKeySet keySet = null;

            // A RID longer than 10 hex characters is cut to 10, so "01020304051010" looks up the
            // set "0102030405". A null rid throws NullPointerException.
            if (rid.length() > 10) {
                rid = rid.substring(0 , 10);
            }

            if (keyMap.containsKey(rid)) {
                keySet = keyMap.get(rid);
                // An unknown index or a checksum mismatch inside the set propagates as that set's
                // LibraryCheckedException.
                key = keySet.getPublicKey(index);
            }
            else {
                String message = "Requested RID " + rid + " is not found";
                try {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, new Object[]{message});
                }
                catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Thrown only for an unknown RID, after the reflective message call returns
                // normally.
                throw new LibraryCheckedException(ExceptionCode.XCA05);
            }
            return key;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
