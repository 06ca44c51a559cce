/*
 * Writes SLF4J-style diagnostics straight to standard error. info adds an 'SLF4J: ' prefix, while
 * error prints its message without the prefix and then the throwable's stack trace.
 */
package max;

public final class Slf4jLogger {
    public static CallerSecurityManager securityManager;
    public static boolean loggedOnce;

    public static final class CallerSecurityManager extends SecurityManager {
        public final Class<?>[] getClassContext() {
            return super.getClassContext();
        }
    }

    public static final void info(String str) {
        System.err.println("SLF4J: " + str);
    }

    public static final void error(String str, Throwable th) {
        System.err.println(str);
        System.err.println("Reported exception:");
        th.printStackTrace();
    }
}
