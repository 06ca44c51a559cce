/*
 * Scans a character sequence with a bounded cursor and collects its characters into tokens.
 * readUntil copies characters from the cursor up to the first whitespace or predicate match and
 * advances the cursor past them. readTokens repeats this, turns each run of whitespace between
 * tokens into one space, and stops at a predicate match or the bound. The cursor is shared state,
 * so each call resumes where the previous one left it.
 */
package max;

import java.util.Objects;

public final class TokenReader {
   public static void readUntil(CharSequence charSequence, Cursor2 cursor, CharPredicate predicate, StringBuilder builder) {
      Objects.requireNonNull(charSequence, "Char sequence");
      // Stops before the stopping character, leaving the cursor on it; on "ab cd" from 0 this
      // reads "ab" and leaves position 2.
      int index = cursor.position;
      int upperBound = cursor.upperBound;
      int newPosition = index;

      for(; index < upperBound; ++index) {
         char chr = charSequence.charAt(index);
         // A null predicate means only whitespace ends the scan.
         if (predicate != null && predicate.test(chr) || isWhitespace(chr)) {
            break;
         }

         ++newPosition;
         builder.append(chr);
      }

      cursor.setPosition(newPosition);
   }

   public static boolean isWhitespace(char chr) {
      boolean result;
      // Only space, tab, carriage return and line feed count; any other whitespace character is
      // treated as token text.
      if (chr != ' ' && chr != '\t' && chr != '\r' && chr != '\n') {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   public static String readUntilString(CharSequence charSequence, Cursor2 cursor, CharPredicate predicate) {
      Objects.requireNonNull(charSequence, "Char sequence");
      StringBuilder builder = new StringBuilder();
      readUntil(charSequence, cursor, predicate, builder);
      return builder.toString();
   }

   /**
    * Given "  a  b;c" and a predicate matching ';', this returns "a b" with the cursor left on
    * ';'. Leading whitespace adds no space because the builder is still empty, and trailing
    * whitespace adds none because no token follows it.
    */
   public static String readTokens(CharSequence charSequence, Cursor2 cursor, CharPredicate predicate) {
      StringBuilder builder = new StringBuilder();
      boolean sawWhitespace = false;

      while(!cursor.isAtEnd()) {
         char chr = charSequence.charAt(cursor.position);
         if (predicate != null && predicate.test(chr)) {
            break;
         }

         if (isWhitespace(chr)) {
            // skip the whole run of whitespace
            int index = cursor.position;
            int upperBound = cursor.upperBound;
            int newPosition = index;
            for(; index < upperBound && isWhitespace(charSequence.charAt(index)); ++index) {
               ++newPosition;
            }

            cursor.setPosition(newPosition);
            sawWhitespace = true;
         } else {
            if (sawWhitespace && builder.length() > 0) {
               builder.append(' ');
            }

            readUntil(charSequence, cursor, predicate, builder);
            sawWhitespace = false;
         }
      }

      return builder.toString();
   }

   /**
    * upperBound must not exceed the sequence length, or charAt throws during a scan.
    */
   public static class Cursor2 {
      public final int upperBound;
      public int position;

      public Cursor2(int upperBound) {
         // Only a negative bound is rejected; the lower bound is fixed at 0, and the cursor starts
         // there.
         if (upperBound < 0) {
            throw new IllegalArgumentException("lowerBound cannot be greater than upperBound");
         }

         this.upperBound = upperBound;
         this.position = 0;
      }

      public final boolean isAtEnd() {
         boolean result;
         if (this.position >= this.upperBound) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      /**
       * Accepts 0 through upperBound inclusive; upperBound itself marks the end, where isAtEnd
       * becomes true.
       */
      public final void setPosition(int pos) {
         if (pos < 0) {
            throw new IllegalArgumentException("pos: " + pos + " < lowerBound: 0");
         }

         int upper = this.upperBound;
         if (pos > upper) {
            throw new IllegalArgumentException("pos: " + pos + " > upperBound: " + upper);
         }

         this.position = pos;
      }

      @Override
      public final String toString() {
         // Renders as [0>position>upperBound], for example [0>3>10].
         return new StringBuilder("[0>").append(this.position).append('>').append(this.upperBound).append(']').toString();
      }
   }

   @FunctionalInterface
   public interface CharPredicate {
      boolean test(char c);
   }
}
