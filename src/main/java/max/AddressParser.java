/*
 * Turns strings of the form local@host/path into typed address objects and caches each result,
 * with six static caches each built with capacity 100 and each read by its own entry point. Every
 * entry point splits the string with EmailAddressUtils, picks an address class from which parts
 * are present, and stores the result only after it is built. A StringprepException from building
 * is wrapped in a new one carrying the full input string. Checked exceptions leave through
 * sneakyThrow, so most methods declare no throws clause.
 */
package max;

public final class AddressParser {
	public static final BoundedCache resolverCache;
	public static final BoundedCache domainCache;
	public static final BoundedCache lookupCache;
	public static final BoundedCache domainNameCache;
	public static final BoundedCache parsedCache;
	public static final BoundedCache pathCache;
	static {
		resolverCache = new BoundedCache<>(100);
		domainCache = new BoundedCache<>(100);
		lookupCache = new BoundedCache<>(100);
		new BoundedCache<>(100);
		domainNameCache = new BoundedCache<>(100);
		parsedCache = new BoundedCache<>(100);
		pathCache = new BoundedCache<>(100);
		new BoundedCache<>(100);
	}

	public static MemberScope parseAddressSequence(CharSequence sequence) {
		return parseAddressFull(sequence.toString());
	}

	/**
	 * Only a StringprepException thrown by createAddress is rewrapped with the whole input string.
	 * Any other Throwable is rethrown as it is.
	 */
	public static MemberScope parseAddressFull(String addressString) {
		try {
			StringPrepConfig config = StringPrepConfig.instance;
			String localPart = EmailAddressUtils.getUserPart(addressString);
			String hostPart = EmailAddressUtils.getHostPart(addressString);
			String pathPart = EmailAddressUtils.getPathPart(addressString);

			try {
				return createAddress(localPart, hostPart, pathPart, config);
			} catch (StringprepException exception) {
				throw new StringprepException(addressString, exception);
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}
	
	/**
	 * The host part is required: an empty host is rejected before the cache is read, and a null
	 * host fails at length(). The cache key is rebuilt from the three parts, not taken from the
	 * caller's string. The class depends on which of local part and origin are non-null: both
	 * gives FullAddressImpl, only the local part gives SignalAddress, neither gives
	 * ResourceAddress, and only the origin gives a DomainResourceAddress that wraps a
	 * ResourceAddress and a ResourceName.
	 */
	public static MemberScope createAddress(String localPart, String hostPart, String origin, StringPrepConfig config) throws StringprepException {
		if (hostPart.length() == 0) {
			throw new StringprepException.InvalidStringprepException("The provided string does not have a domainpart");
		}
		String key = EmailAddressUtils.buildAddress(localPart, hostPart, origin);
		BoundedCache cache = resolverCache;
		MemberScope cValue = (MemberScope) cache.get(key);
		if (cValue != null) {
			return cValue;
		}

		AbstractAddress value;
		if (localPart != null && origin != null) {
			value = new FullAddressImpl(localPart, hostPart, origin, config);
		} else if (localPart != null && origin == null) {
			value = new SignalAddress(localPart, hostPart, config);
		} else if (localPart == null && origin == null) {
			value = new ResourceAddress(hostPart, config);
		} else {
			value = localPart == null && origin != null ? new DomainResourceAddress(new ResourceAddress(hostPart, config), ResourceName.of(origin, config)) : null;
		}

		// The value is stored under the rebuilt key, so a later call with the same three parts
		// returns this same instance.
		cache.put(key, value);
		return value;
	}

	/**
	 * Only stringprep failures become null. Any other exception still reaches the caller.
	 */
	public static ContactId parseOrNull(CharSequence addressStringSequence) {
		try {
			return parse(addressStringSequence.toString());
		} catch (Exception exception) {
			// parse throws StringprepException without declaring it
			if (exception instanceof StringprepException) {
				return null;
			}
			throw exception;
		}
	}

	/**
	 * The raw input string is the cache key, and the cache is checked before any splitting. An
	 * empty local part is treated like a missing one, so it yields a ResourceAddress. Any path
	 * part is ignored.
	 */
	public static ContactId parse(String addressString) {
		try {
			StringPrepConfig config = StringPrepConfig.instance;
			BoundedCache cache = domainCache;
			ContactId cachedAddress = (ContactId) cache.get(addressString);
			if (cachedAddress != null) {
				return cachedAddress;
			}

			String localPart = EmailAddressUtils.getUserPart(addressString);
			String hostPart = EmailAddressUtils.getHostPart(addressString);

			ContactId address;
			try {
				address = (localPart != null && localPart.length() != 0) ? new SignalAddress(localPart, hostPart, config) : new ResourceAddress(hostPart, config);
			} catch (StringprepException resError) {
				throw new StringprepException(addressString, resError);
			}
			// Nothing is cached on failure, because a throw skips this put.
			cache.put(addressString, address);
			return address;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Always builds a FullAddressImpl from all three parts. A failure is wrapped twice: first with
	 * the rebuilt string local@host/origin, in which a null part appears as "null", and then with
	 * the original input.
	 */
	public static FullAddress parseWithSuffix(String addressString) throws StringprepException {
		BoundedCache cache = parsedCache;
		FullAddress cachedResult = (FullAddress) cache.get(addressString);
		if (cachedResult != null) {
			return cachedResult;
		}

		String localPart = EmailAddressUtils.getUserPart(addressString);
		String hostPart = EmailAddressUtils.getHostPart(addressString);
		String origin = EmailAddressUtils.getPathPart(addressString);

		FullAddressImpl result;
		try {
			StringPrepConfig config = StringPrepConfig.instance;
			try {
				result = new FullAddressImpl(localPart, hostPart, origin, config);
			} catch (StringprepException resError) {
				throw new StringprepException(new StringBuilder().append(localPart).append("@").append(hostPart).append("/").append(origin).toString(), resError);
			}
		} catch (StringprepException resError) {
			throw new StringprepException(addressString, resError);
		}

		cache.put(addressString, result);
		return result;
	}

	public static BareAddress parseDomainSequence(CharSequence addressStringSequence) {
		return parseDomain(addressStringSequence.toString());
	}

	/**
	 * Always builds a SignalAddress from the local and host parts, whether or not the local part
	 * is present, and caches it in domainNameCache.
	 */
	public static BareAddress parseDomain(String addressString) {
		try {
			StringPrepConfig config = StringPrepConfig.instance;
			BoundedCache cache = domainNameCache;
			BareAddress cachedResult = (BareAddress) cache.get(addressString);
			if (cachedResult != null) {
				return cachedResult;
			}

			String localPart = EmailAddressUtils.getUserPart(addressString);
			String hostPart = EmailAddressUtils.getHostPart(addressString);

			SignalAddress result;
			try {
				result = new SignalAddress(localPart, hostPart, config);
			} catch (StringprepException resError) {
				throw new StringprepException(addressString, resError);
			}

			cache.put(addressString, result);
			return result;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Reads only the host part and builds a ResourceAddress from it, cached in pathCache under the
	 * raw input.
	 */
	public static DomainAddress parseLocalPart(String addressString) {
		try {
			StringPrepConfig config = StringPrepConfig.instance;
			BoundedCache cache = pathCache;
			DomainAddress cachedResult = (DomainAddress) cache.get(addressString);
			if (cachedResult != null) {
				return cachedResult;
			}

			String hostPart = EmailAddressUtils.getHostPart(addressString);

			ResourceAddress result;
			try {
				result = new ResourceAddress(hostPart, config);
			} catch (StringprepException resError) {
				throw new StringprepException(addressString, resError);
			}

			cache.put(addressString, result);
			return result;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * T is inferred as an unchecked type at each call site, so the compiler asks for no throws
	 * clause, and the unchecked cast lets the original throwable escape as it is. The return type
	 * lets callers write throw sneakyThrow(...) so the compiler sees that branch end.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
