/*
 * Converts one character into small symbol values appended to a StringBuilder and returns how many
 * it appended. Space, digits and lowercase letters take one value each. Other ASCII takes a prefix
 * value (0, 1 or 2) plus an offset. Characters above 127 take a fixed two-value prefix and then
 * recurse on the character minus 128.
 */
package codec;

final class ExtendedAsciiEncoder extends CodeEncoder {
   @Override
   public int getBlockSize() {
      return 2;
   }

   @Override
   int encodeChar(char c, StringBuilder sb) {
      if (c == ' ') {
         sb.append('\3');
         return 1;
      }
      if (c >= '0' && c <= '9') {
         // Digits map to 4..13 and lowercase letters to 14..39, so single values never clash with
         // the prefixes 0, 1 and 2 or with space at 3.
         sb.append((char) (c - 48 + 4));
         return 1;
      }
      if (c >= 'a' && c <= 'z') {
         sb.append((char) (c - 97 + 14));
         return 1;
      }
      if (c < ' ') {
         sb.append('\0');
         sb.append(c); /* ASCII 0 to 31 */
         return 2;
      }
      if (c <= '/') {
         sb.append('\1');
         sb.append((char) (c - 33)); /* ASCII 33 to 47 */
         return 2;
      }
      if (c <= '@') {
         sb.append('\1');
         sb.append((char) (c - 58 + 15)); /* ASCII 58 to 64 */
         return 2;
      }
      if (c >= '[' && c <= '_') {
         sb.append('\1');
         sb.append((char) (c - 91 + 22)); /* ASCII 91 to 95 */
         return 2;
      }
      if (c == '`') {
         sb.append('\2');
         sb.append((char) (c - 96)); /* ASCII 96 */
         return 2;
      }
      if (c <= 'Z') {
         sb.append('\2');
         sb.append((char) (c - 65 + 1)); /* ASCII 65 to 90 */
         return 2;
      }
      if (c <= 127) {
         sb.append('\2');
         sb.append((char) (c - 123 + 27)); /* ASCII 123 to 127 */
         return 2;
      }
      sb.append("\1\36"); /* Prefix for chars above 127, then the char minus 128 */
      // Example: 'A' appends 2 then 1 and returns 2. A character at 193 appends the prefix,
      // recurses on 'A' and returns 4.
      return 2 + encodeChar((char) (c - 128), sb);
   }
}
