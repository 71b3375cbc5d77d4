/*
 * Keeps one shared repository of four tag maps (terminal, card, issuer and processing) read from
 * configuration resources. initialize builds it, and the constructor loads each table through the
 * ResourceReader helpers, parsing with TagJsonParser before checking the digest. getInstance
 * returns it afterwards, and before that it throws LibraryUncheckedException X6F30. The getters
 * hand out the stored maps themselves, so a change made through one caller is seen by all. The
 * static stateFlag and stateCounter are rewritten by additions modulo 128 on nearly every call.
 */
package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.listeners.ResourceProvider;

import java.io.BufferedReader;
import java.util.HashMap;

public final class TagRepository extends ResourceReader {
    /**
     * Set only by initialize; a second call replaces it with a newly loaded repository, while
     * callers keep any earlier instance they already hold.
     */
    private static TagRepository instance;
    private static int stateFlag = 0;
    private static int stateCounter = 1;
    private HashMap<Integer, Tag> cardTags;
    private HashMap<Integer, Tag> issuerTags;
    private HashMap<Integer, Tag> processingTags;
    private HashMap<Integer, Tag> terminalTags;
    /**
     * Points at the reader of the table opened most recently; each load overwrites it.
     */
    private BufferedReader reader;

    private static char[] encodedChars2 = {};

    /**
     * Per-character multiplier used by decodeString2: char m is XORed with m times this value.
     */
    private static long xorKey = 8788115294059129095L;

    /**
     * Loading happens inside the constructor, so if any table fails to parse or verify, initialize
     * never reaches its assignment and the previous instance, if any, stays in place.
     */
    private TagRepository(ResourceProvider provider) throws LibraryUncheckedException, LibraryCheckedException {
        super(provider);
        this.loadTables();
    }

