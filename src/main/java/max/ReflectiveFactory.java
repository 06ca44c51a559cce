/*
 * Creates an empty instance by calling a static method reflectively with the arguments (type,
 * Object.class). toString gives the type's class name.
 */
package max;

import java.lang.reflect.Method;

public final class ReflectiveFactory extends AbstractBridge {
	public final Method method;
	public final Class type;
	
	public ReflectiveFactory(Method method, Class type) {
		super(0);
		this.method = method;
		this.type = type;
	}
	
	@Override
	public final Object createEmpty() {
		try {
			Object[] arguments = new Object[] {type, Object.class};
			// A null receiver works only for a static method. Failures, including
			// InvocationTargetException, are rethrown as they are, without unwrapping.
			return method.invoke(null, arguments);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final String toString() {
		return type.getName();
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
