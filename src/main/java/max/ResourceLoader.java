/*
 * Function reference with two behaviours, chosen by kind, which is set by the constructor used.
 * The one-argument constructor sets kind 0, which opens a classpath resource named by the string
 * argument and returns its stream, or null if it is missing. The six-argument constructor sets
 * kind 1, which passes a Throwable to the receiver's l and returns Unit. Any exception, checked or
 * not, is rethrown unchanged.
 */
package max;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ResourceLoader extends FunctionReferenceImpl implements Function1 {
  public final int kind;

  public ResourceLoader(int arity, Object receiver, Class owner, String name, String signature, int flags) {
    super(arity, receiver, owner, name, signature, flags);
    kind = 1;
  }

  public ResourceLoader(Object receiver) {
    super(1, receiver, im.class, "loadResource", "loadResource(Ljava/lang/String;)Ljava/io/InputStream;", 0);
    kind = 0;
  }

  @Override
  public final Object invoke(Object value) {
    try {
      switch (kind) {
        case 0: {
          String path = (String) value;
          // A null class loader means the bootstrap loader, so the system loader is used instead.
          ClassLoader classLoader = im.class.getClassLoader();
          InputStream stream;
          if (classLoader == null) {
            stream = ClassLoader.getSystemResourceAsStream(path);
          } else {
            URL resource = classLoader.getResource(path);
            if (resource == null) {
              stream = null;
            } else {
              URLConnection connection = resource.openConnection();
              // Turning off caches keeps a jar: URL from reusing a cached JarFile, which could
              // stay open or be stale.
              connection.setUseCaches(false);
              stream = connection.getInputStream();
            }
          }
          return stream;
        }
        default: {
          Throwable throwable = (Throwable) value;
          ((t02) receiver).l(throwable);
          return Unit.INSTANCE;
        }
      }
    } catch (Throwable thrown) {
      // T is inferred as RuntimeException here, so checked exceptions such as IOException pass
      // through without being wrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions unchanged without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so it never fails, and the original throwable is thrown as
    // is.
    throw (T) thrown;
  }
}
