package max

/** Verbose and debug logging with the message given as a function. */
inline fun Logger3.v(message: () -> String) = v(message())

inline fun Logger3.d(message: () -> String) = d(message())