    public static final TagRepository getInstance() throws LibraryUncheckedException {
        try {
            int flag = stateFlag;
            int masked = flag & 0x2d;
            // masked - ~x - 1 equals masked + x, and (f & 0x2d) + (f ^ 0x2d | f & 0x2d) is f + 45,
            // so stateFlag 0 gives stateCounter 45.
            int next = masked - ~-(-(flag ^ 0x2d | masked)) - 1;
            int counter = next % 128;
            stateCounter = counter;
            int parity = next % 2;
            TagRepository current = TagRepository.instance;
            if (current != null) {
                int low = counter & 0x1f;
                // 2 * (c | 0x1f) - (c ^ 0x1f) is c + 31: from 45, stateFlag becomes 76, an even
                // value, which takes the branch that returns the instance.
                int sum = ((counter ^ 0x1f | low) << 1) - ((counter | 0x1f) & ~low);
                stateFlag = sum % 128;
                if ((sum % 2 != 0 ? 29 : 36) != 29) {
                    return current;
                }
                try {
                    int trap = 65 / 0;
                    return current;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // With no instance yet, the message is built by decodeString2 and handed to the
            // reflectively found one-String method; if that method throws, its exception
            // propagates instead of X6F30.
            String message = TagRepository.decodeString2(34, 0, '\u4670').intern();
            try {
                Object[] arguments = {message};
                ((Class) ByteUtil3.invokeCharMethod(6642, '\0', 38)).getMethod("", String.class).invoke(null, arguments);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            throw new LibraryUncheckedException(ExceptionCode.X6F30);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void initialize(ResourceProvider provider) throws LibraryUncheckedException, LibraryCheckedException {
        TagRepository.instance = new TagRepository(provider);
        int flag = stateFlag;
        // (f ^ 0x43) + ((f & 0x43) << 1) is f + 67, so stateCounter becomes (stateFlag + 67) %
        // 128.
        int next = (flag & ~0x43 | ~flag & 0x43) + ((flag & 0x43) << 1);
        stateCounter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int trap = 14 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds n chars from encodedChars2 starting at n2: char m is the stored char XORed with m *
     * xorKey and with c, cut to its low 16 bits by the char cast, so n2 + n must not exceed the
     * array length.
     */
    private static String decodeString2(int n, int n2, char c) {
        int next = stateCounter + 99;
        stateFlag = next % 128;
        char[] arrc;
        int m;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            arrc = new char[n];
            m = 1;
        } else {
            arrc = new char[n];
            m = 0;
        }
        for (; (m < n ? 0 : 1) != 1; m++) {
            int step = stateFlag + 93;
            stateCounter = step % 128;
            int parity = step % 2;
            arrc[m] = (char) (int) (encodedChars2[n2 + m] ^ m * xorKey ^ c);
        }
        String str = new String(arrc);
        int last = stateFlag + 123;
        stateCounter = last % 128;
        if ((last % 2 == 0 ? 56 : 21) == 21) {
            return str;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Loads each tag table whose resource is present; a missing resource leaves an empty map.
    private final void loadTables() throws LibraryUncheckedException, LibraryCheckedException {
        int counter = stateCounter;
        int masked = counter & 0x55;
        int combined = counter ^ 0x55 | masked;
        int next = (masked & combined) + (combined | masked);
        stateFlag = next % 128;
        int parity = next % 2;
        // Tables load in the fixed order terminal, card, issuer, processing, and each one is
        // parsed before verifyDigest checks it. If a later table throws, the maps already set for
        // earlier ones stay on this object, but the object never reaches initialize's assignment.
        ConfigFile2 terminalFile = ConfigFile2.TERMINAL_TAGS;
        // The 42 or 22 pick only encodes the boolean: the terminal table is parsed when
        // hasValidDigestLength returns true.
        if ((this.hasValidDigestLength(terminalFile) ? 42 : 22) != 22) {
            int value = stateCounter;
            int xored = value ^ 0x25;
            int carry = (value & 0x25) << 1;
            // (x & carry) + (carry | x) equals x + carry, which is stateCounter + 37.
            int sum = (xored & carry) + (carry | xored);
            stateFlag = sum % 128;
            int bit = sum % 2;
            this.terminalTags = TagJsonParser.parseTags(this.reader = this.openReader(terminalFile));
            this.verifyDigest(terminalFile);
            int step = stateCounter + 79;
            stateFlag = step % 128;
            int stepBit = step % 2;
        } else {
            this.terminalTags = new HashMap<>();
            int value = stateFlag;
            int high = (value ^ 0x5f | value & 0x5f) << 1;
            int low = -(~value & 0x5f | value & ~0x5f);
            int sum = ((high | low) << 1) - (low ^ high);
            stateCounter = sum % 128;
            int bit = sum % 2;
        }
        ConfigFile2 cardFile = ConfigFile2.CARD_TAGS;
        boolean cardMissing = !this.hasValidDigestLength(cardFile);
        int zero = 0;
        if (cardMissing) {
            this.cardTags = new HashMap<>();
            int value = stateFlag;
            int low = value & 0x31;
            int high = (value ^ 0x31 | low) << 1;
            int negated = -((value | 0x31) & ~low);
            int sum = (high ^ negated) + ((negated & high) << 1);
            stateCounter = sum % 128;
            int bit = sum % 2;
        } else {
            int value = stateCounter;
            // (v ^ 0x39) + ((v & 0x39) << 1) is v + 57; the card table is parsed and verified on
            // both paths of the following test.
            int sum = (value ^ 0x39) + ((value & 0x39) << 1);
            stateFlag = sum % 128;
            if ((sum % 2 != 0 ? 84 : 67) != 67) {
                this.cardTags = TagJsonParser.parseTags(this.reader = this.openReader(cardFile));
                this.verifyDigest(cardFile);
                try {
                    int trap = 68 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                this.cardTags = TagJsonParser.parseTags(this.reader = this.openReader(cardFile));
                this.verifyDigest(cardFile);
            }
        }
        ConfigFile2 issuerFile = ConfigFile2.ISSUER_TAGS;
        if (!this.hasValidDigestLength(issuerFile)) {
            this.issuerTags = new HashMap<>();
            int step = stateFlag + 64 - 1;
            stateCounter = step % 128;
            int stepBit = step % 2;
        } else {
            int value = stateCounter;
            // (v & 0x11) - ~-(-(v | 0x11)) - 1 reduces to (v & 0x11) + (v | 0x11), that is v + 17.
            int sum = (value & 0x11) - ~-(-(value | 0x11)) - 1;
            stateFlag = sum % 128;
            if ((sum % 2 != 0 ? 0 : 1) == 0) {
                this.issuerTags = TagJsonParser.parseTags(this.reader = this.openReader(issuerFile));
                this.verifyDigest(issuerFile);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            this.issuerTags = TagJsonParser.parseTags(this.reader = this.openReader(issuerFile));
            this.verifyDigest(issuerFile);
        }
        ConfigFile2 processingFile = ConfigFile2.PROCESSING_TAGS;
        if (this.hasValidDigestLength(processingFile)) {
            int step = stateCounter + 64 - 1;
            stateFlag = step % 128;
            int stepBit = step % 2;
            this.processingTags = TagJsonParser.parseTags(this.reader = this.openReader(processingFile));
            this.verifyDigest(processingFile);
            int value = stateFlag;
            int low = value & 0x3b;
            // ~-x equals x - 1, so the expression is 2 * (v | 0x3b) - (v ^ 0x3b), that is v + 59.
            int sum = ((value ^ 0x3b | low) << 1) - ~-((value | 0x3b) & ~low) - 1;
            stateCounter = sum % 128;
            int bit = sum % 2;
        } else {
            this.processingTags = new HashMap<>();
            int value = stateCounter;
            int both = value & 0x4d;
            int either = (value | 0x4d) & ~both;
            int carry = both << 1;
            int sum = (either & carry) + (either | carry);
            stateFlag = sum % 128;
            int bit = sum % 2;
        }
        int last = stateFlag + 36 - 1;
        stateCounter = last % 128;
        if ((last % 2 == 0 ? 1 : zero) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the processing map itself; the bit operations add 47, so stateFlag becomes
     * (stateCounter + 47) % 128.
     */
    public final HashMap<Integer, Tag> getProcessingTags() {
        int counter = stateCounter;
        int xored = counter ^ 0x2f;
        int doubled = (counter & 0x2f | xored) << 1;
        int negated = -xored;
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        stateFlag = next % 128;
        if ((next % 2 != 0 ? 28 : 68) == 68) {
            return this.processingTags;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Two additions run in turn: stateCounter becomes (stateFlag + 97) % 128, and then stateFlag
     * becomes that value plus 55, modulo 128; from 0 they give 97 and then 24.
     */
    public final HashMap<Integer, Tag> getIssuerTags() {
        int flag = stateFlag;
        int masked = flag & 0x61;
        int next = masked + (flag ^ 0x61 | masked);
        int counter = next % 128;
        stateCounter = counter;
        int parity = next % 2;
        HashMap<Integer, Tag> hashMap = this.issuerTags;
        int low = counter & 0x37;
        int last = low - ~-(-(counter ^ 0x37 | low)) - 1;
        stateFlag = last % 128;
        if ((last % 2 != 0 ? 1 : 0) != 1) {
            return hashMap;
        }
        try {
            int trap = 37 / 0;
            return hashMap;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the terminal map on every call; stateFlag ends as (stateCounter + 109) % 128, since
     * (c ^ 0x6d) + ((c & 0x6d) << 1) is c + 0x6d.
     */
    public final HashMap<Integer, Tag> getTerminalTags() {
        int counter = stateCounter;
        int next = counter + 106 - 1;
        stateFlag = next % 128;
        int parity = next % 2;
        HashMap<Integer, Tag> hashMap = this.terminalTags;
        int last = (counter ^ 0x6d) + ((counter & 0x6d) << 1);
        stateFlag = last % 128;
        int lastParity = last % 2;
        return hashMap;
    }

    /**
     * stateFlag becomes (stateCounter + 113) % 128, and stateCounter then becomes that value plus
     * 59, modulo 128; from 0 this gives 113 and then 44.
     */
    public final HashMap<Integer, Tag> getCardTags() {
        int counter = stateCounter;
        int next = ((counter ^ 0x71 | counter & 0x71) << 1) - ~-(~counter & 0x71 | counter & ~0x71) - 1;
        int flag = next % 128;
        stateFlag = flag;
        int parity = next % 2;
        HashMap<Integer, Tag> hashMap = this.cardTags;
        int last = (flag & 0x3b) + (flag | 0x3b);
        stateCounter = last % 128;
        if ((last % 2 == 0 ? 34 : 56) == 56) {
            return hashMap;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The same unchecked-cast rethrow as in TagJsonParser.TagDocument: any Throwable leaves with
     * its original type, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
