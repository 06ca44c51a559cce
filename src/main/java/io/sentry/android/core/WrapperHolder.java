/*
 * Holds one shared instance that is created when this class is first loaded.
 */
package io.sentry.android.core;

public final class WrapperHolder {
    public static final w1 INSTANCE = new w1();
}
