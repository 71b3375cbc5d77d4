/*
 * Loads the ADDITIONAL_INFO resource into a CaptureSettings through the ResourceReader base. The
 * private constructor does all the work and load returns only its result, so each load call reads
 * the file again. When the digest length check fails, a default CaptureSettings is used without
 * parsing. In either case initialise is called on the result before it is returned. JSON failures
 * are passed through a reflective call with their message and then raised as
 * LibraryCheckedException codes.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.listeners.ResourceProvider;

public class AdditionalInfoLoader extends ResourceReader {

    private CaptureSettings additionalInfo;

    /**
     * This is the format of the additional info data
     */
    public final class AdditionalInfoData {

        /**
         * Has no SerializedName, so Gson fills it from the top-level JSON key that has the same
         * name as the field.
         */
        private CaptureSettings ADDITIONAL_INFO;

        /**
         * Reads the field of the instance passed in, not of this, so the caller passes the parsed
         * object itself.
         */
        public CaptureSettings getAdditionalInfo(AdditionalInfoData db) {
            return db.ADDITIONAL_INFO;
        }
    }

    private AdditionalInfoLoader(ResourceProvider downloadedResources) throws LibraryCheckedException {

        super(downloadedResources);
        try {
            ConfigFile2 file = ConfigFile2.ADDITIONAL_INFO;

            if (hasValidDigestLength(file)) {
                try {
                    // deserialise
                    final Gson gson = new Gson();
                    AdditionalInfoData infoData = gson.fromJson(openReader(file), AdditionalInfoData.class);

                    additionalInfo = infoData.getAdditionalInfo(infoData);
                    // The digest is checked only after the content has been read and parsed.
                    verifyDigest(file);
                } catch (JsonIOException e) {
                    String message = e.getMessage();
                    // the message is passed on by reflection
                    try {
                        ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, new Object[]{message});
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // Reached only when the reflective call returns normally. X0132 follows a
                    // JsonIOException and X0133 below follows a JsonSyntaxException.
                    throw new LibraryCheckedException(ExceptionCode.X0132);
                } catch (JsonSyntaxException j) {
                    String message = j.getMessage();
                    try {
                        ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, new Object[]{message});
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    throw new LibraryCheckedException(ExceptionCode.X0133);
                }
            }
            else {
                additionalInfo = new CaptureSettings();
            }
            additionalInfo.initialise();
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged and unwrapped, so the caller sees the original type
            // even when it is a checked type that is not declared.
            throw sneakyThrow(thrown);
        }
    }

    static public CaptureSettings load(ResourceProvider downloadedResources) throws LibraryCheckedException {
        return new AdditionalInfoLoader(downloadedResources).additionalInfo;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
