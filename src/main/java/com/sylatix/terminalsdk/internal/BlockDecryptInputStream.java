package com.sylatix.terminalsdk.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * An {@link InputStream} that decrypts blocks using a block cipher. Block size is fixed at 8 bytes.
 * <p>
 * In CBC mode every decrypted block is XORed with the previous cipher block.
 * The padding of the last block is removed from the stream.
 */
public class BlockDecryptInputStream extends FilterInputStream {
	
	/**
	 * Size of a cipher block in bytes
	 */
	private static final int BLOCK_SIZE = 8;
	
	/**
	 * Mode value selecting cipher block chaining
	 */
	private static final int CBC = 2;
	
	/**
	 * Block buffer. This buffer contains the current block of data which has been
	 * filled from the stream and decrypted.
	 */
	private int[] blockBuffer;
	
	/**
	 * Buffer used to store the cipher block before decryption. We need to save this
	 * value because it becomes the next initialisation vector once the current
	 * block has been XORed with the previous one.
	 */
	private int[] previousBlock;
	
	/**
	 * Buffer used by the block cipher to hold the decrypted value as
	 * 2 integers of 32 bits each, which equates to the 64-bit block size.
	 */
	private int[] outputBlock;
	
	/**
	 * Current cipher block mode that is being used
	 */
	private int mode;
	
	/**
	 * Position in the buffer that we are reading bytes from. If this value is
	 * equal to the block-size then the block buffer is empty.
	 */
	private int bufferPos;
	
	/**
	 * The number of round the cipher algorithm will go through
	 */
	private final int	rounds;
	
	/**
	 * Byte following the current block. We keep track of this in order to be
	 * able to detect when the last (padded) block has come from the stream, in which
	 * case, the end of the stream has been reached.
	 */
	private int nextByte;
	
	/**
	 * Key schedule used by the cipher
	 */
	private KeySchedule		keySchedule;
	
	/**
	 * Initialisation vector buffer, used only if the CBC mode is enabled
	 */
	private int[] iv;
	
	/**
	 * Create a new block decryption stream
	 * 
	 * @param in  The {@link InputStream} to decrypt
	 * @param key An integer array that contains the key
	 * @param iv  A byte array containing the initialisation vector. It is only
	 *            used if the mode is {@link #CBC}; otherwise it is ignored.
	 * @param rounds The number of rounds that decryption should take place over.
	 * 			  Values below 3 are raised to 3 and values above 16 are lowered to 16.
	 * @param pkcsPadding Flag passed on to the key schedule
	 * @param mode The cipher block mode
	 * @throws IOException If there is an exception reading from the stream
	 */
	public BlockDecryptInputStream(InputStream in, int[] key, byte[] iv, int rounds, boolean pkcsPadding, final int mode) throws IOException {
		super(in);
		
		// Keep the number of rounds within 3 to 16
		this.rounds 		= Math.min(Math.max(rounds, 3), 16);
		blockBuffer   		= new int[BLOCK_SIZE];
		this.iv   	  		= new int[BLOCK_SIZE];
		previousBlock 		= new int[BLOCK_SIZE];
		outputBlock 		= new int[2];
		this.bufferPos 		= BLOCK_SIZE; // Start with buffer position at end to indicate we need to read from stream
		this.mode 			= mode;

		if (mode == CBC) {
			int[] intVector = toIntArray(iv);
			System.arraycopy(intVector, 0, this.iv, 0, BLOCK_SIZE);
		}
		
		this.keySchedule = new KeySchedule(key, this.rounds, true, pkcsPadding);
		nextByte   = in.read();
	}
	
	/**
	 * Converts a byte array into an array of 32-bit signed ints
	 * where the values in the array are in the range 0-255 inclusive
	 * @param rawBytes
	 * @return An array whose length is the same as {@code rawBytes} containing
	 * the values in a positive form
	 */
	private int[] toIntArray(byte[] rawBytes) {
		final int length = rawBytes.length;
		int[] intArray = new int[length];
		for(int i=0; i<length; i++) {
			// Convert any -ve values into a 0-255 range
			intArray[i] = (int) rawBytes[i] & 0xFF;
		}
		return intArray;
	}
	
