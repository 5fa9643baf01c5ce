/*
 * Turns text into a key-dependent string of digits and the letters A to F, and back again. Both
 * directions derive two offsets from the sum of the key's chars and apply one to even positions
 * and the other to odd ones. Decoding reverses encoding by stripping the noise letters and
 * splitting on the separators. An empty input gives an empty string, and an empty key returns the
 * input unchanged.
 */
package app.promo;

import java.util.Random;

public class ScrambleCodec {
   // Drops the noise letters D-F, splits on the separators A-C and shifts each number back by the key offset.
   private static void decodeInto(String input, String mode, String key, StringBuilder builder) {
      int keySum = 0;

      for(int i = 0; i < key.length(); ++i) {
         keySum += key.charAt(i);
      }

      // For key "ab", keySum is 195, giving evenAdjust 47 and oddAdjust 13.
      int evenAdjust = keySum % 37 + 37;
      int oddAdjust = keySum % 13 + 13;
      input = input.replaceAll("D", "");
      input = input.replaceAll("E", "");
      input = input.replaceAll("F", "");
      input = input.replaceAll("B", "A");
      input = input.replaceAll("C", "A");
      String[] tokens = input.split("A");

      for(int i = 0; i < tokens.length; ++i) {
         try {
            // Noise is already removed and each separator is a single letter, so token i holds
            // char i and gets the same parity offset as in encoding. Tokens that fail to parse are
            // skipped by the catch.
            int code = Integer.parseInt(tokens[i]) - (i % 2 == 1 ? oddAdjust : evenAdjust);
            if (code > 0) {
               builder.append((char) code);
            }
         } catch (Exception ignored) {
         }
      }
   }

   // Writes each shifted char code as a number, joined by a random separator A-C, then scatters noise letters D-F.
   private static void encodeInto(String input, String mode, String key, StringBuilder builder) {
      // The separators and noise are random, so the same text encodes differently on each call but
      // still decodes the same.
      Random rnd = new Random();
      int keySum = 0;

      for(int i = 0; i < key.length(); ++i) {
         keySum += key.charAt(i);
      }

      int len = 37 + keySum % 37;
      int lenOdd = 13 + keySum % 13;
      int characters = input.length();

      int len1;
      for(len1 = 0; len1 < characters; ++len1) {
         if (len1 > 0) {
            builder.append((char)(65 + rnd.nextInt(3)));
         }

         // With key "ab", "Hi" writes 72+47=119 and 105+13=118.
         builder.append("" + ((len1 % 2 == 1 ? lenOdd : len) + input.charAt(len1)));
      }

      len1 = builder.length();
      int spaces = len1 / 3 + rnd.nextInt(len1 / 2);
      // This bumps the noise count so the final length is even.
      if ((builder.length() + spaces) % 2 != 0) {
         ++spaces;
      }

      for(int i = 0; i < spaces; ++i) {
         builder.insert(rnd.nextInt(builder.length()), (char)(68 + rnd.nextInt(3)));
      }

   }

   public static String decode(String input, String key) {
      if (StringUtil.isEmpty(input)) {
         return "";
      } else if (!StringUtil.isEmpty(key)) {
         StringBuilder builder = new StringBuilder();
         decodeInto(input, input, key, builder);
         return builder.toString();
      } else {
         return input;
      }
   }

   public static String encode(String input, String key) {
      if (StringUtil.isEmpty(input)) {
         return "";
      } else if (!StringUtil.isEmpty(key)) {
         StringBuilder builder = new StringBuilder();
         encodeInto(input, input, key, builder);
         return builder.toString();
      } else {
         return input;
      }
   }
}
