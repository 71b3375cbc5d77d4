/*
 * Reads characters from a byte stream and picks the charset from a leading byte order mark. The
 * three-byte UTF-8 mark gives UTF-8, the two two-byte marks give UTF-16 big- or little-endian, and
 * anything else falls back to UTF-8. Detection runs once, in ensureDecoder, on the first read or
 * close. The PushbackInputStream lets it return the bytes that follow the mark, so the decoder
 * sees them. After that, read and close delegate to decodedReader.
 */
package app.text.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class BomDetectingReader extends Reader {
  private static final Charset UTF16BE_CHARSET;
  
  private static final Charset UTF16LE_CHARSET;
  
  private static final Charset UTF8_CHARSET;
  
  InputStreamReader decodedReader = null;
  
  PushbackInputStream pushbackStream;
  
  static {
    UTF8_CHARSET = Charset.forName("UTF-8");
    UTF16LE_CHARSET = Charset.forName("UTF-16LE");
    UTF16BE_CHARSET = Charset.forName("UTF-16BE");
  }
  
  public BomDetectingReader(InputStream inStream) {
    // A capacity of 3 is the most bytes ensureDecoder ever unreads.
    this.pushbackStream = new PushbackInputStream(inStream, 3);
  }
  
  // Reads up to three bytes to detect a byte order mark, pushes back the bytes
  // that are not part of it and opens a decoder for the detected charset.
  protected void ensureDecoder() throws IOException {
    if (this.decodedReader != null)
      return; 
    byte[] buf = new byte[3];
    // One read may return fewer than three bytes, or -1 at end of stream; unfilled slots stay
    // zero, match no mark and fall to the UTF-8 default.
    int len = this.pushbackStream.read(buf, 0, 3);
    Charset charset;
    int mark;
    if (buf[0] == -17 && buf[1] == -69 && buf[2] == -65) {
      charset = UTF8_CHARSET;
      mark = len - 3;
    } else if (buf[0] == -2 && buf[1] == -1) {
      charset = UTF16BE_CHARSET;
      mark = len - 2;
    } else if (buf[0] != -1 || buf[1] != -2) {
      charset = UTF8_CHARSET;
      mark = len;
    } else {
      charset = UTF16LE_CHARSET;
      mark = len - 2;
    } 
    // mark counts the bytes read after the order mark. E.g. a big-endian mark with len 3 gives
    // mark 1, so only buf[2] is unread; len -1 gives mark -1, so nothing is unread.
    if (mark > 0)
      this.pushbackStream.unread(buf, len - mark, mark); 
    CharsetDecoder decoder = charset.newDecoder();
    CharsetDecoder charsetDecoder = decoder.onUnmappableCharacter(CodingErrorAction.REPORT);
    this.decodedReader = new InputStreamReader(this.pushbackStream, charsetDecoder);
  }
  
  public void close() throws IOException {
    // The decoder must exist before it can be closed, so closing a reader that was never read
    // still consumes up to three bytes.
    ensureDecoder();
    this.decodedReader.close();
  }
  
  public int read(char[] cbuf, int off, int len) throws IOException {
    ensureDecoder();
    int result = this.decodedReader.read(cbuf, off, len);
    return result;
  }
}