	/**
	 * Ensures that the buffer is available to be read from. This method
	 * reads in a block of 8 bytes, decrypts it and puts the decrypted
	 * data into the block buffer ready for it to be read from.
	 * <p>
	 * <em>Note: this method only reads a new block once the block buffer has been emptied</em>
	 * @throws IOException If there was a problem reading from the stream
	 */
	private void fillBuffer() throws IOException {
		if (bufferPos == BLOCK_SIZE) {
			// End of buffer reached. Need to grab some more bytes and decrypt
			
			if (nextByte == -1) {
				// We are at the end of the stream. Let's set the buffer to be all -1
				Arrays.fill(blockBuffer, -1);
				bufferPos = 0;
				return;
			}
			
			// Put the next byte in first, as it has already been read from the stream
			blockBuffer[0] = nextByte;
			
			// Read the next 7 bytes from the stream
			for(int i=1; i<BLOCK_SIZE; i++) {
				blockBuffer[i] = in.read();
			}
			
			// We have 8 bytes on our block. Let's decrypt it.
			decryptBlock();
			
			// Get the next byte after the block. We need to keep track of
			// this in order to check for the end of the stream.
			nextByte = in.read();
			if (nextByte==-1) {
				// Remove the padding
				final int numOfBytesToPad = blockBuffer[BLOCK_SIZE-1];

				Arrays.fill(blockBuffer, BLOCK_SIZE-numOfBytesToPad, BLOCK_SIZE, -1);
			}
			bufferPos = 0;
		}
	}
	
	/**
	 * When using the CBC mode every decrypted block is XORed with the
	 * previous cipher block. This method applies that transformation to the
	 * data in {@link #blockBuffer}
	 */
	private void xorWithIv() {
		for(int i=0; i<BLOCK_SIZE; i++) {
			blockBuffer[i] = (blockBuffer[i] ^ iv[i]) & 0xFF;
		}
	}
	
	/**
	 * This is where the decryption takes place.
	 * This method extracts two 32-bit integers from the {@link #blockBuffer},
	 * passes them to the block cipher
	 * and writes the decrypted values back to the {@link #blockBuffer}.
	 */
	private void decryptBlock() {

		if (mode == CBC) {
			System.arraycopy(blockBuffer, 0, previousBlock, 0, blockBuffer.length);
		}

		// Cipher algorithms use two 32-bit integers for their calculations. Let's
		// construct those from the values that we read in from the input
		int i1 = (blockBuffer[0] << 24
				 & 0xFF000000)
				 + (blockBuffer[1] << 16
				 & 0x00FF0000)
				 + (blockBuffer[2] << 8
				 & 0x0000FF00)
				 + (blockBuffer[3]
				 & 0x000000FF);
		int i2 = (blockBuffer[4] << 24
				 & 0xFF000000)
				 + (blockBuffer[5] << 16
				 & 0x00FF0000)
				 + (blockBuffer[6] << 8
				 & 0x0000FF00)
				 + (blockBuffer[7]
				 & 0x000000FF);
		
		BlockCipher.process(i1, i2, false, rounds, keySchedule.expandedKey, keySchedule.tables, outputBlock);
		
		// Reuse the integer 32-bit variables to store the decrypted value.
		// Let's populate the output buffer
		i1 = outputBlock[0];
		i2 = outputBlock[1];
		blockBuffer[0] = i1 >>> 24;
		blockBuffer[1] = i1 >> 16 & 0xFF;
		blockBuffer[2] = i1 >> 8 & 0xFF;
		blockBuffer[3] = i1 & 0xFF;
		blockBuffer[4] = i2 >>> 24;
		blockBuffer[5] = i2 >> 16 & 0xFF;
		blockBuffer[6] = i2 >> 8 & 0xFF;
		blockBuffer[7] = i2 & 0xFF;
		
		if (mode == CBC) {
			// Perform the CBC step. XOR with the previous cipher block and keep the
			// current cipher block as the vector for the next one
			xorWithIv();
			System.arraycopy(previousBlock, 0, iv, 0, previousBlock.length);
		}
	}
	
	@Override
	public int available() throws IOException {
		return BLOCK_SIZE - bufferPos;
	}
	
	@Override
	public boolean markSupported() {
		return false;
	}
	
	@Override
	public int read() throws IOException {
		fillBuffer();
		int val = blockBuffer[bufferPos++];
		return val;
	}
	
	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if(len == 0) {
			return 0;
		}
		
		// Read the first value
		int b1 = this.read();
		if (b1 == -1) {
			return -1;
		}
	
		// Store it at the offset point
		b[off] = (byte) b1;
		
		// Read the remaining bytes until len is reached or the stream ends
		int count = 1;
		for(; count<len; count++) {
			b1 = this.read();
			if (b1 == -1) {
				return count;
			}
			b[off+count] = (byte) b1;
		}
		return count;
	}
	
	@Override
	public long skip(long n) throws IOException {
		long numOfBytesSkipped=0;
		while(numOfBytesSkipped < n) {
			if(read()==-1) {
				break;
			}
			numOfBytesSkipped++;
		}
		return numOfBytesSkipped;
	}
	
}
