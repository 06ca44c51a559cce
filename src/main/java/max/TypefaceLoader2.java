/*
 * Variant of TypefaceCompatApi26Impl that reaches Typeface.createFromFamiliesWithDefault by
 * reflection with four arguments. The lookup method builds the font-family array type and opens
 * the method for access; the create method wraps one family builder in such an array and invokes
 * the stored method statically.
 */
package max;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import androidx.core.graphics.TypefaceCompatApi26Impl;

public final class TypefaceLoader2 extends TypefaceCompatApi26Impl {
    @Override
    public final Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> familyClass) throws
        NoSuchMethodException {
        // A one-element array is created only for its class, e.g. X[] for a family class X, which
        // getDeclaredMethod needs as the first parameter type.
        Class<?> params = Array.newInstance(familyClass, 1).getClass();
        Method m = Typeface.class
            .getDeclaredMethod("createFromFamiliesWithDefault",
                               params, String.class, Integer.TYPE, Integer.TYPE);
        m.setAccessible(true);
        return m;
    }

    @Override
public final Typeface createFromFamiliesWithDefault(Object builder) {
    Object family = Array.newInstance(mFontFamily, 1);
    try {
        Array.set(family, 0, builder);
        Object[] params = new Object[4];
        params[0] = family;
        params[1] = "sans-serif";
        params[2] = -1;
        params[3] = -1;
        Object finalObj = mCreateFromFamiliesWithDefault.invoke(null, params);
        return (Typeface) finalObj;
    } catch (IllegalAccessException | InvocationTargetException e) {
        // Reflection failures are rethrown unchecked, with the original exception kept as the
        // cause.
        throw new RuntimeException(e);
    }
}
}
