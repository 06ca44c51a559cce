/*
 * Singleton reached through INSTANCE, holding a mutable enabled flag and a shared reentrant lock.
 */
package max;

public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public boolean enabled;
    public final io.sentry.util.AutoClosableReentrantLock buffer = new io.sentry.util.AutoClosableReentrantLock();
}
