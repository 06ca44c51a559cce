/*
 * Stateless singleton function that looks up a MemberSignature2 key in the tertiaryMap of a
 * LookupTables.
 */
package max;

import kotlin.jvm.functions.Function2;

public final class CacheLookup implements Function2 {
	public static final CacheLookup instance = new CacheLookup();

	@Override
	public final Object invoke(Object cache, Object key) {
		return ((LookupTables) cache).tertiaryMap.get((MemberSignature2) key);
	}
}
