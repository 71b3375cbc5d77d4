/*
 * Drives one card payment transaction: a reflectively created dataHandler holds the tag values
 * exchanged among card, terminal and script, and a processor object is created anew for each
 * transaction. The constructor pushes the configuration tags into dataHandler. startSession,
 * startProcessing or startTransaction then create the processor, refresh two generated values
 * through initTags and hand data to the processor. Each dekSignal call splits the incoming TLVs
 * into card and terminal data and lets an optional script provider change them. It then appends
 * the control entries kept in dataHandler and answers through DETListener.detSignal. onOutcome
 * ends the transaction by moving the collected card TLVs into the outcome, clearing the static
 * sessionActive flag that every instance shares, and notifying the session's observer.
 */
package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.L1RSPException;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.exception.ReaderBusyException;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.iso8825.TlvList;
import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;
import com.sylatix.terminalsdk.listeners.DEKListener;
import com.sylatix.terminalsdk.listeners.DETListener;
import com.sylatix.terminalsdk.objects.ApplicationInput;
import com.sylatix.terminalsdk.objects.ContentType;
import com.sylatix.terminalsdk.objects.DiscretionaryData;
import com.sylatix.terminalsdk.objects.OutcomeParameterSet;
import com.sylatix.terminalsdk.objects.PaymentData;
import com.sylatix.terminalsdk.objects.ReaderOutcome;
import com.sylatix.terminalsdk.objects.TransactionType;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;
import com.sylatix.terminalsdk.utility.ByteUtility;
import com.sylatix.terminalsdk.utility.TLVUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Internal class to handle a transaction.
 */
public final class TransactionThread extends Thread implements ReaderOutcomeListener, DEKListener {
    /** Is a session active. */
    private static boolean sessionActive;

    /** Has the card been connected. */
    private boolean cardConnected = false;

    /** Is a transaction being started. */
    private boolean busy = false;

    /** Has any tag been requested to the card. */
    private boolean tagsRequested = false;

    /** Transaction processor. */
    private Object processor = null;

    /** Internal counter. */
    private int counter = 0;

    /** Tlvs received from the card. **/
    private ArrayList<BerTlv> collectedTlvs;

    /** Contains library configuration. **/
    private TerminalConfiguration2 session;

    /**
     * Mixed into each character that decodeString builds. On its usual path, character i is XORed
     * with i * key, so character 0 never depends on key because 0 * key is 0. Only the low 16 bits
     * of the long result survive the casts to int and then char. Set once by initCharTable during
     * class initialization.
     */
    private static long key;

    /**
     * Source characters for decodeString. param1 is the start index and param2 the count, so on
     * the usual path a call reads charTable[param1] through charTable[param1 + param2 - 1].
     * initCharTable gives it 1078 entries.
     */
    private static char[] charTable;
    /**
     * Static counter shared by every instance and thread. It is rewritten on most method entries
     * and loop steps as a sum with offset or itself, taken modulo 128. It starts at the int
     * default 0, every added constant is positive, so after its first update it always stays in
     * 0..127. Several branches in this class test the parity of a value computed from it.
     */
    private static int stateCounter;
    /**
     * Companion to stateCounter, updated the same way from stateCounter plus a constant, modulo
     * 128. Both fields are static and written without synchronization, so their values depend on
     * how all TransactionThread instances interleave.
     */
    private static int offset;

    /** Holds the tag values exchanged with card, terminal and script. */
    private Object dataHandler;

    /**
     * Runs once when the class is initialized. offset starts at 1, initCharTable fills the decode
     * table and sessionActive starts false. stateCounter is still 0 at that point, so the last
     * step sets offset to (0 + 111) % 128 = 111.
     */
    static
    {
        offset = 1;
        initCharTable();
        sessionActive = false;
        int i = stateCounter + 111;
        offset = i % 128;
    }

