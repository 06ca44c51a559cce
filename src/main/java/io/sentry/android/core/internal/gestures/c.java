package io.sentry.android.core.internal.gestures;

/**
 * One of the app's lambda classes that R8 merged under this short name: d picks the lambda and
 * e_3 is what it captured (its users read e_3 back as their own owner).
 */
@SuppressWarnings("all")
public final class c {
  public final int d;
  public final Object e_3;

  public c(Object obj, int id) {
    this.d = id;
    this.e_3 = obj;
  }
}
