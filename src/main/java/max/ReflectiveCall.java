/*
 * Holds a reflective call's declaring class, receiver, Method and argument list.
 */
package max;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a reflected java call.
 */
public final class ReflectiveCall {
  public final Class<?> targetClass;
  public final Object target;
  public final Method method;
  public final List<?> arguments;

  public ReflectiveCall(Class<?> targetClass, Object target, Method method, ArrayList<?> arguments) {
    this.targetClass = targetClass;
    this.target = target;
    this.method = method;
    // unmodifiableList wraps rather than copies, so later changes to the passed ArrayList still
    // show through this field.
    this.arguments = Collections.unmodifiableList(arguments);
  }

  @Override
  public final String toString() {
    return String.format("", targetClass.getName(), method.getName(), arguments);
  }
}
