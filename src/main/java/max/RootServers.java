/*
 * Holds fixed IPv4 and IPv6 addresses for the root name servers, built once in the static
 * initializer. Each address is named after the server letter and lands both in an array and in a
 * per-letter map. The factory methods register into the maps as a side effect, so the maps must
 * exist before the arrays are built.
 */
package max;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

public final class RootServers {
    /**
     * Thirteen entries in the order the initializer lists them.
     */
    public static final Inet4Address[] IPV4_ADDRESSES;

    /**
     * IPv4 root server addresses, keyed by the server's letter.
     */
    public static final HashMap ipv4ByLetter;

    /**
     * IPv6 root server addresses, keyed by the server's letter.
     */
    public static final HashMap ipv6ByLetter;

    /**
     * Ten entries; letters without an entry have no key in ipv6ByLetter.
     */
    public static final Inet6Address[] IPV6_ADDRESSES;

    static {
        // Created first, because each ipv4 or ipv6 call below puts into these maps.
        ipv4ByLetter = new HashMap();
        ipv6ByLetter = new HashMap();
        IPV4_ADDRESSES = new Inet4Address[]{ipv4('a', 198, 41, 0, 4), ipv4('b', 192, 228, 79, 201), ipv4('c', 192, 33, 4, 12), ipv4('d', 199, 7, 91, 13), ipv4('e', 192, 203, 230, 10), ipv4('f', 192, 5, 5, 241), ipv4('g', 192, 112, 36, 4), ipv4('h', 198, 97, 190, 53), ipv4('i', 192, 36, 148, 17), ipv4('j', 192, 58, 128, 30), ipv4('k', 193, 0, 14, 129), ipv4('l', 199, 7, 83, 42), ipv4('m', 202, 12, 27, 33)};
        IPV6_ADDRESSES = new Inet6Address[]{ipv6('a', 1283, 47678, 2, 48), ipv6('b', 1280, 132, 0, 11), ipv6('c', 1280, 2, 0, 12), ipv6('d', 1280, 45, 0, 13), ipv6('f', 1280, 47, 0, 15), ipv6('h', 1280, 1, 0, 83), ipv6('i', 2046, 0, 0, 83), ipv6('j', 1283, 3111, 2, 48), ipv6('l', 1280, 3, 0, 66), ipv6('m', 3523, 0, 0, 53)};
    }

    /**
     * The letter becomes the host name, such as 'a' becoming "a.root-servers.net".
     */
    public static Inet4Address ipv4(final char c, final int n, final int n2, final int n3, final int n4) {
        final String value = String.valueOf(c);
        final StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append(".root-servers.net");
        try {
            // No lookup is made for a given byte array. Casting 198 to byte gives -58, but the raw
            // bits still encode 198.
            final InetAddress byAddress = InetAddress.getByAddress(sb.toString(), new byte[]{(byte)n, (byte)n2, (byte)n3, (byte)n4});
            final Inet4Address inet4Address = (Inet4Address)byAddress;
            RootServers.ipv4ByLetter.put(c, inet4Address);
            return inet4Address;
        }
        catch (UnknownHostException cause) {
            // getByAddress fails only for a wrong array length, which a literal 4-byte array
            // cannot have.
            throw new RuntimeException(cause);
        }
    }

    /**
     * Each of n and n2 fills one 16-bit group. For example, n = 1280 gives 5 for the high byte
     * (1280 >> 8) and 0 for the low byte. n3 and n4 fill only the last byte of their groups, so
     * only their low 8 bits count.
     */
    public static Inet6Address ipv6(final char c, final int n, final int n2, final int n3, final int n4) {
        final String value = String.valueOf(c);
        final StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append(".root-servers.net");
        try {
            // Address of the form 2001:n:n2::n3:n4
            final InetAddress byAddress = InetAddress.getByAddress(sb.toString(), new byte[]{32, 1, (byte)(n >> 8), (byte)n, (byte)(n2 >> 8), (byte)n2, 0, 0, 0, 0, 0, 0, 0, (byte)n3, 0, (byte)n4});
            final Inet6Address inet6Address = (Inet6Address)byAddress;
            RootServers.ipv6ByLetter.put(c, inet6Address);
            return inet6Address;
        }
        catch (UnknownHostException cause) {
            throw new RuntimeException(cause);
        }
    }
}
