/*
 * Decodes an input stream in blocks of 4 to 8 bytes, XORing each block with bytes of a 64-bit key
 * word that SeedMixer seeds from the constructor arguments and advances once per block.
 * refillBuffer loads a block only when the previous one is used up. It keeps one byte of
 * look-ahead so it can tell when a block is the final one. In the final block, the last decoded
 * byte says how many trailing entries become -1 end markers.
 */
package com.sylatix.terminalsdk.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class KeystreamInputStream extends FilterInputStream {
    private final int blockSize;
    private int[] buffer;
    private int bufferPos;
    private long[] keyStateA;
    private long[] keyStateB;
    private int nextByte;
    private short keyIndex;

    public KeystreamInputStream(InputStream in, int keyA, int keyB, short blockExtra, int mixValue, int mixMask) throws IOException {
        super(in);
        // Clamped to 4..8, so 2 gives 4 and 12 gives 8; 8 is the limit because byte i is cut from
        // bits 8i to 8i+7 of a 64-bit key word.
        this.blockSize = Math.min(Math.max((int) blockExtra, 4), 8);
        this.buffer = new int[this.blockSize];
        this.keyStateA = new long[4];
        this.keyStateB = new long[4];
        // Starting at blockSize marks the buffer as used up, so the first read loads a block.
        this.bufferPos = this.blockSize;
        this.keyStateA = SeedMixer.createSeedState(keyA ^ mixMask, this.blockSize ^ mixMask);
        this.keyStateB = SeedMixer.createSeedState(keyB ^ mixMask, mixValue ^ mixMask);
        // One byte is read ahead; refillBuffer uses it as the first byte of the next block and
        // treats -1 as the end of input.
        this.nextByte = this.in.read();
    }

    /**
     * Steps the two SeedMixer states, then XORs every buffer entry with its byte of
     * keyStateA[keyIndex]; keyIndex cycles 0, 1, 2, 3, 0, so the key word used rotates with each
     * block.
     */
    private void advanceKeystream() {
        SeedMixer.advanceState(this.keyStateA, this.keyStateB, this.keyIndex);
        for (int i = 0; i < this.blockSize; i++) {
            int[] iArr = this.buffer;
            iArr[i] = (int) (((long) iArr[i]) ^ ((this.keyStateA[this.keyIndex] >> (i << 3)) & 255));
        }
        this.keyIndex = (short) ((this.keyIndex + 1) % 4);
    }

    private void refillBuffer() throws IOException {
        if (this.bufferPos == this.blockSize) {
            int i = this.nextByte;
            // The look-ahead is already at end, so the whole block is set to -1 and this and every
            // later read returns -1 without touching the underlying stream.
            if (i == -1) {
                Arrays.fill(this.buffer, -1);
                this.bufferPos = 0;
                return;
            }
            this.buffer[0] = i;
            for (int j = 1; j < this.blockSize; j++) {
                this.buffer[j] = this.in.read();
            }
            advanceKeystream();
            this.nextByte = this.in.read();
            // No byte follows, so this block is the last: if its final decoded entry is k, the
            // last k entries become -1; with blockSize 8 and k 3, entries 5 to 7 are marked and
            // only 5 bytes are returned.
            if (this.nextByte == -1) {
                int i2 = this.blockSize;
                Arrays.fill(this.buffer, i2 - this.buffer[i2 - 1], i2, -1);
            }
            this.bufferPos = 0;
        }
    }

    @Override
    public int available() throws IOException {
        return this.blockSize - this.bufferPos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        refillBuffer();
        int[] iArr = this.buffer;
        int i = this.bufferPos;
        this.bufferPos = i + 1;
        return iArr[i];
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        int read = read();
        if (read == -1) {
            return -1;
        }
        b[off] = (byte) read;
        int i = 1;
        while (i < len) {
            read = read();
            if (read == -1) {
                return i;
            }
            b[off + i] = (byte) read;
            i++;
        }
        return i;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped;
        for (skipped = 0; skipped < n && read() != -1; skipped++) {
        }
        return skipped;
    }
}
