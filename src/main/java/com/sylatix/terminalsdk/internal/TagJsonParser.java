/*
 * Converts a JSON tag dictionary into a HashMap of Tag objects keyed by an int made from each
 * tag's bytes. readEntries binds the JSON to the nested TagDocument with Gson and takes its
 * dataDictionary through getDataDictionary, which rejects a missing or empty list. parseTags then
 * builds one Tag per entry. The static stepState and stepCounter fields are shared by every call
 * and are rewritten by additions modulo 128 throughout both methods.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.utility.ByteUtility;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TagJsonParser
{
    /**
     * Static, so every parse in the process reads and rewrites this same pair; the nested
     * TagDocument has its own pair with the same names.
     */
    private static int stepState = 0;
    private static int stepCounter = 1;
    public TagJsonParser() {
    }

    /**
     * All entries are read before any Tag is built, so a JSON error leaves no partial map. Entries
     * are processed in list order, and when two entries' tag bytes give the same int key, the
     * later one replaces the earlier.
     */
    public static final HashMap<Integer, Tag> parseTags(BufferedReader bufferedReader) throws LibraryUncheckedException {
        HashMap<Integer, Tag> hashMap = new HashMap<>();
        Iterator<TagEntry> iterator = TagJsonParser.readEntries(bufferedReader).iterator();
        int state = stepState;
        int masked = state & 0xd;
        int one = 1;
        // These bit operations add 13: (s ^ 13 | s & 13) << 1 is 2 * (s | 13), and subtracting s ^
        // 13 leaves s + 13, so stepState 0 gives stepCounter 13.
        int doubled = (state ^ 0xd | masked) << 1;
        int negated = -((state | 0xd) & ~masked);
        int next = (doubled & negated) + (negated | doubled);
        stepCounter = next % 128;
        int parity = next % 2;
        while (iterator.hasNext()) {
            int value = stepCounter;
            int low = value & 0x71;
            // The same add pattern with 0x71: stepState becomes (stepCounter + 113) % 128, so 13
            // gives 126.
            int high = (value ^ 0x71 | low) << 1;
            int negatedLow = -((value | 0x71) & ~low);
            int sum = ((high | negatedLow) << 1) - (negatedLow ^ high);
            stepState = sum % 128;
            int bit = sum % 2;
            TagEntry tagEntry = iterator.next();
            byte[] arrby = ByteUtility.hexStringToByteArray(tagEntry.getTag());
            // The format must match a Tag.Format constant name exactly; Enum.valueOf throws
            // IllegalArgumentException for any other string and NullPointerException for null.
            Tag.Format format = Tag.Format.valueOf(tagEntry.getFormat());
            String[] arrstring = tagEntry.getSourceSignals();
            Tag tag;
            // When sourceSignals is present, each string is mapped to a Tag.SourceSignal constant
            // and passed to the constructor that takes them; otherwise the shorter constructor is
            // used.
            if (arrstring != null) {
                Tag.SourceSignal[] arrsourceSignal = ByteUtility.stringArrayToEnums(arrstring, Tag.SourceSignal.class);
                tag = new Tag(arrby, format, tagEntry.getName(), tagEntry.getMinLength(), tagEntry.getMaxLength(), tagEntry.getTemplate(), tagEntry.getDescription(), arrsourceSignal, tagEntry.getDefaultValue());
                int current = stepState;
                // (c & 0x3c) + (c | 0x3c) equals c + 60, and adding added | 0xffffffff, which is
                // -1, takes one off, so stepCounter is (stepState + 59) % 128.
                int added = (current & 0x3c) + (current | 0x3c);
                int decremented = (added & ~0) + (added | 0xffffffff);
                stepCounter = decremented % 128;
                int addedBit = decremented % 2;
            } else {
                tag = new Tag(arrby, format, tagEntry.getName(), tagEntry.getMinLength(), tagEntry.getMaxLength(), tagEntry.getTemplate(), tagEntry.getDescription(), tagEntry.getDefaultValue());
                int current = stepState;
                int both = current & 0x21;
                int either = (current | 0x21) & ~both;
                int carry = both << 1;
                int added = (either ^ carry) + ((either & carry) << 1);
                stepCounter = added % 128;
                int addedBit = added % 2;
            }
            // The same tag bytes, turned into an int by ByteUtility, are the map key.
            hashMap.put(ByteUtility.byteArrayToInt(arrby), tag);
            int step = stepState + 120 - 1;
            stepCounter = step % 128;
            int stepBit = step % 2;
        }
        int finalState = stepState;
        int finalBoth = finalState & 0x17;
        int finalEither = (finalState | 0x17) & ~finalBoth;
        int finalCarry = finalBoth << 1;
        int last = (finalEither ^ finalCarry) + ((finalEither & finalCarry) << 1);
        stepCounter = last % 128;
        if ((last % 2 != 0 ? 0 : one) == 0) {
            return hashMap;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Gson reads the whole stream into a TagDocument; an I/O failure maps to X0132 and malformed
     * JSON to X0133, and only those codes reach the caller, not the Gson message.
     */
    private static final ArrayList<TagEntry> readEntries(BufferedReader reader) throws LibraryUncheckedException {
        TagDocument document;
        try {
            document = new Gson().fromJson(reader, TagDocument.class);
        }
        catch (JsonIOException jsonIOException) {
            jsonIOException.getMessage();
            throw new LibraryUncheckedException(ExceptionCode.X0132);
        }
        catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.getMessage();
            throw new LibraryUncheckedException(ExceptionCode.X0133);
        }
        int next = stepCounter + 69;
        stepState = next % 128;
        int parity = next % 2;
        ArrayList<TagEntry> arrayList = document.getDataDictionary();
        int counter = stepCounter;
        // ((c | 0x2e) << 1) - (c ^ 0x2e) is c + 46, so stepState ends as (stepCounter + 45) % 128.
        int last = ((counter | 0x2e) << 1) - (counter ^ 0x2e) - 1;
        stepState = last % 128;
        int lastParity = last % 2;
        return arrayList;
    }

    /**
     * Gson target: the JSON field named dataDictionary fills the public list of entries.
     */
    public class TagDocument {
        /**
         * These statics hide the outer class's fields of the same names, so code inside
         * TagDocument changes only this pair.
         */
        private static int stepState = 0;
        private static int stepCounter = 1;
        public ArrayList<TagEntry> dataDictionary;
        private static int[] emptyIntArray = {};

        private static String unpackString(int[] arrn, int n) {
            int next = stepCounter + 113;
            stepState = next % 128;
            char[] arrc;
            char[] output;
            Object keyCopy;
            if ((next % 2 != 0 ? 8 : 39) != 8) {
                arrc = new char[4];
                output = new char[arrn.length << 1];
                keyCopy = emptyIntArray.clone();
            } else {
                arrc = new char[3];
                output = new char[arrn.length * 0];
                keyCopy = emptyIntArray.clone();
            }
            int[] arrn2 = (int[]) keyCopy;
            int n2 = 0;
            // Consumes two ints per pass, so arrn needs an even length. Each int gives its high
            // and then its low 16 bits as chars, and processBlock transforms the four chars in
            // place with the key array. They then land at output positions 2 * n2 to 2 * n2 + 3.
            while (n2 < arrn.length) {
                int first = arrn[n2];
                arrc[0] = (char) (first >> 16);
                arrc[1] = (char) first;
                int second = arrn[n2 + 1];
                arrc[2] = (char) (second >> 16);
                arrc[3] = (char) second;
                BlockCipher2.processBlock(arrc, arrn2, false);
                int n3 = n2 << 1;
                output[n3] = arrc[0];
                output[n3 + 1] = arrc[1];
                output[n3 + 2] = arrc[2];
                output[n3 + 3] = arrc[3];
                n2 += 2;
                int step = stepState + 5;
                stepCounter = step % 128;
                int stepParity = step % 2;
            }
            return new String(output, 0, n);
        }

        /**
         * Returns the parsed list only when it is non-null and non-empty. Otherwise a message from
         * unpackString is passed to a one-String static method looked up by reflection on a class
         * obtained from ByteUtil3. After that it throws LibraryUncheckedException, with X6F32 for
         * an empty list and X6F31 for a missing one.
         */
        public ArrayList<TagEntry> getDataDictionary() throws LibraryUncheckedException {
            try {
                int counter = stepCounter;
                // (c ^ 7) + ((c & 7) << 1) is c + 7, the xor-plus-carry form of addition.
                int next = (counter ^ 7) + ((counter & 7) << 1);
                stepState = next % 128;
                int parity = next % 2;
                ArrayList<TagEntry> arrayList = this.dataDictionary;
                if (arrayList != null) {
                    if (arrayList.size() != 0) {
                        ArrayList<TagEntry> arrayList2 = this.dataDictionary;
                        int value = stepCounter;
                        int low = value & 0x13;
                        int high = -(-(value ^ 0x13 | low));
                        int sum = ((low | high) << 1) - (high ^ low);
                        stepState = sum % 128;
                        int bit = sum % 2;
                        return arrayList2;
                    }
                    String string2 = TagDocument.unpackString(new int[]{}, 21).intern();
                    try {
                        Object[] arguments = {string2};
                        ((Class) ByteUtil3.invokeCharMethod(6642, '\0', 38)).getMethod("", String.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Method.invoke wraps whatever the target throws in
                        // InvocationTargetException; rethrowing its cause passes on the target's
                        // own exception, and the wrapper is thrown only when it has no cause.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    throw new LibraryUncheckedException(ExceptionCode.X6F32);
                }
                String string2 = TagDocument.unpackString(new int[]{}, 24).intern();
                try {
                    Object[] arguments = {string2};
                    ((Class) ByteUtil3.invokeCharMethod(6642, '\0', 38)).getMethod("", String.class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw new LibraryUncheckedException(ExceptionCode.X6F31);
            } catch (Throwable throwable) {
                // Every Throwable, including the checked ones rethrown above, leaves through
                // sneakyThrow unwrapped.
                throw sneakyThrow(throwable);
            }
        }

        /**
         * The cast to T is unchecked and erased, so the compiler accepts rethrowing any Throwable
         * without a throws clause for checked types. The method never returns normally; the
         * RuntimeException return type only lets callers write throw.
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
