/*
 * Immutable value that holds whether the device supports telephony. Equality and hash depend only
 * on that flag, so two instances with the same flag are interchangeable as keys. toString prints
 * the flag in data-class style.
 */
package max;

public final class DeviceConfig {
    public final boolean supportsTelephony;

    public DeviceConfig(boolean supportsTelephony) {
        this.supportsTelephony = supportsTelephony;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceConfig)) {
            return false;
        }
        DeviceConfig config = (DeviceConfig) other;
        return supportsTelephony == config.supportsTelephony;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(supportsTelephony);
    }

    @Override
    public final String toString() {
        return "DeviceConfig(supportsTelephony=" + supportsTelephony + ")";
    }
}
