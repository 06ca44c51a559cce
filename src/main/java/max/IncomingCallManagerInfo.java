/*
 * Value object pairing two resource ids for the call manager screen, with equality, hashing and
 * text form over both ids. getToolbarTitle returns the title id and getTitleRes returns the intro
 * id.
 */
package max;

public final class IncomingCallManagerInfo {
    public final int callManagerIntro;
    public final int callManagerTitle;

    public IncomingCallManagerInfo(int callManagerTitle, int callManagerIntro) {
        this.callManagerTitle = callManagerTitle;
        this.callManagerIntro = callManagerIntro;
    }

    /** The toolbar title of the call manager screen. */
    public final int getToolbarTitle() {
        return callManagerTitle;
    }

    /** The intro banner shown above the call manager options. */
    public final int getTitleRes() {
        return callManagerIntro;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference short-circuits to true before any field is compared.
        if (this != other) {
            if (!(other instanceof IncomingCallManagerInfo)) {
                return false;
            }
            IncomingCallManagerInfo incomingCallManagerInfo = (IncomingCallManagerInfo) other;
            if (this.callManagerTitle != incomingCallManagerInfo.callManagerTitle || this.callManagerIntro != incomingCallManagerInfo.callManagerIntro) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so title 2 and intro 5 give 2*31+5=67.
        // Swapping them gives 5*31+2=157, so field order matters.
        return Integer.hashCode(this.callManagerIntro) + (Integer.hashCode(this.callManagerTitle) * 31);
    }

    @Override
    public final String toString() {
        return "IncomingCallManagerInfo(callManagerTitle=" + this.callManagerTitle + ", callManagerIntro=" + this.callManagerIntro + ")";
    }
}
