/*
 * Defines the callback through which the engine shows errors, registers logout reasons and reads
 * sync state, plus a helper that applies bitmask defaults to showError.
 */
package com.cysadex.engine;

import max.LogoutBlockReason;
import max.LogoutReason;

public interface EngineHost
{
    final class EngineHostDefaults
    {
        /**
         * Bit 0x2 of n forces the message id to 0, and bit 0x4 becomes the boolean argument. For
         * example, n = 6 gives id 0 and true.
         */
        public static void showErrorWithDefaults(final EngineHost engineHost, String warning, int redirectedMessageId, final int n) {
            if ((n & 0x2) != 0x0) {
                redirectedMessageId = 0;
            }
            engineHost.showError(warning, redirectedMessageId, (n & 0x4) != 0x0);
        }
    }

    LogoutBlockReason getSyncState(boolean p0);

    void registerCallback(final LogoutReason p0);

    void showError(final String p0, final int p1, final boolean p2);
}
