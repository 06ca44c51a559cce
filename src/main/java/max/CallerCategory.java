package max;

import java.util.Arrays;
import java.util.Objects;

/**
 * One caller category of a call manager profile (normal, VIP, unwanted, withheld): what happens to
 * its calls (type), which of the profile's numbers ring, whether callers are challenged
 * (screened) first, and the forwarding destination.
 */
public final class CallerCategory {
    /** What a category's rule set does with a call; NORMAL means it follows the normal rule. */
    public enum RuleSetType {
        RING,
        VOICEMAIL,
        REJECT,
        FORWARD,
        NORMAL
    }

    public RuleSetType type;
    /** The category's name, also the prefix of its rule set ids ("normal", "vip", ...). */
    public String label;
    public boolean challenge;
    /** One flag for each of the profile's numbers, in the same order. */
    public boolean[] ringers;
    public String destination;

    public CallerCategory(RuleSetType type, String label, boolean challenge, boolean[] ringers, String destination) {
        this.type = type;
        this.label = label;
        this.challenge = challenge;
        this.ringers = ringers;
        this.destination = destination;
    }

    public CallerCategory() { }

    public CallerCategory(RuleSetType type, String label) {
        this(type, label, false, null, null);
    }

    /** Bit 2 of defaults leaves the label unset (null). */
    public CallerCategory(RuleSetType type, String label, boolean challenge, boolean[] ringers, String destination, int defaults) {
        this(type, (defaults & 2) != 0 ? null : label, challenge, ringers, destination);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallerCategory)) {
            return false;
        }
        CallerCategory other = (CallerCategory) obj;
        return type == other.type && Objects.equals(label, other.label) && challenge == other.challenge
                && Arrays.equals(ringers, other.ringers) && Objects.equals(destination, other.destination);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, label, challenge, Arrays.hashCode(ringers), destination);
    }
}
