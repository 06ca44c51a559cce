/*
 * Supplies a new HybridTimestamp on each getSpan call.
 */
package io.sentry.android.core;

import max.HybridTimestamp;
import max.SpanSource;
import max.Timestamped;

public final class w1 implements SpanSource {
    @Override // max.SpanSource
    public final Timestamped getSpan() {
        return new HybridTimestamp();
    }
}
