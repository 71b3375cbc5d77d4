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
    boolean[] asciiSet = new boolean[128];
    boolean hasNonAscii = false;
    private String nonAsciiChars;

    private SafeCharMatcher(String str) {
        Arrays.fill(this.asciiSet, false);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char cCharAt = str.charAt(i);
            if (cCharAt < 128) {
                this.asciiSet[cCharAt] = true;
            } else {
                sb.append(cCharAt);
            }
        }
        if (sb.length() > 0) {
            this.hasNonAscii = true;
            this.nonAsciiChars = sb.toString();
        }
    }

    public boolean matches(char c) {
        boolean z;
        if (c < 128) {
            z = this.asciiSet[c];
        } else {
            z = this.hasNonAscii && this.nonAsciiChars.indexOf(c, 0) != -1;
        }
        return z;
    }

    public boolean matchesWithExtra(char c, String str) {
        return matches(c) || str.indexOf(c, 0) != -1;
    }

    public boolean notMatches(char c) {
        return !matches(c);
    }

    public boolean notMatchesWithExtra(char c, String str) {
        return !matchesWithExtra(c, str);
    }
}
