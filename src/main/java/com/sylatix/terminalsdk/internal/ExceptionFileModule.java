/*
 * Loads PAN and PSN records from the exception-file resource and answers whether a given card's
 * PAN and PSN appear among them. initialise builds the single shared instance once, and
 * getInstance returns it or fails until then. The constructor parses the JSON with Gson, stores
 * each record as padded PAN followed by PSN, then calls verifyDigest on the same resource.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.listeners.ResourceProvider;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;

import java.util.ArrayList;
import java.util.List;

public final class ExceptionFileModule
extends ResourceReader
{
    public static ExceptionFileModule instance;

    /**
     * Until initialise succeeds, this reports the message and throws LibraryCheckedException with
     * code XCA00.
     */
    public static final ExceptionFileModule getInstance()
    throws LibraryCheckedException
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
                        .invoke(null, new Object[]{"Exception File Module is not initialised"});
            }
            catch (Throwable t)
            {
                // Method.invoke wraps anything the invoked method throws, so the underlying cause
                // is rethrown when there is one, and otherwise the throwable itself.
                Throwable cause = t.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw t;
            }
            throw new LibraryCheckedException(ExceptionCode.XCA00);
        }
        catch (Throwable undeclared)
        {
            // The LibraryCheckedException and any reflection failure pass through unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    private List<ByteArrayWrapper> exceptionEntries = new ArrayList<ByteArrayWrapper>();

    public final class ExceptionFileData
    {
        private PanRecord[] EXCEPTION_FILE;

        public static PanRecord[] getExceptionFile(ExceptionFileData exceptionFileData)
        {
            return exceptionFileData.EXCEPTION_FILE;
        }
    }


    private ExceptionFileModule(ResourceProvider resourceProvider)
    throws LibraryCheckedException
    {
        super(resourceProvider);

        try
        {
            Gson gson = null;
            ExceptionFileData _exceptionFileData;

            try
            {
                gson = new Gson();
                // A Gson I/O failure maps to code X0132 and malformed JSON to X0133, each after
                // its message is reported.
                _exceptionFileData =
                        gson.fromJson(this.openReader(ConfigFile.EXCEPTION_FILE_CONFIG),
                                      ExceptionFileData.class);

            }
            catch (JsonIOException e)
            {
                String message = e.getMessage();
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
                throw new LibraryCheckedException(ExceptionCode.X0132);
            }
            catch (JsonSyntaxException e)
            {
                String message = e.getMessage();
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


            loadExceptions(ExceptionFileData.getExceptionFile(_exceptionFileData));

            // This runs after the entries are loaded. If it throws, the constructor fails and
            // initialise leaves instance null.
            verifyDigest(ConfigFile.EXCEPTION_FILE_CONFIG);
        }
        catch (Throwable undeclared)
        {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The buffer is cleared after each record so entries do not run together: PAN "1234567" with
     * PSN "1" yields "1234567F01".
     */
    private final void loadExceptions(PanRecord[] records)
    {
        StringBuffer exceptionText = new StringBuffer();

        for (PanRecord rec : records)
        {
            exceptionText.append(rec.getPaddedPan());
            exceptionText.append(rec.getPanSequenceNumber());

            exceptionEntries.add(new ByteArrayWrapper(exceptionText.toString()));

            exceptionText.delete(0, exceptionText.length());
        }
    }

    public static final void initialise(ResourceProvider resourceProvider)
    throws LibraryCheckedException
    {
        // Later calls are ignored, even with a different provider. If construction throws,
        // instance stays null and a later call tries again.
        if (instance == null)
        {
            instance = new ExceptionFileModule(resourceProvider);
        }

    }

    /**
     * psn is appended only when it is non-null. Matching relies on ByteArrayWrapper equality
     * through List.contains, which scans every entry.
     */
    public final boolean isException(byte[] pan, byte[] psn)
    {
        ByteArrayWrapper baw = new ByteArrayWrapper(pan);

        if (psn != null)
        {
            baw.append(psn);
        }

        if (exceptionEntries.contains(baw))
        {
            return true;
        }

        return false;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
    {
        // At the call sites T is inferred as RuntimeException, so the compiler sees no checked
        // exception, while the erased cast lets the original throwable propagate unchanged. The
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
