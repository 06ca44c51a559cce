/*
 * IPv4 address built from a byte array or an InetAddress and printed in dotted decimal.
 */
package max;

import java.net.Inet4Address;
import java.net.InetAddress;

public final class Ipv4Address extends IpAddressBase<Inet4Address> {
    @Override
    public final String toString() {
        // Masking with 255 turns signed bytes into 0 to 255, so byte -64 prints as 192.
        return Integer.toString(this.bytes[0] & 255) + "." + Integer.toString(this.bytes[1] & 255) + "." + Integer.toString(this.bytes[2] & 255) + "." + Integer.toString(this.bytes[3] & 255);
    }

    public Ipv4Address(byte[] bytes) {
        super(bytes);
    }

    public Ipv4Address(InetAddress inetAddress) {
        super(inetAddress);
    }
}
