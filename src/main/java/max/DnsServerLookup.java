/*
 * Finds the device's DNS servers by reading the system properties net.dns1 to net.dns4 through
 * reflection on android.os.SystemProperties. A single shared INSTANCE is provided, and isSupported
 * ties the use of this lookup to ConsoleLogger.isEnabled.
 */
package max;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public final class DnsServerLookup extends DnsLookupBase {
    public static final DnsServerLookup INSTANCE = new DnsServerLookup();

    public DnsServerLookup() {
        super(DnsServerLookup.class.getSimpleName(), 1000);
    }

    /**
     * Reads the DNS servers from the hidden system properties via reflection.
     */
    @Override
    public final List<String> findDnsServers() {
        try {
            Method method = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            ArrayList<String> arrayList = new ArrayList<>(5);
            String[] dnsKeys = {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
            for (int i = 0; i < 4; i++) {
                String str = (String) method.invoke(null, dnsKeys[i]);
                if (str != null && str.length() != 0 && !arrayList.contains(str)) {
                    InetAddress address = InetAddress.getByName(str);
                    if (address != null) {
                        String hostAddress = address.getHostAddress();
                        if (hostAddress != null && hostAddress.length() != 0 && !arrayList.contains(hostAddress)) {
                            arrayList.add(hostAddress);
                        }
                    }
                }
            }
            if (arrayList.size() > 0) {
                return arrayList;
            }
        } catch (Exception e) {
            Level warning = Level.WARNING;
            DnsLookupBase.logger.log(warning, "Exception in findDNSByReflection", e);
        }
        // Returns null, not an empty list, when no server is found or when reflection or
        // resolution throws; such failures are logged at WARNING.
        return null;
    }

    @Override
    public final boolean isSupported() {
        boolean enabled = ConsoleLogger.isEnabled();
        return enabled;
    }
}
