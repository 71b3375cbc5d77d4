/*
 * Encodes carriage return, space, '*', '>', digits and capital letters as one value each, writing
 * them out in groups of three. encode feeds encodeChar into a buffer and passes each full triplet
 * to writeTriplet. After each triplet, look-ahead can switch back to mode 0. finish always runs
 * last to handle the leftover buffer.
 */
package codec;

final class UpperAlphaEncoder extends CodeEncoder {
   @Override
   public int getBlockSize() {
      return 3;
   }

   @Override
   public void encode(EncodeInput in) {
      StringBuilder buffer = new StringBuilder();
      while (in.hasMoreChars()) {
         char c = in.currentChar();
         in.pos += 1;
         encodeChar(c, buffer);

         // A write and a mode check happen only when the buffer length is a multiple of three.
         if (buffer.length() % 3 != 0) continue;
         writeTriplet(in, buffer);

         int nextMode = CodeUtils.lookAheadMode(in.message(), in.pos, getBlockSize());
         if (nextMode != getBlockSize()) {
            in.switchMode(0);
            break;
         }
      }

      finish(in, buffer);
   }

   @Override
   int encodeChar(char c, StringBuilder sb) {
      switch (c) {
         case '\r':
            sb.append('\0');
            break;
         case ' ':
            sb.append('\3');
            break;
         case '*':
            sb.append('\1');
            break;
         case '>':
            sb.append('\2');
            break;
         default:
            if (c >= '0' && c <= '9') {
               sb.append((char) (c - 48 + 4));
            } else if (c >= 'A' && c <= 'Z') {
               sb.append((char) (c - 65 + 14));
            } else {
               CodeUtils.illegalChar(c);
            }
      }

      return 1;
   }

   @Override
   void finish(EncodeInput in, StringBuilder buffer) {
      in.updateSymbolInfo();

      int babPaddingCount = in.symbolInfo().getDataCapacity() - in.codewordCount();
      int bufferLength = buffer.length();

      // Rewinding pos by the buffered symbol count returns the characters of an unfinished triplet
      // to the input.
      in.pos -= bufferLength;

      // The 'þ' codeword is skipped only when remaining characters equal padding and both are at
      // most 1, for example both 1 or both 0.
      if (in.remainingChars() > 1 || babPaddingCount > 1 || in.remainingChars() != babPaddingCount) {
         in.writeCodeword('þ');
      }

      if (in.getNextMode() < 0) {
         in.switchMode(0);
      }
   }

}
