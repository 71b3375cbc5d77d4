package barcode.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import barcode.ContactlessDialogFragment;
import barcode.DecodeResult;
import correction.ErrorCorrector;
import correction.GaloisField;

/**
 * Reads a fixed-layout byte matrix, corrects each Reed-Solomon block in place, then passes the
 * header and data bytes to PayloadParser.
 */
public final class DataDecoder {

  private final ErrorCorrector decoder;

  public DataDecoder() {
    this.decoder = new ErrorCorrector(GaloisField.DECODER_FIELD);
  }

  /**
   * <p>Decodes the bytes read from the given matrix, correcting errors before parsing them.</p>
   * 
   * @param image the {@link ContactlessDialogFragment} to read
   * @param hints decode hints, not used
   * @return {@link DecodeResult} containing the decoded contents
   * @throws FormatException if the mode read is not supported
   * @throws ChecksumException if the errors cannot be corrected
   */
  public DecodeResult decode(ContactlessDialogFragment image, Map<DecodeHintType, ?> hints) throws FormatException, ChecksumException {

    // Leer los bytes de la matriz.
    final PosCallback callback = new PosCallback(image);
    final byte[] bytes = callback.readBytes();
    
    // Corregir el bloque inicial
    int cap = 10; // tamano
    int ecc = 10; // número de bytes error correccion
      
    // Bytes 0-19 form the first block, with 10 data and 10 check bytes. It is corrected before
    // bytes[0] is read.
    correctInterleaved(bytes, 0, cap, ecc, 0);
    
    int res = bytes[0];
    
    // Only the low nibble selects the version. The mask also discards the sign bytes[0] has as a
    // Java byte.
    int ver = res & 0xF;
    int encodeOffset = 0;
    
    byte[] decoded = null;
    
    switch (ver) {
	    case 2:
	    case 3:
	    case 4: 
	    	// 84 data + 40 check = 124 bytes from offset 20. They are split into even and odd
	    	// halves of 62 symbols, each with 20 check symbols, so bytes needs at least 144
	    	// entries.
	    	cap = 84;
	    	ecc = 40;
	        decoded = new byte[10 + cap];
	        encodeOffset = 20;
	        correctInterleaved(bytes, encodeOffset, cap, ecc, 1);
	        correctInterleaved(bytes, encodeOffset, cap, ecc, 2);
	    	break;
   
	    case 5:
	    	// 68 + 56 is again 124 bytes, so each half carries 28 check symbols.
	    	cap = 68;
	    	ecc = 56;
	        decoded = new byte[10 + cap];
	        encodeOffset = 20;
	        correctInterleaved(bytes, encodeOffset, cap, ecc, 1);
	        correctInterleaved(bytes, encodeOffset, cap, ecc, 2);
	    	break;
	    default:
	    	throw FormatException.getFormatInstance();
    }
    
    // decoded holds the 10 header bytes followed by cap data bytes, e.g. 94 bytes for versions
    // 2-4. Check bytes are dropped.
    System.arraycopy(bytes, 0, decoded, 0, 10);
    System.arraycopy(bytes, encodeOffset, decoded, 10, decoded.length - 10);

    return PayloadParser.parse(decoded, ver);
  }


  /**
   * Corrects the given bytes in place.
   * 
   * @param bytes - bytes to correct
   * @param pos - position in bytes array to start reading
   * @param length - size of data
   * @param ecc - number of error correction bytes
   * @param mode - 0 to use every byte, 1 or 2 to use only every other byte
   * @throws ChecksumException if the errors cannot be corrected
   */
  private void correctInterleaved(byte[] bytes, int pos, int length, int ecc, int mode) throws ChecksumException {
    // Mode 1 takes even offsets and mode 2 odd ones. Symbol i/2 comes from offset i, and each pass
    // uses ecc/2 check symbols.
    int[] received;
    int modus = 0;
    
    if (mode==0) {
        received = new int[(length+ecc)/1];
        modus = 1;    	
    } else {
        received = new int[(length+ecc)/2];
        modus = 2;
    }

    
    for (int i = 0; i < length+ecc; i++) {
        if (mode==0) {
            received[i/1] = bytes[i + pos] & 0xFF;
        } else {
        	if ((i % 2) == mode-1){
        		received[i/2] = bytes[i + pos] & 0xFF;
        	}
        }
    }
    
    try {
        decoder.correct(received, ecc/modus);
      } catch (ReedSolomonException rse) {
        throw ChecksumException.getChecksumInstance();
      }
    
    
    // Only the first length offsets are written back, so check bytes keep their received values.
    for (int i = 0; i < length; i++) {
        if (mode==0) {
            bytes[i + pos] = (byte) received[i/1];
        } else {
        	if ((i % 2) == mode-1){
                bytes[i + pos] = (byte) received[i/modus];
            }
        	
        }
    }
    
  }

}