    /**
     * Instantiates a new Transaction Thread.
     *
     * @param session Configuration
     *
     * @throws LibraryCheckedException
     * @see LibraryCheckedException
     */
    public TransactionThread(final TerminalConfiguration2 session) throws LibraryCheckedException {
        // The order matters. The session gets its back-reference, and when no DEK listener is set
        // this object is registered, before dataHandler exists. sendTags runs last because it
        // writes into dataHandler. Any failure, checked or not, leaves through rethrow without
        // being wrapped, which is how a LibraryCheckedException reaches the caller.
        try {
            this.session = session;
            session.setSession(this);

            // Only fills a gap: a DEK listener the caller registered earlier is kept; otherwise
            // this object is registered through withDekListner.
            if (this.session.getDekListener() == null) {
                this.session.withDekListner(this);
            }

            // dataHandler is built from the repository's card tag map, Boolean.TRUE and the
            // CONTACT interface type. These are matched against a constructor declared with
            // exactly HashMap, boolean and InterfaceType parameters on the class that
            // ClassRegistry.lookup returns.
            HashMap<Integer, Tag> cardTags = TagRepository.getInstance().getCardTags();
            CardCommunicationProvider.InterfaceType type = CardCommunicationProvider.InterfaceType.CONTACT;
            Object handler;
            try {
                Object[] objectArr = new Object[] { cardTags, Boolean.TRUE, type };
                handler = ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getDeclaredConstructor(HashMap.class, boolean.class, CardCommunicationProvider.InterfaceType.class)
                        .newInstance(objectArr);
            } catch (Throwable th) {
                // Reflective constructors and Method.invoke wrap an exception thrown by the target
                // in an InvocationTargetException. Rethrowing getCause() passes the target's own
                // exception upward; when there is no cause, the reflective failure itself is
                // rethrown. Every reflective call in this class follows this pattern.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Every later tag read or write in this class goes through this object, so the
            // constructor must finish before any other instance method is used.
            this.dataHandler = handler;

            // Pushes the configuration TLVs into the fresh dataHandler so they are in place before
            // any transaction starts.
            sendTags();
        } catch (Throwable thrown) {
            // rethrow throws the Throwable unchanged and never returns. The throw written in front
            // only tells the compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Build the library's response based on the listener data
     *
     * @param cardDet Modified card data TLVs
     * @param terminalDet Modified terminal data TLVs
     * @return Modified TLVs to send
     */
    private ByteArrayOutputStream buildResponse(
            final ArrayList<BerTlv> cardDet, final ArrayList<BerTlv> terminalDet) {
        // Builds the terminal data returned after the script provider has seen this round. The
        // terminal tags first get their current stored values through copyTlvs, and the provider's
        // additional TLVs are merged over them. Four control entries are then written into
        // dataHandler; buildTlvList reads them back and appends them to the response.
        try {
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Holds the single continue byte, set below to 1 or 0.
            byte[] continueTrans = new byte[1];

            // Works on copies, so the provider receives the unmodified terminalDet list while
            // modifiedTlvs carries the stored values. Tags that dataHandler has no entry for keep
            // an empty value.
            final ArrayList<BerTlv> modifiedTlvs =
                    copyTlvs(terminalDet);

            // getScriptProvider must return non-null here; dekSignal calls this method only in
            // that case.
            final ApplicationInput input = session.getScriptProvider().onDataReceived(cardDet, terminalDet);

            // A provider TLV with a value replaces the copied TLV with the same tag, while one
            // with an empty value leaves the copy in place (see mergeTlvs).
            ArrayList<BerTlv> mergedTlvs = mergeTlvs(modifiedTlvs, input.additionalTlvs());

            // requestedTags is stored below, exactly as the provider returned it, under
            // REQUESTED_TAGS.
            byte[] requestedTags = input.tagsToRead();

            ArrayList<BerTlv> tlvsBeforeGenAc = input.tlvsToWriteBeforeGenAC();
            ArrayList<BerTlv> tlvsAfterGenAc = input.tlvsToWriteAfterGenAC();

            int continueFlag;
            decide: {
                // The flag is 1 only when the provider asks to continue and setRequestedTags has
                // not been called since the last outcome; in every other case it is 0. Example:
                // continueWithTransaction true with tagsRequested true gives 0, as does
                // continueWithTransaction false.
                if (input.continueWithTransaction()) {
                    int current = offset;
                    int i1 = current + 95;
                    stateCounter = i1 % 128;
                    if (i1 % 2 != 0) {
                        throw null;
                    }
                    if (!tagsRequested) {
                        current += 97;
                        stateCounter = current % 128;
                        continueFlag = 1;
                        break decide;
                    }
                }
                int i1 = stateCounter + 25;
                offset = i1 % 128;
                continueFlag = 0;
            }
            // The int is narrowed to one byte, so continueTrans holds either 0x00 or 0x01.
            continueTrans[0] = (byte) continueFlag;

            // The after-GenAC and before-GenAC lists are each serialized into one concatenated
            // byte array and stored whole under their control tag. The flag pair used for them is
            // the same as for the continue and requested-tags writes that follow.
            byte[] afterTag = EmvTagId.TLVS_AFTER_GEN_AC.getTag();
            byte[] afterBytes = serializeTlvs(tlvsAfterGenAc).toByteArray();
            try {
                Object[] args = { afterTag, Boolean.FALSE, afterBytes, Boolean.TRUE };
                ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                        .invoke(dataHandler, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            byte[] beforeTag = EmvTagId.TLVS_BEFORE_GEN_AC.getTag();
            byte[] beforeBytes = serializeTlvs(tlvsBeforeGenAc).toByteArray();
            try {
                Object[] args = { beforeTag, Boolean.FALSE, beforeBytes, Boolean.TRUE };
                ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                        .invoke(dataHandler, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            byte[] continueTag = EmvTagId.CONTINUE_FLAG.getTag();
            try {
                Object[] args = { continueTag, Boolean.FALSE, continueTrans, Boolean.TRUE };
                ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                        .invoke(dataHandler, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            byte[] requestedTag = EmvTagId.REQUESTED_TAGS.getTag();
            try {
                Object[] args = { requestedTag, Boolean.FALSE, requestedTags, Boolean.TRUE };
                ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                        .invoke(dataHandler, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Only the merged terminal TLVs are returned. The control values written above reach
            // the response through buildTlvList.
            return serializeTlvs(mergedTlvs);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Serialize a list of TLVs into bytes
     *
     * @param tlvs TLVs List
     * @return Serialized TLVs
     */
    private ByteArrayOutputStream serializeTlvs(final Collection<BerTlv> tlvs) {
        // Concatenates the encoded form of each TLV in iteration order. An empty collection yields
        // an empty stream, and a null collection fails at iterator().
        try {
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();

            Iterator<BerTlv> sIt = tlvs.iterator();

            while (sIt.hasNext()) {
                int i = offset + 25;
                stateCounter = i % 128;
                BerTlv tlv = sIt.next();
                try {
                    // ByteArrayOutputStream.write(byte[]) is inherited from OutputStream and
                    // declares IOException. On that path a fixed message is passed on and the loop
                    // moves to the next TLV, so the failed entry is left out rather than ending
                    // the whole stream.
                    baos.write(tlv.toByteArray());
                } catch (IOException ioe) {
                    String message = decodeString(619, 68, '\0').intern();
                    try {
                        Object[] args = { message };
                        ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                int i2 = stateCounter + 25;
                offset = i2 % 128;
            }
            return baos;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Copy a list to new objects.
     *
     * @param curTlv List to copy
     * @return new List
     */
    private ArrayList<BerTlv> copyTlvs(final ArrayList<BerTlv> curTlv) {
        // Returns new TLVs with the tags of curTlv, using cloned tag objects, and values taken
        // from dataHandler. The input list is not modified.
        try {
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            final ArrayList<BerTlv> resp = new ArrayList<BerTlv>();
            Iterator<BerTlv> sIt = curTlv.iterator();
            int i = stateCounter + 21;
            offset = i % 128;
            while (sIt.hasNext()) {
                BerTlv newTlv = sIt.next();
                // Every copy starts with an empty value, and that is what remains when dataHandler
                // has no entry for the tag.
                BerTlv t = new BerTlv(newTlv.getTagObject().clone(), new ByteArrayWrapper(new byte[0]));
                int nTag = t.getNTag();

                BerTlv prevTlv;
                try {
                    Object[] args = { nTag };
                    prevTlv = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", int.class).invoke(dataHandler, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                if (prevTlv != null) {
                    int i4 = stateCounter + 65;
                    offset = i4 % 128;
                    // A stored entry of zero length becomes getMinLen() zero bytes, so the copy
                    // still has the tag's minimum size. Example: a tag with minimum length 2 and
                    // an empty stored value becomes 00 00. A stored entry with a value has its raw
                    // bytes cloned.
                    if (prevTlv.getNumericLength() == 0) {
                        t.setRawBytes(new ByteArrayWrapper(new byte[prevTlv.getTagObject().getMinLen()]));
                    } else {
                        t.setRawBytes(prevTlv.getRawBytes().clone());
                    }
                }
                resp.add(t);
                i = offset + 33;
                stateCounter = i % 128;
            }
            return resp;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static access to the processor field of the given instance. The result is null until
     * startSession, initialize or startTransaction has created a processor.
     */
    public static Object getProcessor(TransactionThread transactionThread)
    {
        int i = stateCounter + 49;
        offset = i % 128;
        Object obj = transactionThread.processor;
        int i3 = offset + 115;
        stateCounter = i3 % 128;
        return obj;
    }

    /**
     * Parse a list of tags and drop the requested-tags, GenAC and continue flag tags.
     *
     * @param data Tag list to parse
     * @return Filtered tags
     */
    private ArrayList<BerTlv> filterTlvs(final ByteArrayWrapper data) {
        // Parses data as a run of bare tags (ContentType.T) rather than full TLVs. It drops the
        // four control tags that this class writes itself, so those entries enter a response only
        // through buildTlvList.
        try {
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // The third argument is decodeString(527, 1, ...), a one-character string. With
                // param3 '\0' and i 0, the usual decode path yields charTable[527] unchanged.
                ArrayList<BerTlv> parsedTlvs =
                        TLVUtility.parseTlv(data.getBytes(), ContentType.T,
                                decodeString(527, 1, '\0').intern());
                ArrayList<Integer> tlvsToRemove = new ArrayList<Integer>();
                Iterator<BerTlv> sIt = parsedTlvs.iterator();
                int i = stateCounter + 113;
                offset = i % 128;
                int position = 0;
                while (sIt.hasNext()) {
                    int nTag = sIt.next().getNTag();
                    boolean remove;
                    // REQUESTED_TAGS and TLVS_BEFORE_GEN_AC are matched first, then
                    // TLVS_AFTER_GEN_AC and CONTINUE_FLAG in the nested branches, so each position
                    // is flagged at most once.
                    if (nTag == EmvTagId.REQUESTED_TAGS.getNTag() || nTag == EmvTagId.TLVS_BEFORE_GEN_AC.getNTag()) {
                        remove = true;
                    } else {
                        int i3 = stateCounter + 79;
                        offset = i3 % 128;
                        if (i3 % 2 == 0) {
                            EmvTagId.TLVS_AFTER_GEN_AC.getNTag();
                            throw null;
                        }
                        if (nTag == EmvTagId.TLVS_AFTER_GEN_AC.getNTag()) {
                            remove = true;
                        } else {
                            int i5 = offset + 27;
                            stateCounter = i5 % 128;
                            if (i5 % 2 != 0) {
                                EmvTagId.CONTINUE_FLAG.getNTag();
                                throw null;
                            }
                            remove = nTag == EmvTagId.CONTINUE_FLAG.getNTag();
                        }
                    }
                    if (remove) {
                        // Example: for tags A, B, C, D, where B and D are control tags, positions
                        // 1 and 3 are recorded. They are removed as 3 and then 1, which leaves A
                        // and C.
                        tlvsToRemove.add(Integer.valueOf(position));
                    }
                    position++;
                }
                // Remove from the end so that earlier removals do not shift the later positions
                for (int j = tlvsToRemove.size() - 1; j >= 0; j--) {
                    parsedTlvs.remove(tlvsToRemove.get(j).intValue());
                }
                return parsedTlvs;
            } catch (LibraryUncheckedException lbrExc) {
                // On a parse failure the parse error text is passed on and an empty list is
                // returned, so dekSignal continues with no terminal tags instead of failing.
                String message = decodeString(787, 29, '\0').intern() + lbrExc.getMessage();
                try {
                    Object[] args = { message };
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                return new ArrayList<>();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets key and fills charTable with 1078 characters, read through a CharBuffer view of the
     * literal's ISO-8859-1 bytes. Such a view takes two bytes per char in the buffer's default
     * big-endian order, so 2156 bytes are read. Called from the static initializer; any failure is
     * thrown on through rethrow.
     */
    public static void initCharTable()
    {
        try
        {
            key = 1749704173798373360L;
            char[] table = new char[1078];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1078);
            charTable = table;
        }
        catch (Throwable cause)
        {
            throw rethrow(cause);
        }
    }

    /**
     * Static access returning copyTlvList of the given instance, which is a clone of the session's
     * TLV list carrying the values currently held in dataHandler.
     */
    public static TlvList getTlvList(TransactionThread input)
    {
        int i = stateCounter + 23;
        offset = i % 128;
        TlvList copyTlvList = input.copyTlvList();
        int i2 = stateCounter + 17;
        offset = i2 % 128;
        if (i2 % 2 == 0)
        {
            int trap = 79 / 0;
        }
        return copyTlvList;
    }

    /**
     * Parse a byte array into a list of TLVs
     *
     * @param data Data to parse
     * @return The list of TLVs
     */
    private ArrayList<BerTlv> parseTlvData(final ByteArrayWrapper data) {
        // Parses card data as full TLVs and records them in collectedTlvs, which onOutcome later
        // moves into the outcome's discretionary data. Each received value is then copied into the
        // matching dataHandler entry, so later reads see what the card sent. A parse failure is
        // reported, returns an empty list and leaves both collectedTlvs and dataHandler unchanged.
        try {
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ArrayList<BerTlv> parsedTlvs;
            try {
                parsedTlvs =
                        TLVUtility.parseTlv(data.getBytes(), ContentType.TLV,
                                decodeString(527, 1, '\0').intern());
            } catch (LibraryUncheckedException lbrExc) {
                String message = decodeString(816, 26, '\u782e').intern() + lbrExc.getMessage();
                try {
                    Object[] args = { message };
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                return new ArrayList<>();
            }
            int i = offset + 31;
            stateCounter = i % 128;
            if (i % 2 != 0) {
                int size = parsedTlvs.size();
                int trap = 5 / 0;
                if (size > 0) {
                    collectedTlvs.addAll(parsedTlvs);
                }
            } else if (parsedTlvs.size() > 0) {
                // collectedTlvs must already exist. startSession and initialize create it, and
                // onOutcome empties it after handing its content over.
                collectedTlvs.addAll(parsedTlvs);
            }
            Iterator<BerTlv> it = parsedTlvs.iterator();
            while (it.hasNext()) {
                int i1 = stateCounter + 15;
                offset = i1 % 128;
                BerTlv t = it.next();
                int nTag = t.getNTag();
                BerTlv stored;
                try {
                    Object[] args = { nTag };
                    stored = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", int.class).invoke(dataHandler, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Tags that dataHandler has no entry for are still returned and collected, but
                // nothing is stored for them.
                if (stored != null) {
                    int i4 = offset + 57;
                    stateCounter = i4 % 128;
                    stored.setRawBytes(t.getRawBytes());
                }
            }
            int i1 = offset + 107;
            stateCounter = i1 % 128;
            if (i1 % 2 != 0) {
                int trap = 96 / 0;
            }
            return parsedTlvs;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Clear the value of a tag.
     *
     * @param tag TAG ID
     */
    private void writeTagFlag(final EmvTagId tag) {
        // Resets a control tag in dataHandler after buildTlvList has copied it into the response,
        // so the next round starts from the reset value. Depending on the parity of (offset + 81),
        // it stores either an empty value with the flag pair FALSE/TRUE or a single zero byte with
        // TRUE/FALSE.
        try {
            int i = offset + 81;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                try {
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] tagBytes = tag.getTag();
                byte[] empty = new byte[0];
                try {
                    Object[] args = { tagBytes, Boolean.FALSE, empty, Boolean.TRUE };
                    ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                            .invoke(dataHandler, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                try {
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] tagBytes = tag.getTag();
                byte[] single = new byte[1];
                try {
                    Object[] args = { tagBytes, Boolean.TRUE, single, Boolean.FALSE };
                    ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                            .invoke(dataHandler, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int i1 = stateCounter + 27;
            offset = i1 % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string of param2 characters from charTable, starting at index param1. On the path
     * taken when (stateCounter + 35) is odd, character i is charTable[param1 + i] XOR (i * key)
     * XOR param3, cut to 16 bits. Example: decodeString(527, 1, '\0') yields charTable[527]
     * unchanged, because both other terms are 0. The parity is read once from stateCounter, which
     * the loop does not change, so one call follows a single path.
     */
    private static String decodeString(int param1, int param2, char param3)
    {
        char[] c = new char[param2];
        int i = 0;
        while (i < param2)
        {
            int i3 = stateCounter + 35;
            offset = i3 % 128;
            if (i3 % 2 == 0)
            {
                c[i] = (char) (int) ((charTable[param1 << i] + i % key) % param3);
                i += 10;
                continue;
            }
            c[i] = (char) (int) (charTable[param1 + i] ^ i * key ^ param3);
            i++;
        }
        String s = new String(c);
        int i4 = offset + 47;
        stateCounter = i4 % 128;
        return s;
    }

    /**
     * Append the stored requested-tags, GenAC and continue flag tags and parse the result.
     *
     * @param baos Response built so far
     * @return TLVs to send
     */
    private ArrayList<BerTlv> buildTlvList(final ByteArrayOutputStream baos) {
        // Appends the control entries from dataHandler after the given response, in a fixed order.
        // REQUESTED_TAGS always comes first, TLVS_BEFORE_GEN_AC and TLVS_AFTER_GEN_AC follow only
        // when the handler reports them present, and CONTINUE_FLAG comes last. The first three are
        // reset with writeTagFlag right after being copied. The whole buffer is then parsed back
        // into one TLV list for DETListener.detSignal.
        try {
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ArrayList<BerTlv> cardDet;
            try {
                // Finding requested tags
                BerTlv rsp;
                try {
                    Object[] args = { EmvTagId.REQUESTED_TAGS.getNTag() };
                    rsp = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", int.class).invoke(dataHandler, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // REQUESTED_TAGS is read without a presence check, so the handler must hold an
                // entry for it. A null result ends in a NullPointerException, which the
                // IOException catch below does not handle.
                baos.write(rsp.toByteArray());
                writeTagFlag(EmvTagId.REQUESTED_TAGS);

                boolean present;
                try {
                    Object[] args = { EmvTagId.TLVS_BEFORE_GEN_AC.getNTag() };
                    present = (Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", int.class).invoke(dataHandler, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (present) {
                    int i = stateCounter + 39;
                    offset = i % 128;
                    if (i % 2 != 0) {
                        try {
                            Object[] args = { EmvTagId.TLVS_BEFORE_GEN_AC.getNTag() };
                            rsp = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                                    .getMethod("", int.class).invoke(dataHandler, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        baos.write(rsp.toByteArray());
                        writeTagFlag(EmvTagId.TLVS_BEFORE_GEN_AC);
                    } else {
                        try {
                            Object[] args = { EmvTagId.TLVS_BEFORE_GEN_AC.getNTag() };
                            rsp = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                                    .getMethod("", int.class).invoke(dataHandler, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        baos.write(rsp.toByteArray());
                        writeTagFlag(EmvTagId.TLVS_BEFORE_GEN_AC);
                        int trap = 80 / 0;
                    }
                }

                try {
                    Object[] args = { EmvTagId.TLVS_AFTER_GEN_AC.getNTag() };
                    present = (Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", int.class).invoke(dataHandler, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (present) {
                    int i = offset + 31;
                    stateCounter = i % 128;
                    try {
                        Object[] args = { EmvTagId.TLVS_AFTER_GEN_AC.getNTag() };
                        rsp = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                                .getMethod("", int.class).invoke(dataHandler, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    baos.write(rsp.toByteArray());
                    writeTagFlag(EmvTagId.TLVS_AFTER_GEN_AC);
                }

                try {
                    Object[] args = { EmvTagId.CONTINUE_FLAG.getNTag() };
                    rsp = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", int.class).invoke(dataHandler, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // CONTINUE_FLAG is appended but not reset, so the value written by buildResponse
                // or dekSignal stays in dataHandler until one of them writes it again.
                baos.write(rsp.toByteArray());
                String message = decodeString(687, 16, '\u3082').intern()
                        + ByteUtility.byteArrayToHexString(baos.toByteArray());
                try {
                    Object[] args = { message };
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // Re-parsing the concatenated bytes turns the terminal TLVs and the control
                // entries into a single list.
                cardDet = TLVUtility.parseTlv(baos.toByteArray(), ContentType.TLV,
                        decodeString(527, 1, '\0').intern());

            } catch (IOException | LibraryUncheckedException ioe) {
                // IOException is declared by write and LibraryUncheckedException comes from
                // parseTlv. Both end here: the error text is passed on and an empty list is
                // returned instead of propagating.
                String message = decodeString(703, 38, '\0').intern() + ioe.getMessage();
                try {
                    Object[] args = { message };
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cardDet = new ArrayList<>();
            }
            int i = stateCounter + 101;
            offset = i % 128;
            return cardDet;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Merge two lists of TLVs
     *
     * @param existingTlvs  TLVs already in cache
     * @param newTlvs new TLVs
     * @return merged List of TLVs
     */
    private ArrayList<BerTlv> mergeTlvs(
            final ArrayList<BerTlv> existingTlvs, final ArrayList<BerTlv> newTlvs) {
        // Merges by numeric tag through a HashMap, with the existing TLVs inserted first. A new
        // TLV is added when its tag is absent, replaces the existing TLV when its own value is not
        // empty, and is dropped when its value is empty. The result follows HashMap iteration
        // order, not the order of either input, and a tag repeated within existingTlvs keeps its
        // last occurrence.
        try {
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            HashMap<Integer, BerTlv> mergeMap = new HashMap<Integer, BerTlv>();

            Iterator<BerTlv> localIterator = existingTlvs.iterator();
            while (localIterator.hasNext()) {
                int i = offset + 21;
                stateCounter = i % 128;
                BerTlv tlv = localIterator.next();
                mergeMap.put(Integer.valueOf(tlv.getNTag()), tlv);
            }

            Iterator<BerTlv> sIt = newTlvs.iterator();
            while (sIt.hasNext()) {
                int i = stateCounter + 45;
                offset = i % 128;
                BerTlv tlv2 = sIt.next();
                boolean containsKey = mergeMap.containsKey(Integer.valueOf(tlv2.getNTag()));
                if (i % 2 == 0) {
                    int trap = 15 / 0;
                }
                if (!containsKey) {
                    mergeMap.put(tlv2.getNTag(), tlv2);
                    continue;
                }
                int i1 = offset + 73;
                stateCounter = i1 % 128;
                // Example: an existing tag with six value bytes and a new TLV of the same tag with
                // length 0 keeps the six-byte entry. A new TLV with six other bytes replaces it,
                // and both hex forms are passed on in one message.
                if (tlv2.getNumericLength() > 0) {
                    BerTlv prevTlv = mergeMap.put(Integer.valueOf(tlv2.getNTag()), tlv2);
                    String message = decodeString(741, 39, '\u43a7').intern()
                            + prevTlv.toHexString()
                            + decodeString(780, 7, '\0').intern()
                            + tlv2.toHexString();
                    try {
                        Object[] args = { message };
                        ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int i3 = stateCounter + 65;
                    offset = i3 % 128;
                }
            }

            ArrayList<BerTlv> mergedList = new ArrayList<>(mergeMap.values());

            return mergedList;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static entry that makes the given instance send its transaction data again through
     * sendTransactionData, which also advances that instance's counter.
     */
    public static void refreshTlvs(TransactionThread transactionThread)
    {
        int i = offset + 75;
        stateCounter = i % 128;
        boolean odd = i % 2 != 0;
        transactionThread.sendTransactionData();
        if (!odd)
        {
            int i2 = offset + 25;
            stateCounter = i2 % 128;
            if (i2 % 2 == 0) {
                return;
            }
        }
        throw null;
    }

    /**
     * Returns a clone of the session's TLV list whose values are overwritten with the current
     * dataHandler entries for the same tags. Every tag in that list needs an entry, since a null
     * lookup result fails at getRawBytes().
     */
    private TlvList copyTlvList()
    {
        try {
            int i = offset + 75;
            stateCounter = i % 128;
            TlvList tlvL = session.getTlvList().clone();
            Iterator<BerTlv> sIt = tlvL.getListOfBerTlv().iterator();
            while (sIt.hasNext())
            {
                int i2 = stateCounter + 97;
                offset = i2 % 128;
                BerTlv cTlv = sIt.next();
                int nTag = cTlv.getNTag();
                BerTlv oTlv;
                try {
                    Object[] args = { nTag };
                    oTlv = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", int.class).invoke(dataHandler, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cTlv.setRawBytes(oTlv.getRawBytes());
                if (i2 % 2 == 0)
                {
                    throw null;
                }
            }
            return tlvL;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Send configuration.
     */
    private void sendTags() {
        // Writes each configuration TLV's tag and raw bytes into dataHandler with both flags TRUE,
        // then passes a fixed message on. Runs from the constructor and from processDataMap.
        try {
            int i = stateCounter + 77;
            offset = i % 128;
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Iterator<BerTlv> sIt = session.getConfigTlvList().getListOfBerTlv().iterator();
            while (sIt.hasNext()) {
                int i2 = offset + 39;
                stateCounter = i2 % 128;
                BerTlv t = sIt.next();
                byte[] tag = t.getTag();
                byte[] bytes = t.getRawBytes().getBytes();
                try {
                    Object[] args = { tag, Boolean.TRUE, bytes, Boolean.TRUE };
                    ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                            .invoke(dataHandler, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            String message = decodeString(0, 28, '\ud5e5').intern();
            try {
                Object[] args = { message };
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Send transaction data.
     */
    private void sendTransactionData() {
        // Sends the active profile's transaction TLVs to the processor. Each entry takes the
        // dataHandler value when that value is not empty, and the incremented counter is stored
        // under TRANSACTION_COUNTER. That stored TLV is appended before the list goes to the
        // processor's ArrayList method. The processor must already exist, which is why
        // startSession creates it first.
        try {
            int i = offset + 123;
            stateCounter = i % 128;
            TlvList txData = session.getActiveProfile().getTransactionTlvs().clone();
            Iterator<BerTlv> sIt = txData.getListOfBerTlv().iterator();
            if (i % 2 != 0) {
                int trap = 30 / 0;
            }
            while (sIt.hasNext()) {
                BerTlv t = sIt.next();
                int nTag = t.getNTag();
                BerTlv newTlv;
                try {
                    Object[] args = { nTag };
                    newTlv = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", int.class).invoke(dataHandler, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                BerTlv cleanTL = newTlv.clone();

                // An empty handler value keeps the profile's own value in the clone; only a
                // non-empty one replaces it.
                if (cleanTL != null && cleanTL.getNumericLength() != 0) {
                    int i1 = stateCounter + 95;
                    offset = i1 % 128;
                    t.setRawBytes(cleanTL.getRawBytes());
                    if (i1 % 2 == 0) {
                        throw null;
                    }
                }
            }

            // counter belongs to the instance and starts at 0, so the first call sends 1 and the
            // second sends 2. numberToHexFixed is given a width of 4.
            byte[] transactionCounter = ByteUtility.numberToHexFixed(++counter, 4);
            byte[] counterTag = EmvTagId.TRANSACTION_COUNTER.getTag();
            try {
                Object[] args = { counterTag, Boolean.TRUE, transactionCounter, Boolean.FALSE };
                ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                        .invoke(dataHandler, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            BerTlv t;
            try {
                Object[] args = { EmvTagId.TRANSACTION_COUNTER.getNTag() };
                t = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", int.class).invoke(dataHandler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // The counter TLV is read back from dataHandler and appended, rather than built from
            // the local byte array, so the list carries the handler's own entry.
            txData.addTLVtoList(t);

            ArrayList<BerTlv> listOfBerTlv = txData.getListOfBerTlv();
            try {
                Object[] args = { listOfBerTlv };
                ((Class) ClassRegistry.lookup(964, '\u86cb', 37)).getMethod("", ArrayList.class).invoke(processor, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Initialize Transaction data.
     *
     * @throws LibraryCheckedException
     */
    private void initTags() throws LibraryCheckedException {
        // For GENERATED_VALUE and then GENERATED_VALUE_SECOND, reads the handler's entry to get
        // its tag bytes. It obtains a new value from a static no-argument method of the class from
        // lookup(6526, ...) and stores it under that tag. Both entries must already exist in
        // dataHandler, or getTag() fails on null. startSession, initialize, startTransaction and
        // applyPaymentData call it before their own steps.
        try {
            int i = offset + 49;
            stateCounter = i % 128;
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            BerTlv firstTag;
            try {
                Object[] args = { EmvTagId.GENERATED_VALUE.getNTag() };
                firstTag = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", int.class).invoke(dataHandler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            byte[] firstTagBytes = firstTag.getTag();
            Object firstValue;
            try {
                firstValue = ((Class) ClassRegistry.lookup(6526, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = { firstTagBytes, Boolean.TRUE, firstValue, Boolean.TRUE };
                ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                        .invoke(dataHandler, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            BerTlv secondTag;
            try {
                Object[] args = { EmvTagId.GENERATED_VALUE_SECOND.getNTag() };
                secondTag = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", int.class).invoke(dataHandler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            byte[] secondTagBytes = secondTag.getTag();
            Object secondValue;
            try {
                secondValue = ((Class) ClassRegistry.lookup(6526, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = { secondTagBytes, Boolean.TRUE, secondValue, Boolean.TRUE };
                ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                        .invoke(dataHandler, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int i2 = offset + 71;
            stateCounter = i2 % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Start a session.
     *
     * @throws LibraryCheckedException
     */
    private void startSession() throws LibraryCheckedException {
        // Order of steps: report the transaction type and start a fresh collectedTlvs. Create a
        // new processor from the session and refresh the generated values. Take a snapshot of the
        // TLV list, send the transaction data, and hand the snapshot to the processor's TlvList
        // method. The snapshot is taken before sendTransactionData runs, so any
        // TRANSACTION_COUNTER entry in it still has the value stored before this call.
        try {
            StringBuilder builder = new StringBuilder().append(decodeString(363, 29, '\u849e').intern());
            BerTlv typeTlv;
            try {
                Object[] args = { EmvTagId.TRANSACTION_TYPE.getNTag() };
                typeTlv = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", int.class).invoke(dataHandler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // getValue() of the TRANSACTION_TYPE entry is appended to the message, so the handler
            // must hold that entry.
            String message = builder.append(typeTlv.getValue()).toString();
            try {
                Object[] args = { message };
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // collectedTlvs is replaced rather than cleared, so no TLVs from an earlier session
            // carry over.
            collectedTlvs = new ArrayList<BerTlv>();

            Object newProcessor;
            try {
                Object[] args = { session };
                newProcessor = ((Class) ClassRegistry.lookup(1001, '\0', 37))
                        .getDeclaredConstructor(TerminalConfiguration2.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // processor is replaced on every start, and the field no longer refers to the previous
            // one.
            processor = newProcessor;
            initTags();

            TlvList copyTlvList = copyTlvList();
            // sendTransactionData needs the processor created just above, and it runs after
            // initTags so the generated values are current.
            sendTransactionData();

            try {
                Object[] args = { copyTlvList };
                ((Class) ClassRegistry.lookup(964, '\u86cb', 37)).getMethod("", TlvList.class).invoke(processor, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int i1 = offset + 25;
            stateCounter = i1 % 128;
            if (i1 % 2 != 0)
            {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Prepares a transaction without sending anything. It marks the session active and the card
     * disconnected, starts a fresh collectedTlvs, creates a new processor and refreshes the two
     * generated values. startProcessing calls it before starting the response handler thread.
     */
    private void initialize() throws LibraryCheckedException
    {
        try {
            resetState();
            collectedTlvs = new ArrayList<BerTlv>();
            Object newProcessor;
            try {
                Object[] args = { session };
                newProcessor = ((Class) ClassRegistry.lookup(1001, '\0', 37))
                        .getDeclaredConstructor(TerminalConfiguration2.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            processor = newProcessor;
            initTags();
            int i1 = offset + 115;
            stateCounter = i1 % 128;
            if (i1 % 2 != 0)
            {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Send end application.
     */
    private void sendEndApplication() {
        // Builds a ReaderOutcome whose parameter set has status END_APPLICATION, passes two
        // messages on and delivers the outcome through onOutcome, which also resets the session
        // state. run uses it when startSession fails.
        try {
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            final ReaderOutcome outcome = new ReaderOutcome();
            final OutcomeParameterSet ops = new OutcomeParameterSet();
            ops.setStatus(OutcomeParameterSet.Status.END_APPLICATION);
            outcome.setOutcomeParameterSet(ops);
            String message = decodeString(431, 33, '\0').intern();
            try {
                Object[] args = { message };
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String outcomeMessage = decodeString(464, 11, '\u503e').intern() + outcome.toString();
            try {
                Object[] args = { outcomeMessage };
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            onOutcome(outcome);
            int i = offset + 105;
            stateCounter = i % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Start a transaction.
     *
     * @throws ReaderBusyException
     * @throws LibraryCheckedException
     */
    public final void startTransaction() throws ReaderBusyException, LibraryCheckedException {
        // started records whether this call set busy. The catch block then resets busy only for a
        // call that set it, so a call rejected by isBusy leaves the running transaction's flag
        // alone.
        boolean started = false;
        try {
            int i = stateCounter + 103;
            offset = i % 128;
            // isBusy is also true while the static sessionActive is set by any instance, so one
            // active session blocks startTransaction on every instance. The check and the later
            // set are separate, unsynchronized steps.
            if (isBusy()) {
                throw new ReaderBusyException(decodeString(842, 91, '\uc1ad').intern());
            }
            try {
                Object newProcessor;
                try {
                    Object[] args = { session };
                    newProcessor = ((Class) ClassRegistry.lookup(1001, '\0', 37))
                            .getDeclaredConstructor(TerminalConfiguration2.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                processor = newProcessor;
            } catch (LibraryCheckedException lce) {
                String message = decodeString(933, 22, '\u235a').intern()
                        + lce.getMessage() + decodeString(955, 15, '\0').intern();
                try {
                    Object[] args = { message };
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw lce;
            }
            int i2 = stateCounter + 73;
            offset = i2 % 128;
            // busy is set only after the processor exists, so a failed construction never marks
            // the instance busy.
            busy = started = true;
            initTags();

            ArrayList<BerTlv> tlvs = new ArrayList<BerTlv>();
            BerTlv firstTlv;
            try {
                Object[] args = { EmvTagId.GENERATED_VALUE.getNTag() };
                firstTlv = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", int.class).invoke(dataHandler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Clones of the two entries that initTags just refreshed go in a new list to the
            // processor's ArrayList method.
            tlvs.add(firstTlv.clone());
            BerTlv secondTlv;
            try {
                Object[] args = { EmvTagId.GENERATED_VALUE_SECOND.getNTag() };
                secondTlv = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", int.class).invoke(dataHandler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            tlvs.add(secondTlv.clone());

            try {
                Object[] args = { tlvs };
                ((Class) ClassRegistry.lookup(964, '\u86cb', 37)).getMethod("", ArrayList.class).invoke(processor, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // busy is cleared on success as well, so it covers only the duration of this call.
            busy = false;
        } catch (Throwable thrown) {
            if (started) {
                busy = false;
            }
            throw rethrow(thrown);
        }
    }

    /**
     * Apply the terminal tag values of a profile.
     *
     * @param prof profile holding the terminal tag values
     * @param errorCorrection reload the card tags and the configuration first
     */
    public final void processDataMap(ReaderProfile prof, boolean errorCorrection) {
        // With errorCorrection, the card tag map is reloaded into dataHandler and sendTags
        // reapplies the configuration. Each terminal tag value of the profile is then stored under
        // the tag that the handler resolves from its String key. Keys the handler cannot resolve
        // are reported and skipped, and a null or empty map is reported with the profile name. A
        // closing message follows in every case that does not throw.
        try {
            int i = offset + 97;
            stateCounter = i % 128;
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (errorCorrection) {
                int i2 = offset + 55;
                stateCounter = i2 % 128;
                // The second argument of the reload call is TRUE or FALSE depending on the parity
                // of (offset + 55).
                if (i2 % 2 == 0) {
                    HashMap<Integer, Tag> cardTags = TagRepository.getInstance().getCardTags();
                    try {
                        Object[] args = { cardTags, Boolean.TRUE };
                        ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                                .getMethod("", HashMap.class, boolean.class).invoke(dataHandler, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    HashMap<Integer, Tag> cardTags = TagRepository.getInstance().getCardTags();
                    try {
                        Object[] args = { cardTags, Boolean.FALSE };
                        ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                                .getMethod("", HashMap.class, boolean.class).invoke(dataHandler, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // sendTags runs after the reload, so configuration values are written on top of
                // the freshly loaded card tags.
                sendTags();
            }
            // The map is raw: keys are cast to String and values to byte[], so entries of any
            // other type fail with a ClassCastException.
            HashMap dataMapObj = prof.getTerminalTagValues();
            applyValues: {
                if (dataMapObj != null) {
                    int i2 = offset + 51;
                    stateCounter = i2 % 128;
                    if (i2 % 2 != 0) {
                        dataMapObj.isEmpty();
                        throw null;
                    }
                    if (!dataMapObj.isEmpty()) {
                        Iterator sIt = dataMapObj.keySet().iterator();
                        int i3 = stateCounter + 101;
                        offset = i3 % 128;
                        while (sIt.hasNext()) {
                            int i5 = offset + 43;
                            stateCounter = i5 % 128;
                            String nTag = (String) sIt.next();
                            Object tag;
                            try {
                                Object[] args = { nTag };
                                tag = ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                                        .getMethod("", String.class).invoke(dataHandler, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (tag != null) {
                                int i8 = offset + 101;
                                stateCounter = i8 % 128;
                                byte[] value = (byte[]) dataMapObj.get(nTag);
                                Object[] args;
                                // The last flag of the write is FALSE or TRUE depending on the
                                // parity of (offset + 101).
                                if (i8 % 2 != 0) {
                                    args = new Object[] { tag, Boolean.TRUE, value, Boolean.FALSE };
                                } else {
                                    args = new Object[] { tag, Boolean.TRUE, value, Boolean.TRUE };
                                }
                                try {
                                    ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                                            .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                                            .invoke(dataHandler, args)).booleanValue();
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                continue;
                            }
                            String message = decodeString(71, 17, '\u6a17').intern() + nTag
                                    + decodeString(88, 36, '\u2560').intern();
                            try {
                                Object[] args = { message };
                                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        break applyValues;
                    }
                }
                String message = decodeString(28, 43, '\ud8d0').intern() + prof.getName();
                try {
                    Object[] args = { message };
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            String message = decodeString(124, 36, '\ua2ec').intern();
            try {
                Object[] args = { message };
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Marks tags as requested even for an empty list. Until onOutcome clears the mark,
     * buildResponse sends a continue flag of 0 and dekSignal sends 0 instead of 17. A non-empty
     * list is concatenated in list order and stored under REQUESTED_TAGS, while an empty list
     * leaves the previously stored value untouched. A null list fails at size().
     */
    public final void setRequestedTags(ArrayList<Tag> tags) {
        try {
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            tagsRequested = true;
            // Example: a two-byte tag AA BB followed by a one-byte tag CC gives the three-byte
            // value AA BB CC.
            if (tags.size() > 0) {
                final ByteArrayOutputStream rs = new ByteArrayOutputStream();
                try {
                    Iterator<Tag> sIt = tags.iterator();
                    int i = stateCounter + 77;
                    offset = i % 128;
                    while (sIt.hasNext()) {
                        int i2 = offset + 115;
                        stateCounter = i2 % 128;
                        if (i2 % 2 != 0) {
                            rs.write(sIt.next().getTag());
                            int trap = 35 / 0;
                        } else {
                            rs.write(sIt.next().getTag());
                        }
                    }
                } catch (IOException ioi) {
                    // A failed write stops collecting; the tags written so far are kept
                }
                BerTlv q;
                try {
                    Object[] args = { EmvTagId.REQUESTED_TAGS.getNTag() };
                    q = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", int.class).invoke(dataHandler, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] tag = q.getTag();
                byte[] requested = rs.toByteArray();
                try {
                    Object[] args = { tag, Boolean.FALSE, requested, Boolean.TRUE };
                    ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                            .invoke(dataHandler, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Is a session being executed.
     *
     * @return boolean
     */
    public final boolean isBusy() {
        // Returns true when any instance has an active session (the static sessionActive) or this
        // instance is inside startTransaction (busy). The check only reads the flags and reserves
        // nothing.
        int i;
        boolean st;
        if (!sessionActive) {
            int i1 = offset + 123;
            i = i1 % 128;
            stateCounter = i;
            if (!busy) {
                st = false;
                i += 69;
                offset = i % 128;
            } else {
                st = true;
                i = offset + 21;
                stateCounter = i % 128;
            }
        } else {
            st = true;
            i = offset + 21;
            stateCounter = i % 128;
        }
        return st;
    }

    /**
     * Write and read to/from card.
     *
     * @param cardData command
     * @return card response
     */
    public final Object connectAndExchange(final Object cardData) {
        // Connects the card on first use, then sends the command bytes taken from cardData through
        // the session's provider. The reply is wrapped in a response object built reflectively
        // from the byte array. A connect failure returns null with cardConnected still false, so
        // the next call tries again. An exchange failure returns whatever response exists at that
        // point, which is null unless the failure came after the response was built.
        try {
            Object response = null;
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            final CardCommunicationProvider cardCommunicationProvider = session.getCardCommunicationProvider();
            // cardConnected is reset by resetState, so each new session reconnects on its first
            // exchange.
            if (!cardConnected) {
                try {
                    cardCommunicationProvider.connectCard();
                } catch (L1RSPException lbe) {
                    return null;
                }
                int i = offset + 57;
                stateCounter = i % 128;
                cardConnected = true;
                String message = decodeString(198, 24, '\0').intern();
                try {
                    Object[] args = { message };
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i2 = offset + 77;
                stateCounter = i2 % 128;
            }
            // The command's text and its bytes are both read from cardData through no-argument
            // reflective calls on the class from lookup(666, ...).
            StringBuilder builder = new StringBuilder().append(decodeString(222, 27, '\0').intern());
            String commandName;
            try {
                commandName = (String) ((Class) ClassRegistry.lookup(666, '\u59b7', 37)).getMethod("", null).invoke(cardData, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String commandMessage = builder.append(commandName).toString();
            try {
                Object[] args = { commandMessage };
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            try {
                byte[] cData;
                try {
                    cData = (byte[]) ((Class) ClassRegistry.lookup(666, '\u59b7', 37)).getMethod("", null).invoke(cardData, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // sendReceive may throw L1RSPException, which the catch below handles; other
                // exceptions propagate through rethrow.
                byte[] retval = cardCommunicationProvider.sendReceive(cData);

                try {
                    Object[] args = { retval };
                    response = ((Class) ClassRegistry.lookup(703, '\u615e', 37))
                            .getDeclaredConstructor(byte[].class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The reply's bytes are read back from the response object and passed on in hex
                // before the response is returned.
                StringBuilder responseBuilder = new StringBuilder().append(decodeString(249, 28, '\u8ee6').intern());
                byte[] responseData;
                try {
                    responseData = (byte[]) ((Class) ClassRegistry.lookup(703, '\u615e', 37)).getMethod("", null).invoke(response, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                String responseMessage = responseBuilder.append(ByteUtility.byteArrayToHexString(responseData)).toString();
                try {
                    Object[] args = { responseMessage };
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                return response;
            } catch (L1RSPException lbe) {
                return response;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Marks a session active for every instance, since sessionActive is static, and forces the
     * next connectAndExchange to reconnect. run and initialize call it at the start of processing,
     * and onOutcome clears sessionActive again.
     */
    public final void resetState() {
        int current = offset;
        int i = current + 5;
        stateCounter = i % 128;
        sessionActive = true;
        cardConnected = false;
        int i2 = current + 121;
        stateCounter = i2 % 128;
    }

    /**
     * Apply a {@link PaymentData} object to the current
     * <code>Transaction Data</code> Tags.
     *
     * @param TxData Object to apply
     */
    public final void applyPaymentData(final PaymentData TxData) throws LibraryCheckedException {
        // A PaymentData with a null tag map is rejected with X0105 after a message is passed on.
        // Otherwise the method refreshes the generated values, stores one zero byte as
        // TRANSACTION_TYPE and walks the session TLV list. A tag found in the map is stored with
        // the map's value. A tag missing from the map fails with X6F65 when the handler reports it
        // present.
        try {
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Map dataObjectMap = TxData.getTagValues();
            if (dataObjectMap != null) {
                initTags();

                // The transaction type is reset first, so a TRANSACTION_TYPE entry that is both in
                // the map and in the session list overwrites it inside the loop.
                byte[] typeTag = EmvTagId.TRANSACTION_TYPE.getTag();
                byte[] typeValue = new byte[1];
                try {
                    Object[] args = { typeTag, Boolean.TRUE, typeValue, Boolean.FALSE };
                    ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                            .invoke(dataHandler, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Iterator<BerTlv> tlvListIt = session.getTlvList().getListOfBerTlv().iterator();
                int i = offset + 73;
                stateCounter = i % 128;
                while (tlvListIt.hasNext()) {
                    BerTlv b = tlvListIt.next();

                    // Map keys must be Integer numeric tags; a key of another type never matches
                    // containsKey here.
                    if (!dataObjectMap.containsKey(Integer.valueOf(b.getNTag()))) {
                        int nTag = b.getNTag();
                        boolean present;
                        try {
                            Object[] args = { nTag };
                            present = (Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                                    .getMethod("", int.class).invoke(dataHandler, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The call stops at the first session tag that the caller did not supply
                        // but the handler reports present. Values stored earlier in the loop stay
                        // stored.
                        if (present) {
                            String message = decodeString(329, 21, '\u503c').intern()
                                    + b.getTagObject().getName() + decodeString(350, 13, '\u4175').intern() + b.getNTag();
                            try {
                                Object[] args = { message };
                                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            throw new LibraryUncheckedException(ExceptionCode.X6F65);
                        }
                    } else {
                        // The map's hex string is decoded when it is non-null. A key mapped to
                        // null falls back to the TLV's own raw bytes when it has some.
                        byte[] rawBytes = dataObjectMap.get(Integer.valueOf(b.getNTag())) != null || b.getRawBytes() == null
                                ? ByteUtility.hexStringToByteArray((String) dataObjectMap.get(Integer.valueOf(b.getNTag())))
                                : b.getRawBytes().getBytes();
                        byte[] tag = b.getTag();
                        boolean stored;
                        try {
                            Object[] args = { tag, Boolean.TRUE, rawBytes, Boolean.TRUE };
                            stored = (Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                                    .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                                    .invoke(dataHandler, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // A false result from the handler means the write was rejected. It is
                        // reported with the tag name and ends the call with X6F66; earlier writes
                        // stay stored.
                        if (!stored) {
                            String message = decodeString(306, 23, '\0').intern() + b.getTagObject().getName();
                            try {
                                Object[] args = { message };
                                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            throw new LibraryUncheckedException(ExceptionCode.X6F66);
                        }
                        int i2 = stateCounter + 5;
                        offset = i2 % 128;
                    }
                    int i2 = stateCounter + 79;
                    offset = i2 % 128;
                }
                return;
            }
            String message = decodeString(277, 29, '\0').intern();
            try {
                Object[] args = { message };
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            throw new LibraryCheckedException(ExceptionCode.X0105);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Deliver the final outcome of the transaction.
     *
     * @param outcome the reader outcome
     */
    @Override
    public final void onOutcome(final ReaderOutcome outcome) {
        // Ends the session for every instance by clearing the static sessionActive, clears
        // tagsRequested, and moves collectedTlvs into the outcome's discretionary data. It then
        // stops the reflectively obtained executor and finally hands the outcome to the session's
        // transaction outcome observer. collectedTlvs is null before any session has started, and
        // that case is skipped.
        try {
            int i = offset + 67;
            stateCounter = i % 128;
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            sessionActive = false;
            tagsRequested = false;

            // discData must be non-null whenever collectedTlvs has entries, because each entry is
            // added to it.
            DiscretionaryData discData = outcome.getDiscretionaryData();
            if (collectedTlvs != null) {
                int i3 = offset + 101;
                stateCounter = i3 % 128;
                if (!collectedTlvs.isEmpty()) {
                    Iterator<BerTlv> rx = collectedTlvs.iterator();
                    while (true) {
                        if (!rx.hasNext()) {
                            // The list is cleared only after every entry has been added, so the
                            // same TLVs are not reported again in a later outcome.
                            collectedTlvs.clear();
                            break;
                        }
                        int i5 = stateCounter + 61;
                        offset = i5 % 128;
                        if (i5 % 2 == 0) {
                            discData.addContent(rx.next());
                            int trap = 50 / 0;
                        } else {
                            discData.addContent(rx.next());
                        }
                    }
                }
            }

            Object executorHolder;
            try {
                executorHolder = ((Class) ClassRegistry.lookup(740, '\u644a', 37)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ThreadPoolExecutor executor;
            try {
                executor = (ThreadPoolExecutor) ((Class) ClassRegistry.lookup(740, '\u644a', 37)).getMethod("", null).invoke(executorHolder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // ThreadPoolExecutor.shutdownNow interrupts running workers and returns queued tasks
            // without running them, so no queued work of this executor runs after the outcome.
            executor.shutdownNow();

            try {
                ((Class) ClassRegistry.lookup(740, '\u644a', 37)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // The observer runs after sessionActive is cleared, so while it runs, the session part
            // of isBusy already reports false.
            session.getTransactionOutcomeObserver().transactionOutcome(outcome);
            int i6 = offset + 53;
            stateCounter = i6 % 128;
            if (i6 % 2 != 0) {
                int trap = 72 / 0;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Update TLVS with user's data.
     *
     * @param tlvs
     *            to update
     * @throws LibraryCheckedException
     */
    public void updateTlvs(final ArrayList<BerTlv> tlvs) throws LibraryCheckedException {
        // Works only during a session that has a processor; otherwise it passes a message on and
        // throws x0104. The first RESTORED_VALUE TLV shorter than 2 bytes is replaced by the
        // handler's stored RESTORED_VALUE entry before the list goes to the processor. The
        // replacement is appended at the end instead of taking the old position. Example: [A, R
        // with 1 byte, B] becomes [A, B, stored R]. The caller's own list is modified.
        try {
            if (processor != null && sessionActive) {
                int tagPosition = -1;
                Iterator<BerTlv> iT = tlvs.iterator();
                while (iT.hasNext()) {
                    BerTlv t = iT.next();
                    // TLVs with other tags, and RESTORED_VALUE entries of 2 or more bytes, pass
                    // through unchanged.
                    if (t.getNTag() != EmvTagId.RESTORED_VALUE.getNTag() || t.getNumericLength() >= 2) {
                        continue;
                    }
                    String message = decodeString(1022, 56, '\0').intern() + t.getNTag();
                    try {
                        Object[] args = { message };
                        ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    tagPosition = tlvs.indexOf(t);
                    int i = stateCounter + 51;
                    offset = i % 128;
                    break;
                }

                Object recData;
                try {
                    Object[] args = { EmvTagId.RESTORED_VALUE.getNTag() };
                    recData = ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", int.class).invoke(dataHandler, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Without a short RESTORED_VALUE in the list, or without a stored entry, the list
                // goes to the processor unchanged.
                if (tagPosition != -1) {
                    int current = offset;
                    int i = current + 21;
                    stateCounter = i % 128;
                    if (recData != null) {
                        current += 81;
                        stateCounter = current % 128;
                        // tagPosition is an int, so ArrayList.remove(int) removes by index and not
                        // by object.
                        tlvs.remove(tagPosition);
                        ((ArrayList) tlvs).add(recData);
                    }
                }

                try {
                    Object[] args = { tlvs };
                    ((Class) ClassRegistry.lookup(964, '\u86cb', 37)).getMethod("", ArrayList.class).invoke(processor, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i = stateCounter + 71;
                offset = i % 128;
                return;
            }
            String message = decodeString(970, 52, '\u6c2e').intern();
            try {
                Object[] args = { message };
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            throw new LibraryCheckedException(ExceptionCode.x0104);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Receives card response in order to update TLVs and send to processor.
     */
    @Override
    public final void dekSignal(final ByteArrayWrapper data, final DETListener listener) {
        // Every call answers through listener.detSignal, even when the input could not be parsed.
        // CARD_DATA and TERMINAL_DATA are the only top-level tags that shape the answer.
        try {
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            ArrayList<BerTlv> receivedTlvs;
            try {
                // A parse failure is reported twice, once with the error text and once with the
                // input in hex. Processing goes on with no received TLVs, so the listener still
                // gets the control entries.
                receivedTlvs = TLVUtility.parseTlv(data.getBytes(), ContentType.TLV, decodeString(527, 1, '\0').intern());
            } catch (LibraryUncheckedException lbrExc) {
                String message = decodeString(528, 49, '\0').intern() + lbrExc.getMessage();
                try {
                    Object[] args = { message };
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                String dataMessage = decodeString(577, 13, '\0').intern() + data.toHexString();
                try {
                    Object[] args = { dataMessage };
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                receivedTlvs = new ArrayList<BerTlv>();
            }

            ArrayList<BerTlv> cardlist = new ArrayList<BerTlv>();
            ArrayList<BerTlv> terminalList = new ArrayList<BerTlv>();
            Iterator<BerTlv> recIt = receivedTlvs.iterator();
            while (recIt.hasNext()) {
                BerTlv rec = recIt.next();
                int i;
                // CARD_DATA content is parsed as full TLVs and recorded through parseTlvData,
                // while TERMINAL_DATA content is a tag list filtered by filterTlvs. If either
                // appears more than once, the last occurrence decides the list; parseTlvData still
                // records every CARD_DATA occurrence.
                if (rec.getNTag() == EmvTagId.CARD_DATA.getNTag()) {
                    cardlist = parseTlvData(rec.getRawBytes());
                    i = offset + 79;
                } else {
                    // Any other top-level tag is passed on in hex and skipped.
                    if (rec.getNTag() != EmvTagId.TERMINAL_DATA.getNTag()) {
                        String message = decodeString(590, 29, '\0').intern()
                                + ByteUtility.byteArrayToHexString(rec.toByteArray());
                        try {
                            Object[] args = { message };
                            ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    int i1 = offset + 49;
                    stateCounter = i1 % 128;
                    terminalList = filterTlvs(rec.getRawBytes());
                    i = offset + 19;
                }
                stateCounter = i % 128;
            }

            ByteArrayOutputStream resp;
            // Without a script provider, the continue byte is 17 (0x11) when no tags were
            // requested and 0 otherwise. The terminal tags are then answered with their stored
            // values and nothing is merged. With a provider, buildResponse decides both.
            if (session.getScriptProvider() == null) {
                byte[] scriptIndicator = { (byte) (!tagsRequested ? 17 : 0) };
                byte[] continueTag = EmvTagId.CONTINUE_FLAG.getTag();
                try {
                    Object[] args = { continueTag, Boolean.FALSE, scriptIndicator, Boolean.TRUE };
                    ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                            .invoke(dataHandler, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // copyTlvs fills the requested terminal tags from dataHandler, and serializeTlvs
                // concatenates them into the response body.
                resp = serializeTlvs(copyTlvs(terminalList));
            } else {
                resp = buildResponse(cardlist, terminalList);
            }

            // buildTlvList appends and resets the stored control entries, so it must run after
            // they are written here or in buildResponse.
            listener.detSignal(buildTlvList(resp));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Calls a no-argument method of the current processor through reflection, so startSession,
     * initialize or startTransaction must have created the processor first.
     */
    public final void finishProcessor() {
        try {
            int i = stateCounter + 31;
            offset = i % 128;
            try {
                ((Class) ClassRegistry.lookup(964, '\u86cb', 37)).getMethod("", null).invoke(processor, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (i % 2 == 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes the code of the transaction type from hex and stores it under the tag of the
     * handler's TRANSACTION_TYPE entry. The last flag is TRUE or FALSE by the parity of
     * (stateCounter + 33). The handler must already hold that entry, or getTag() fails on null.
     */
    public final void setTransactionType(TransactionType transactionType) {
        try {
            int i = stateCounter + 33;
            offset = i % 128;
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            BerTlv dataObj;
            try {
                Object[] args = { EmvTagId.TRANSACTION_TYPE.getNTag() };
                dataObj = (BerTlv) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", int.class).invoke(dataHandler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            byte[] txType = ByteUtility.hexStringToByteArray(transactionType.getCode());
            byte[] tag = dataObj.getTag();

            Object[] args;
            if (i % 2 != 0) {
                args = new Object[] { tag, Boolean.TRUE, txType, Boolean.TRUE };
            } else {
                args = new Object[] { tag, Boolean.TRUE, txType, Boolean.FALSE };
            }
            try {
                ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                        .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                        .invoke(dataHandler, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /*
     * This method adds a user-defined Tag to the list of Terminal
     * Tags to send to the card.
     *
     * @param tagsToSend
     */
    public final void addTagsToSend(final ArrayList<BerTlv> tagsToSend) {
        // Stores each caller TLV's tag and raw bytes in dataHandler with both flags TRUE, the same
        // write that sendTags uses for configuration, then passes a fixed message on. A null raw
        // value fails at getBytes().
        try {
            int i = stateCounter + 3;
            offset = i % 128;
            try {
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Iterator<BerTlv> j = tagsToSend.iterator();
            while (j.hasNext()) {
                BerTlv b = j.next();
                byte[] tag = b.getTag();
                byte[] bytes = b.getRawBytes().getBytes();
                try {
                    Object[] args = { tag, Boolean.TRUE, bytes, Boolean.TRUE };
                    ((Boolean) ((Class) ClassRegistry.lookup(592, '\u1dcf', 37))
                            .getMethod("", byte[].class, boolean.class, byte[].class, boolean.class)
                            .invoke(dataHandler, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i2 = offset + 73;
                stateCounter = i2 % 128;
            }
            String message = decodeString(160, 38, '\u8a0b').intern();
            try {
                Object[] args = { message };
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Start the transaction
     *
     * @param abcBytes data handed to the response handler thread
     * @throws LibraryCheckedException
     */
    public final void startProcessing(final byte[] abcBytes) throws LibraryCheckedException {
        // Prepares a new transaction through initialize and starts a ResponseHandlerThread given
        // this object and abcBytes. This method starts neither this thread's own run nor
        // startSession, so it sends no transaction data itself.
        try {
            initialize();

            final Thread rh = new ResponseHandlerThread(this, abcBytes);
            String message = decodeString(392, 39, '\0').intern();
            try {
                Object[] args = { message };
                ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // The handler thread starts only after initialize and the message step succeed; a
            // failure there propagates before any thread runs.
            rh.start();
            int i1 = stateCounter + 39;
            offset = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Run the Transaction.
     *
     * @see Runnable#run()
     */
    @Override
    public final void run() {
        // Thread entry point: marks the session active, then starts it. A LibraryCheckedException
        // from startSession is reported and turned into an END_APPLICATION outcome, which also
        // clears sessionActive and notifies the observer. Any other exception ends the thread
        // through rethrow without an outcome.
        try {
            int i = stateCounter + 83;
            offset = i % 128;

            resetState();
            try {
                startSession();
            } catch (LibraryCheckedException lbe) {
                String message = decodeString(475, 18, '\u7f20').intern() + lbe.getMessage()
                        + decodeString(493, 34, '\0').intern();
                try {
                    Object[] args = { message };
                    ((Class) ClassRegistry.lookup(6642, '\0', 38)).getMethod("", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                sendEndApplication();
            }
            int i3 = offset + 57;
            stateCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int trap = 27 / 0;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * To string.
     *
     * @see Thread#toString()
     */
    @Override
    public final String toString() {
        // Returns the same text as Thread.toString; only the shared counters are updated.
        int i = stateCounter + 83;
        offset = i % 128;
        String s = super.toString();
        int i2 = offset + 7;
        stateCounter = i2 % 128;
        return s;
    }

    /**
     * Throws cause unchanged, checked or not. The cast to the type variable T is erased at run
     * time, so no check happens, and javac accepts a checked exception here without a throws
     * clause. The RuntimeException return type lets callers write throw rethrow(x), which tells
     * the compiler that the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T
    {
        throw (T) cause;
    }
}
