/*
 * Stores named values in a map guarded by one reentrant lock. Typed lookup also accepts boxed
 * values for primitive types, and a clear keeps only keys starting with "sentry:". Each method
 * takes the lock and releases it on both the normal and the failing path, attaching a failure to
 * close as a suppressed exception.
 */
package max;

import io.sentry.ISentryLifecycleToken;
import io.sentry.util.AutoClosableReentrantLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ScopeDataStore {
    /**
     * Maps primitive type names, as getCanonicalName reports them, to their wrapper classes.
     */
    public static final HashMap primitiveWrappers;
    public final HashMap values;
    public final ArrayList items;
    public final AutoClosableReentrantLock lock;
    public SentryAttachment primary;
    public SentryAttachment secondary;
    public SentryAttachment tertiary;
    public io.sentry.ReplayRecording session;

    static {
        HashMap hashMap = new HashMap();
        primitiveWrappers = hashMap;
        hashMap.put("boolean", Boolean.class);
        hashMap.put("char", Character.class);
        hashMap.put("byte", Byte.class);
        hashMap.put("short", Short.class);
        hashMap.put("int", Integer.class);
        hashMap.put("long", Long.class);
        hashMap.put("float", Float.class);
        hashMap.put("double", Double.class);
    }

    public ScopeDataStore() {
        this.values = new HashMap();
        this.items = new ArrayList();
        this.lock = new AutoClosableReentrantLock();
        this.primary = null;
        this.secondary = null;
        this.tertiary = null;
        this.session = null;
    }

    /**
     * Removes every entry whose key is null or does not begin with "sentry:", so "sentry:x" stays
     * and "user" goes.
     */
    public final void clearNonSentryEntries() {
        ISentryLifecycleToken token = this.lock.acquire();
        try {
            Iterator it = this.values.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (entry.getKey() == null || !((String) entry.getKey()).startsWith("sentry:")) {
                    it.remove();
                }
            }
        } catch (Throwable th) {
            try {
                token.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        token.close();
    }

    /**
     * Returns null for a missing key or a value of the wrong type. An Integer 5 stored under "n"
     * is returned for both Integer.class and int.class, since "int" maps to Integer, but a Long is
     * not returned for int.class.
     */
    public final Object getValue(Class<?> cls, String str) {
        ISentryLifecycleToken token = this.lock.acquire();
        Object result;
        try {
            Object obj = this.values.get(str);
            result = obj;
            if (!cls.isInstance(obj)) {
                // A primitive class matches a value of its boxed wrapper type
                Class cls2 = (Class) primitiveWrappers.get(cls.getCanonicalName());
                if (obj == null || !cls.isPrimitive() || cls2 == null || !cls2.isInstance(obj)) {
                    result = null;
                }
            }
        } catch (Throwable th) {
            try {
                token.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        token.close();
        return result;
    }

    /**
     * The value comes first and the key second; a null key is stored like any other, and a later
     * clear removes it.
     */
    public final void putValue(Object obj, String str) {
        ISentryLifecycleToken token = this.lock.acquire();
        try {
            this.values.put(str, obj);
        } catch (Throwable th) {
            try {
                token.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        token.close();
    }
}
