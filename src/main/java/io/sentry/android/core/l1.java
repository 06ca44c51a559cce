/*
 * Static helpers that read one typed option from an Android Bundle, log the key and the value read
 * at DEBUG level through the given ILogger, and return it. Each call stands alone, with no shared
 * state. Method a only logs that a value is not of an expected type.
 */
package io.sentry.android.core;

import android.os.Bundle;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import java.util.Arrays;
import java.util.List;

import max.HashKt;

public final class l1 {

  /**
   * Reports value's canonical class name against the expected one; a null value is reported under
   * the name "Hint".
   */
  public static void a(
      final Class<?> expectedType, final Object value, final ILogger logger) {
    logger.log(
        SentryLevel.DEBUG,
        "%s is not %s",
        value != null ? value.getClass().getCanonicalName() : "Hint",
        expectedType.getCanonicalName());
  }

  public static boolean b(
      final Bundle options,
      final ILogger logger,
      final String key,
      final boolean defaultValue) {
    // Bundle.getBoolean returns defaultValue both when the key is absent and when it holds a
    // non-boolean value.
    final boolean value = options.getBoolean(key, defaultValue);
    logger.log(SentryLevel.DEBUG, key + " read: " + value);
    return value;
  }

  public static Double c(final Bundle options, final ILogger logger, final String key) {
    // -1 marks "no float here": a key holding the int 5 reads as -1 from getFloat, then as 5.0
    // from getInt below. A key holding neither yields -1.0, never null.
    Double value = Float.valueOf(options.getFloat(key, -1)).doubleValue();
    // Falls back to an int value when no float value is stored under the key.
    if (value == -1) {
      value = Integer.valueOf(options.getInt(key, -1)).doubleValue();
    }
    logger.log(SentryLevel.DEBUG, key + " read: " + value);
    return value;
  }

  public static long e(
      final Bundle options,
      final ILogger logger,
      final String key,
      final long defaultValue) {
    // The value is read as an int and widened to long, so the long default is narrowed to int
    // before the lookup.
    final long value = options.getInt(key, (int) defaultValue);
    logger.log(SentryLevel.DEBUG, key + " read: " + value);
    return value;
  }

  public static String f(
      final Bundle options,
      final ILogger logger,
      final String key,
      final String defaultValue) {
    final String value = options.getString(key, defaultValue);
    logger.log(SentryLevel.DEBUG, HashKt.concat(key, " read: ", value));
    return value;
  }

  public static String g(
      final Bundle options,
      final ILogger logger,
      final String key,
      final String defaultValue) {
    // Reads and logs exactly as f does.
    final String value = options.getString(key, defaultValue);
    logger.log(SentryLevel.DEBUG, HashKt.concat(key, " read: ", value));
    return value;
  }

  public static List<String> d(
      final Bundle options, final ILogger logger, final String key) {
    final String value = options.getString(key);
    logger.log(SentryLevel.DEBUG, HashKt.concat(key, " read: ", value));
    if (value != null) {
      // Splits on every comma, keeping empty entries.
      return Arrays.asList(value.split(",", -1));
    } else {
      // Returned when the key is absent or its value is not a String.
      return null;
    }
  }
}
