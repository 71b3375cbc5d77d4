/*
 * Seeds and steps the four-word states that KeystreamInputStream XORs with. createSeedState puts n
 * in the high and n2 in the low 32 bits of word 0, then derives words 1 to 3 as 1812433253 * (w ^
 * (w >> 30)) + i. advanceState performs one multiply-with-carry step modulo 2147483647 across the
 * two arrays.
 */
package com.sylatix.terminalsdk.internal;

public class SeedMixer {
    private static long mix(long n, long multiplier, int n2, int add) {
        return multiplier * (n ^ n >> n2) + (long)add;
    }

    private static long seedStep(long state, int step) {
        return mix(state, 1812433253L, 30, step);
    }

    /**
     * Only index (n + 3) % 4 of each array is written: a gets (a[n % 4] * 2147483085 + carry) mod
     * 2147483647, and arrl2 gets the quotient for the old a at that index, with carry read from
     * arrl2[(n + 2) % 4].
     */
    public static void advanceState(long[] a, long[] arrl2, int n) {
        long product = a[n % 4] * 2147483085L;
        long carry = arrl2[(n + 2) % 4];
        long result1 = (product + carry) % 2147483647L;
        int target = (n + 3) % 4;
        arrl2[target] = (a[target] * 2147483085L + carry) / 2147483647L;
        a[target] = result1;
    }

    public static long[] createSeedState(int n, int n2) {
        long[] arrl = new long[4];
        arrl[0] = n2 & 0xFFFFFFFFL | (n & 0xFFFFFFFFL) << 32;
        for (int i = 1; i < 4; ++i) {
            arrl[i] = SeedMixer.seedStep(arrl[i - 1], i);
        }
        return arrl;
    }
}
