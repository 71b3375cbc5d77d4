/*
 * Tests whether a char belongs to a fixed set given at construction. ASCII chars are looked up in
 * a 128-entry boolean table, and any other chars are searched for in a string of the set's
 * non-ASCII members. The constants are prebuilt sets, and the WithExtra variants widen a test by a
 * caller-supplied string.
 */
package app.text.charset;

import java.util.Arrays;

public final class SafeCharMatcher {
    public static final SafeCharMatcher EMPTY_SET = new SafeCharMatcher("");
    public static final SafeCharMatcher EMPTY_STRING = new SafeCharMatcher("");
    public static final SafeCharMatcher NO_CHARS = new SafeCharMatcher("");
    public static final SafeCharMatcher NONE = new SafeCharMatcher("");
    public static final SafeCharMatcher NOTHING = new SafeCharMatcher("");
    public static final SafeCharMatcher NULL_CHARS = new SafeCharMatcher("");
    public static final SafeCharMatcher URL_SAFE_CHARS = new SafeCharMatcher("abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-_");
    public static final SafeCharMatcher ZERO_CHARS = new SafeCharMatcher("");
    /**
     * Indexed by char code 0 to 127; true marks a member.
     */
    boolean[] asciiSet = new boolean[128];
    boolean hasNonAscii = false;
    private String nonAsciiChars;

    private SafeCharMatcher(String chars) {
        Arrays.fill(this.asciiSet, false);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chars.length(); i++) {
            char ch = chars.charAt(i);
            // For URL_SAFE_CHARS, '-' (code 45) sets asciiSet[45], and no char reaches the else
            // branch.
            if (ch < 128) {
                this.asciiSet[ch] = true;
            } else {
                sb.append(ch);
            }
        }
        // Without non-ASCII input, nonAsciiChars stays null and hasNonAscii stays false.
        if (sb.length() > 0) {
            this.hasNonAscii = true;
            this.nonAsciiChars = sb.toString();
        }
    }

    public boolean matches(char c) {
        boolean matched;
        if (c < 128) {
            matched = this.asciiSet[c];
        } else {
            // hasNonAscii is tested first, so indexOf never runs on a null string.
            matched = this.hasNonAscii && this.nonAsciiChars.indexOf(c, 0) != -1;
        }
        return matched;
    }

    public boolean matchesWithExtra(char c, String extraChars) {
        // extraChars must not be null; on URL_SAFE_CHARS, matchesWithExtra('.', ".") is true
        // though '.' is outside the set.
        return matches(c) || extraChars.indexOf(c, 0) != -1;
    }

    public boolean notMatches(char c) {
        return !matches(c);
    }

    public boolean notMatchesWithExtra(char c, String extraChars) {
        return !matchesWithExtra(c, extraChars);
    }
}
