/*
 * Loads certificate revocation lists from the revocation-list resource and answers whether a CA
 * key, given by RID, key index and checksum, is revoked. initialise creates the single shared
 * instance, and getInstance returns it or throws until then. The constructor parses the JSON with
 * Gson, closes the reader and checks the digest of the same resource. Only after that does it
 * index each list and store it by RID. isRevoked shortens the RID and hands the check to the
 * matching list.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.listeners.ResourceProvider;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;

public final class RevocationListModule
extends ResourceReader
{

    public class RevocationListData
    {
        /**
         * This field has no SerializedName, so Gson fills it from the JSON key spelled exactly
         * like the field name.
         */
        private CertificateRevocationList[] CERTIFICATION_REVOCATION_LIST_K;

        public static CertificateRevocationList[] getRevocationList(
                                                    RevocationListData data)
        {
            return data.CERTIFICATION_REVOCATION_LIST_K;
        }
    }

    private static RevocationListModule instance;

    /**
     * Keyed by each list's RID, so a later list with the same RID replaces the earlier one.
     */
    private HashMap<String, CertificateRevocationList> revocations =
                                                        new HashMap<String, CertificateRevocationList>();

    /**
     * Unlike ExceptionFileModule, the failure here is a LibraryUncheckedException with code X0120,
     * so callers declare no checked exception.
     */
    public static final RevocationListModule getInstance()
    {
        try
        {
            if (instance != null)
            {
                return instance;
            }
            // Reports the message through the reflectively resolved class
            try
            {
                ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("d", String.class)
                        .invoke(null, new Object[]{"Revocation List Module is not initialised"});
            }
            catch (Throwable t)
            {
                // Method.invoke wraps what the target throws, so its cause is rethrown when there
                // is one, and otherwise the throwable itself.
                Throwable cause = t.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw t;
            }
            throw new LibraryUncheckedException(ExceptionCode.X0120);
        }
        catch (Throwable undeclared)
        {
            throw sneakyThrow(undeclared);
        }
    }

    public static final void initialise(ResourceProvider resourceProvider)
    throws LibraryCheckedException
    {
        // Only the first successful call builds the instance. A failed construction leaves it
        // null, so a later call can try again.
        if (instance == null)
        {
            instance = new RevocationListModule(resourceProvider);
        }
    }

    private RevocationListModule(ResourceProvider resourceProvider)
    throws LibraryCheckedException
    {
        super(resourceProvider);

        try
        {
            Gson gson = null;
            RevocationListData _revocationListData;
            Reader reader = null;

            try
            {
                gson = new Gson();
                // The reader is kept in a variable so the finally block can close it. A failure to
                // close is ignored.
                reader = this.openReader(ConfigFile.REVOCATION_LIST_FILE);
                _revocationListData =
                        gson.fromJson(reader,
                                      RevocationListData.class);

            }
            catch(JsonIOException jex)
            {
                String message = jex.getMessage();
                // Reports the message through the reflectively resolved class
                try
                {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("d", String.class)
                            .invoke(null, new Object[]{message});
                }
                catch (Throwable t)
                {
                    Throwable cause = t.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw t;
                }
                // Failures map to codes: a Gson I/O failure to X0132, malformed JSON to X0133, and
                // a NullPointerException while opening or parsing to X6F52.
                throw new LibraryCheckedException(ExceptionCode.X0132);
            }
            catch (JsonSyntaxException sex)
            {
                String message = sex.getMessage();
                try
                {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("d", String.class)
                            .invoke(null, new Object[]{message});
                }
                catch (Throwable t)
                {
                    Throwable cause = t.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw t;
                }
                throw new LibraryCheckedException(ExceptionCode.X0133);
            }
            catch (NullPointerException npe)
            {
                String message = npe.getMessage();
                try
                {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("d", String.class)
                            .invoke(null, new Object[]{message});
                }
                catch (Throwable t)
                {
                    Throwable cause = t.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw t;
                }
                throw new LibraryCheckedException(ExceptionCode.X6F52);
            }
            finally
            {
                if (reader != null)
                {
                    try
                    {
                        reader.close();
                    }
                    catch (IOException ignored)
                    {
                    }
                }
            }

            // The digest check comes before indexing, so if it throws, no revocations are stored
            // and instance is never assigned.
            verifyDigest(ConfigFile.REVOCATION_LIST_FILE);

            addRevocations(RevocationListData.getRevocationList(_revocationListData));
        }
        catch (Throwable undeclared)
        {
            throw sneakyThrow(undeclared);
        }
    }

    private final void addRevocations(CertificateRevocationList[] revokedCAPKeys)
    {
        // indexRevoked runs once on each list before the list is stored, so every list that
        // isRevoked reaches has been through it.
        for (CertificateRevocationList rev : revokedCAPKeys)
        {
            rev.indexRevoked();
            revocations.put(rev.getRid(), rev);
        }
    }

    public final boolean isRevoked(String rid, String keyIndex, String checksum)
    {
        String strippedRid = rid;

        // A RID longer than 10 characters is cut to its first 10, so a 14-character value finds
        // the list stored under its first 10, and shorter values are looked up as given. An
        // unknown RID counts as not revoked.
        if (rid.length() > 10)
        {
            strippedRid = rid.substring(0, 10);
        }

        CertificateRevocationList rev = revocations.get(strippedRid);
        if (rev == null)
        {
            return false;
        }

        return rev.isRevoked(keyIndex, checksum);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
    {
        // At the call site T becomes RuntimeException, so checked throwables leave without a
        // throws clause, and the original object propagates unchanged.
        throw (T) thrown;
    }
}
