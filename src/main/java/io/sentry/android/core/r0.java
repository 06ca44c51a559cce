/*
 * Groups unrelated static string, number and fragment helpers with an evaluator that reads the
 * device_name global setting. The evaluator ignores kind.
 */
package io.sentry.android.core;

import android.content.Context;
import android.provider.Settings;

import java.util.List;

import max.Logger3;

/**
 * Static helpers of the app, and the device-name evaluator; kind is kept from the merged callbacks.
 */
public final class r0 implements io.sentry.android.core.util.AndroidLazyEvaluator.AndroidEvaluator {
  // The Tink and Smack lambdas that R8 merged in here are left to the served libraries.
  public final int kind;

  public r0(int kind) {
    this.kind = kind;
  }

  /**
   * Linear remap: value 5, base 2, multiplier 3 and offset 1 give (5-2)*3+1 = 10.
   */
  public static float c(float value, float base, float multiplier, float offset) {
    return (value - base) * multiplier + offset;
  }

  public static androidx.fragment.app.FragmentTransaction d(androidx.fragment.app.FragmentManager manager, androidx.fragment.app.FragmentManager t) {
    // getClass() throws NullPointerException when manager is null, even though the transaction is
    // begun on t.
    manager.getClass();
    return t.beginTransaction();
  }

  public static String e(String a, String b, String c, String d) {
    return new StringBuilder(a).append(b).append(c).append(d).toString();
  }

  /**
   * The list is rendered with its toString between a and b: "items=", ";" and [1, 2] give
   * "items=[1, 2];".
   */
  public static String f(String a, String b, List list) {
    return new StringBuilder(a).append(list).append(b).toString();
  }

  /**
   * Appends to the caller's builder, so the builder keeps the added text after the call.
   */
  public static String g(StringBuilder sb, String a, String b) {
    sb.append(a);
    sb.append(b);
    return sb.toString();
  }

  public static String h(kotlin.jvm.internal.ReflectionFactory factory, Class cls, StringBuilder sb) {
    sb.append(org.koin.ext.KClassExtKt.getFullName(factory.getOrCreateKotlinClass(cls)));
    return sb.toString();
  }

  /**
   * Builds prefix, count and suffix into one message and logs it at level what.
   */
  public static void i(String prefix, int count, String suffix, Logger3 logger, int what) {
    String msg = new StringBuilder(prefix).append(count).append(suffix).toString();
    logger.log(what, msg);
  }

  @Override
  public Object evaluate(Context context) {
    // Settings.Global.getString returns null when the setting is absent.
    return Settings.Global.getString(context.getContentResolver(), "device_name");
  }

}
