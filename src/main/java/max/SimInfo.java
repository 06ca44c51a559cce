package max;

import java.util.Objects;

/**
 * The SIM's operator as the telephony manager reports it: the operator id (MCC+MNC), its name and
 * its country code. Any of them may be null.
 */
public final class SimInfo {
    public final String operatorId;
    public final String operator;
    public final String country;

    public SimInfo(String operatorId, String operator, String country) {
        this.operatorId = operatorId;
        this.operator = operator;
        this.country = country;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SimInfo)) {
            return false;
        }
        SimInfo sim = (SimInfo) other;
        return Objects.equals(operatorId, sim.operatorId) && Objects.equals(operator, sim.operator)
                && Objects.equals(country, sim.country);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(operatorId, operator, country);
    }

    @Override
    public final String toString() {
        return "Sim(operatorId=" + operatorId + ", operator=" + operator + ", country=" + country + ")";
    }
}
