/*
 * Casts a generic Key to LegacyProtoKey and returns whatever MacConfigurationV0.d builds from it.
 * A key of another type fails the cast with ClassCastException, and a GeneralSecurityException
 * from d passes straight through.
 */
package com.google.crypto.tink.mac;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.PrimitiveConstructor;

import java.security.GeneralSecurityException;

public final class c implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        LegacyProtoKey legacyProtoKey = (LegacyProtoKey) key;
        return MacConfigurationV0.d(legacyProtoKey);
    }
}
