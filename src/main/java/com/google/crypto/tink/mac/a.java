/*
 * Casts a generic Key to AesCmacKey and returns whatever MacConfigurationV0.c builds from it. A
 * key of any other type fails the cast with ClassCastException before c is reached.
 */
package com.google.crypto.tink.mac;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;

import java.security.GeneralSecurityException;

public final class a implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        AesCmacKey aesCmacKey = (AesCmacKey) key;
        return MacConfigurationV0.c(aesCmacKey);
    }
}
