/*
 * Wraps a reflective Method so it can be called through Invokable with an argument array. The
 * unbound form takes the receiver as the first array element and passes the rest as arguments; the
 * bound form holds its receiver and passes the whole array. Both run Invokable's argument check
 * first and share the parameter types and return type kept here.
 */
package max;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import kotlin.collections.EmptyList;

public abstract class MethodCaller implements Invokable {
    public final List<Type> parameterTypes;
    public final Method method;
    public final Class returnType;

    public MethodCaller(Method method, List list) {
        this.method = method;
        this.parameterTypes = list;
        // Read once from the method, so getReturnType needs no further reflection.
        this.returnType = this.method.getReturnType();
    }

    @Override
    public final Member getMember() {
        return null;
    }

    @Override
    public final boolean isBoundInstanceCallWithValueArgs() {
        return false;
    }

    @Override
    public final List<Type> getParameterTypes() {
        return this.parameterTypes;
    }

    @Override
    public final Type getReturnType() {
        return this.returnType;
    }

    public static final class UnboundMethodCaller extends MethodCaller {
        @Override
        public final Object call(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
            Invokable.DefaultImpls.checkArguments(this, objArr);
            // Needs at least one element; for [r, 1, 2] the receiver is r and the arguments are
            // [1, 2], and for [r] alone they are empty.
            Object receiver = objArr[0];
            Object[] spreadArrays = objArr.length <= 1 ? new Object[0] : Arrays.copyOfRange(objArr, 1, objArr.length);
            Object[] args = Arrays.copyOf(spreadArrays, spreadArrays.length);
            return method.invoke(receiver, args);
        }

        public UnboundMethodCaller(Method method, List list) {
            super(method, list);
        }
    }

    public static final class BoundMethodCaller extends MethodCaller implements Marker3 {
        public final Object receiver;

        @Override
        public final Object call(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
            Object[] args;
            Invokable.DefaultImpls.checkArguments(this, objArr);
            args = Arrays.copyOf(objArr, objArr.length);
            return method.invoke(this.receiver, args);
        }

        public BoundMethodCaller(Method method, Object obj) {
            // A bound caller records no parameter types, so getParameterTypes returns an empty
            // list.
            super(method, EmptyList.INSTANCE);
            this.receiver = obj;
        }
    }
}
