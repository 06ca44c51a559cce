/*
 * Immutable value holding a user's id, a subscribed-mashups string and ten feature flags, with
 * equality over all twelve fields, a hash folding them in one fixed order and a toString that
 * lists each one.
 */
package max;

import io.sentry.util.o;
import kotlin.jvm.internal.Intrinsics;

public final class UserConfig {
    public final boolean inBgWithElc;
    public final boolean isCallRatingEnabled;
    public final boolean isE164DiallingAllowed;
    public final boolean isFaxesAllowed;
    public final boolean isPushToCellAllowed;
    public final boolean isTeamsInMashups;
    public final boolean isTeamsLinkingEnabled;
    public final boolean isVoicemailTranscriptionAllowed;
    public final boolean isVoicemailTrashAllowed;
    public final boolean supportOver10kLines;
    public final String subscribedMashups;
    public final String uniqueUserId;

    /**
     * Parameter order differs from field order: after the two strings come inBgWithElc,
     * isE164DiallingAllowed, isCallRatingEnabled and so on, and since all ten flags are boolean,
     * swapped arguments compile without error.
     */
    public UserConfig(String uniqueUserId, String subscribedMashups, boolean inBgWithElc, boolean isE164DiallingAllowed, boolean isCallRatingEnabled, boolean isFaxesAllowed, boolean isVoicemailTranscriptionAllowed, boolean isVoicemailTrashAllowed, boolean isPushToCellAllowed, boolean supportOver10kLines, boolean isTeamsInMashups, boolean isTeamsLinkingEnabled) {
        this.uniqueUserId = uniqueUserId;
        this.subscribedMashups = subscribedMashups;
        this.inBgWithElc = inBgWithElc;
        this.isE164DiallingAllowed = isE164DiallingAllowed;
        this.isCallRatingEnabled = isCallRatingEnabled;
        this.isFaxesAllowed = isFaxesAllowed;
        this.isVoicemailTranscriptionAllowed = isVoicemailTranscriptionAllowed;
        this.isVoicemailTrashAllowed = isVoicemailTrashAllowed;
        this.isPushToCellAllowed = isPushToCellAllowed;
        this.supportOver10kLines = supportOver10kLines;
        this.isTeamsInMashups = isTeamsInMashups;
        this.isTeamsLinkingEnabled = isTeamsLinkingEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof accepts only UserConfig objects; any other type or
        // null gives false.
        if (!(obj instanceof UserConfig)) {
            return false;
        }
        UserConfig userConfig = (UserConfig) obj;
        // The two strings are compared null-safely with Intrinsics.areEqual and the flags
        // directly; any single difference makes the objects unequal.
        if (!Intrinsics.areEqual(this.uniqueUserId, userConfig.uniqueUserId) || !Intrinsics.areEqual(this.subscribedMashups, userConfig.subscribedMashups) || this.inBgWithElc != userConfig.inBgWithElc || this.isE164DiallingAllowed != userConfig.isE164DiallingAllowed || this.isCallRatingEnabled != userConfig.isCallRatingEnabled || this.isFaxesAllowed != userConfig.isFaxesAllowed || this.isVoicemailTranscriptionAllowed != userConfig.isVoicemailTranscriptionAllowed || this.isVoicemailTrashAllowed != userConfig.isVoicemailTrashAllowed || this.isPushToCellAllowed != userConfig.isPushToCellAllowed || this.supportOver10kLines != userConfig.supportOver10kLines || this.isTeamsInMashups != userConfig.isTeamsInMashups || this.isTeamsLinkingEnabled != userConfig.isTeamsLinkingEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from uniqueUserId's hash times 31, so uniqueUserId must be non-null here even
        // though equals accepts null; subscribedMashups is folded in next.
        int hash = HashHelper.combine(this.subscribedMashups, this.uniqueUserId.hashCode() * 31, 31);
        // Each following step folds in one flag in constructor order, passing 31 as the
        // multiplier, so equal objects hash alike.
        hash = io.sentry.android.core.v0.g(hash, this.inBgWithElc, 31);
        hash = io.sentry.android.core.v0.g(hash, this.isE164DiallingAllowed, 31);
        hash = io.sentry.android.core.v0.g(hash, this.isCallRatingEnabled, 31);
        hash = io.sentry.android.core.v0.g(hash, this.isFaxesAllowed, 31);
        hash = io.sentry.android.core.v0.g(hash, this.isVoicemailTranscriptionAllowed, 31);
        hash = io.sentry.android.core.v0.g(hash, this.isVoicemailTrashAllowed, 31);
        hash = io.sentry.android.core.v0.g(hash, this.isPushToCellAllowed, 31);
        hash = io.sentry.android.core.v0.g(hash, this.supportOver10kLines, 31);
        hash = io.sentry.android.core.v0.g(hash, this.isTeamsInMashups, 31);
        // The last flag's Boolean hash, 1231 for true or 1237 for false, is added without a
        // further multiplication.
        return Boolean.hashCode(this.isTeamsLinkingEnabled) + hash;
    }

    @Override
    public final String toString() {
        // Output lists every field in constructor order, in the form UserConfig(uniqueUserId=...,
        // subscribedMashups=..., inBgWithElc=..., ...).
        StringBuilder b = StringBuilders.concatAll("UserConfig(uniqueUserId=", this.uniqueUserId, ", subscribedMashups=", this.subscribedMashups, ", inBgWithElc=");
        // Each helper call appends one flag, the next label, the next flag and the label after it,
        // carrying the text on in pairs.
        o.i(b, this.inBgWithElc, ", isE164DiallingAllowed=", this.isE164DiallingAllowed, ", isCallRatingEnabled=");
        o.i(b, this.isCallRatingEnabled, ", isFaxesAllowed=", this.isFaxesAllowed, ", isVoicemailTranscriptionAllowed=");
        o.i(b, this.isVoicemailTranscriptionAllowed, ", isVoicemailTrashAllowed=", this.isVoicemailTrashAllowed, ", isPushToCellAllowed=");
        o.i(b, this.isPushToCellAllowed, ", supportOver10kLines=", this.supportOver10kLines, ", isTeamsInMashups=");
        b.append(this.isTeamsInMashups);
        b.append(", isTeamsLinkingEnabled=");
        b.append(this.isTeamsLinkingEnabled);
        b.append(")");
        return b.toString();
    }
}
