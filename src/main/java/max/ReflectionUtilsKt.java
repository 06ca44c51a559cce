/*
 * Maps reflection wrappers to plain java.lang.reflect objects: a property to its Field, a callable
 * to its Method and a type source to its Type. Each lookup gives null, or falls back, when the
 * wrapper has no Java counterpart.
 */
package max;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class ReflectionUtilsKt {
	public static final Field getJavaField(ValueProvider<?> property) {
		PropertyReference descriptor = ReflectionLookup.asProperty(property);
		if (descriptor != null) {
			// The field comes from evaluating the descriptor's lazy value on demand; a property
			// that asProperty does not recognise gives null instead.
			LazyValue lazyField = (LazyValue) descriptor.javaField;
			return (Field) lazyField.getValue();
		} else {
			return null;
		}
	}

	public static final Method getJavaMethod(CallableRef<?> function) {
		CallableImpl callable = ReflectionLookup.asCallable(function);
		Invokable caller;
		Member member;
		if (callable != null && (caller = callable.getCaller()) != null) {
			member = caller.getMember();
		} else {
			member = null;
		}
		// A missing callable, a missing caller, or a member that is a constructor or field all
		// give null.
		if (member instanceof Method) {
			return (Method) member;
		}
		return null;
	}

	public static final Type getJavaType(CallInfoSource source) {
		// The cast throws for sources that are not a JavaTypeSource. When their type is null, the
		// ClassTypeSource value is tried before JavaTypes computes one.
		Type type = ((JavaTypeSource) source).getJavaType();
		if (type == null) {
			if (source instanceof ClassTypeSource) {
				Type type1 = ((ClassTypeSource) source).getJavaType();
				if (type1 != null) {
					return type1;
				}
			}

			return JavaTypes.compute(source, false);
		} else {
			return type;
		}
	}
}
