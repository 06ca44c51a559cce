/*
 * Reflection helpers with fallback behaviour in the base class: it never reports a default method,
 * invokeMethod throws AssertionError if reached, and parameters are described by position.
 * ParameterNameSupport uses compiled parameter names when present, detects default methods with
 * Method.isDefault and invokes through go0.a. DefaultMethodSupport24 does the same for default
 * methods but keeps positional descriptions.
 */
package max;

import android.annotation.TargetApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

/**
 * Reflection helpers, with subclasses for runtimes that support more of the reflection API.
 */
public class ReflectionSupport
{

  public Object invokeMethod(Method method, Class<?> declaringClass, Object receiver,
      Object[] args)
      throws IllegalAccessException, InstantiationException, NoSuchMethodException,
      InvocationTargetException
  {
    throw new AssertionError();
  }

  public boolean isDefaultMethod(Method method)
  {
    return false;
  }

  public String describeParameter(Method method, int parameterIndex)
  {
    // Positions are 1-based, so index 0 gives "parameter #1".
    return "parameter #" + (parameterIndex + 1);
  }

  /**
   * The annotation keeps animal-sniffer from flagging the newer Parameter and isDefault APIs used
   * here.
   */
  @IgnoreJRERequirement
  public static final class ParameterNameSupport extends ReflectionSupport
  {
    @Override
    public final String describeParameter(Method method, int index)
    {
      // isNamePresent is false when the class was compiled without parameter names, and the base
      // positional text is used instead.
      Parameter parameter = method.getParameters()[index];
      if (parameter.isNamePresent())
      {
        return "parameter '" + parameter.getName() + "'";
      }
      return super.describeParameter(method, index);
    }

    @Override
    public final Object invokeMethod(Method method, Class<?> declaringClass, Object receiver,
        Object[] args)
        throws IllegalAccessException, InstantiationException, NoSuchMethodException,
        InvocationTargetException
    {
      return go0.a(method, declaringClass, receiver, args);
    }

    @Override
    public final boolean isDefaultMethod(Method method)
    {
      return method.isDefault();
    }
  }

  @TargetApi(24)
  @IgnoreJRERequirement
  public static final class DefaultMethodSupport24 extends ReflectionSupport
  {
    @Override
    public final Object invokeMethod(Method method, Class<?> declaringClass, Object receiver,
        Object[] args)
        throws IllegalAccessException, InstantiationException, NoSuchMethodException,
        InvocationTargetException
    {
      return go0.a(method, declaringClass, receiver, args);
    }

    @Override
    public final boolean isDefaultMethod(Method method)
    {
      return method.isDefault();
    }
  }
}
