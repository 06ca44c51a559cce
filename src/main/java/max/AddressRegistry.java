/*
 * Keeps, for each IP address, a set of DNS questions, along with a listener fixed at construction
 * and a public mutable counter.
 */
package max;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Set;

/**
 * 按 IP 地址记录 DNS 查询集合。
 */
public final class AddressRegistry {
    
    public final HashMap<InetAddress, Set<DnsQuestion>> connectionsByAddress = new HashMap<> ();
    
    public final RegistryListener listener;
    
    public int count;
    
    public AddressRegistry(
        final RegistryListener l
    ) {
        listener = l;
    }
    
}
