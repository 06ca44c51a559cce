package max;

import kotlin.text.Charsets;
import okio.ByteString;

public final class Base64Table {
  /** Standard base 64 alphabet, {@code +} and {@code /}. */
  public static final byte[] STANDARD_ALPHABET;

  static {
    ByteString encoder =
        new ByteString(
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                .getBytes(Charsets.UTF_8));
    encoder.setUtf8$okio("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
    // This array is public and mutable, so any write to it changes the alphabet for every reader.
    STANDARD_ALPHABET = encoder.getData$okio();
    // The URL-safe alphabet is encoded but not kept.
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes(Charsets.UTF_8);
  }
}
