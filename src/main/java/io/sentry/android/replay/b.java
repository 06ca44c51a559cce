/*
 * A lambda that maps a regex match to its first character upper-cased with Locale.ROOT, so a match
 * "xyz" yields "X". An empty match makes first throw NoSuchElementException.
 */
package io.sentry.android.replay;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public final class b extends Lambda implements Function1 {
    public static final b d = new b(1);

    public b(int i) {
        super(i);
    }

    @Override
    public final Object invoke(final Object match) {
        return String.valueOf(StringsKt.first(((MatchResult) match).getValue())).toUpperCase(Locale.ROOT);
    }
}
