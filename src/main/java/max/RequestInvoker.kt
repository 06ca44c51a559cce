package max

/** A network request whose SSL pinning result [PinningChecker.pinnedCall] records. */
typealias RequestInvoker = suspend () -> Any?
