package io.sentry.android.core;

import android.content.Context;
import android.provider.Settings;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.internal.AesEaxProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.hybrid.EciesPublicKey;
import com.google.crypto.tink.hybrid.HpkeProtoSerialization;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.hybrid.internal.LegacyFullHybridEncrypt;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.mac.internal.HmacProtoSerialization;
import com.google.crypto.tink.prf.AesCmacPrfParameters;
import com.google.crypto.tink.prf.HkdfPrfKey;
import com.google.crypto.tink.prf.HkdfPrfKeyManager;
import com.google.crypto.tink.prf.internal.AesCmacPrfProtoSerialization;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.signature.EcdsaSignKeyManager;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingParameters;
import com.google.crypto.tink.streamingaead.internal.AesGcmHkdfStreamingProtoSerialization;
import com.google.crypto.tink.subtle.EcdsaVerifyJce;
import com.google.crypto.tink.subtle.EciesAeadHkdfHybridEncrypt;
import com.google.crypto.tink.subtle.RsaSsaPssSignJce;

import java.security.GeneralSecurityException;
import java.util.List;

import max.DefaultValues;
import max.Logger3;
import max.TypeFactory;

/**
 * One class serves several single-method interfaces. kind matters only in constructPrimitive, get,
 * parseParameters and serializeParameters, and a kind missing from a switch takes that switch's
 * default branch.
 */
public final class r0 implements io.sentry.android.core.util.a.a_2, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, TinkBugException.ThrowingSupplier, ParametersParser.ParametersParsingFunction, DefaultValues.Provider {
  public final int kind;

  public r0(int kind) {
    this.kind = kind;
  }

  /**
   * Example: value 5, base 2, multiplier 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
   */
  public static float scaleOffset(float value, float base, float multiplier, float offset) {
    return (value - base) * multiplier + offset;
  }

  public static androidx.fragment.app.a beginTransaction(androidx.fragment.app.l manager, androidx.fragment.app.l t) {
    // Throws NullPointerException when manager is null, before anything is built. Only t reaches
    // the new object.
    manager.getClass();
    return new androidx.fragment.app.a(t);
  }

  /**
   * a must be non-null, since the StringBuilder(String) constructor throws on null; a null b, c or
   * d appears as the text "null".
   */
  public static String concatStrings(String a, String b, String c, String d) {
    return new StringBuilder(a).append(b).append(c).append(d).toString();
  }

  /**
   * The list goes between a and b, rendered by its toString: "ids=", ";" and [1, 2] give "ids=[1,
   * 2];".
   */
  public static String concatWithList(String a, String b, List list) {
    return new StringBuilder(a).append(list).append(b).toString();
  }

  /**
   * Appends to the caller's builder, so sb still holds a and b afterwards.
   */
  public static String appendTwo(StringBuilder sb, String a, String b) {
    sb.append(a);
    sb.append(b);
    return sb.toString();
  }

  public static String appendClassName(TypeFactory factory, Class cls, StringBuilder sb) {
    sb.append(factory.nameOf(cls));
    return sb.toString();
  }

  /**
   * Example: "Got ", 3 and " items" give "Got 3 items", passed to the logger along with what.
   */
  public static void sendFormatted(String prefix, int count, String suffix, Logger3 logger, int what) {
    String msg = new StringBuilder(prefix).append(count).append(suffix).toString();
    logger.log(what, msg);
  }

  @Override
  public Object a(Context context) {
    // Returns null when the global "device_name" setting is absent.
    return Settings.Global.getString(context.getContentResolver(), "device_name");
  }

  @Override
  public Object getDefault() {
    // No default is supplied, so callers always get null.
    return null;
  }

  @Override
  public Object constructPrimitive(Key key) throws GeneralSecurityException {
    // Kind 3 and every unlisted kind both expect a LegacyProtoKey; a key of another type throws
    // ClassCastException.
    switch (kind) {
      case 3:
        return LegacyFullAead.create((LegacyProtoKey) key);
      case 15:
        return EcdsaVerifyJce.create((EcdsaPublicKey) key);
      case 16:
        return RsaSsaPssSignJce.create((RsaSsaPssPrivateKey) key);
      case 17:
        return EciesAeadHkdfHybridEncrypt.create((EciesPublicKey) key);
      case 24:
        return HkdfPrfKeyManager.c((HkdfPrfKey) key);
      default:
        return LegacyFullHybridEncrypt.create((LegacyProtoKey) key);
    }
  }

  @Override
  public Object get() throws GeneralSecurityException {
    // Every kind other than 8, 9 and 14 returns the ECDSA sign key manager's result.
    switch (kind) {
      case 8:
        return AesGcmSivKeyManager.b();
      case 9:
        return AesSivKeyManager.b();
      case 14:
        return ChaCha20Poly1305KeyManager.b();
      default:
        return EcdsaSignKeyManager.c();
    }
  }

  @Override
  public Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
    // Kinds other than 21 and 22 are parsed as HPKE parameters; other parameter types throw
    // ClassCastException.
    switch (kind) {
      case 21:
        return EciesProtoSerialization.e((ProtoParametersSerialization) serialization);
      case 22:
        return Ed25519ProtoSerialization.e((ProtoParametersSerialization) serialization);
      default:
        return HpkeProtoSerialization.a((ProtoParametersSerialization) serialization);
    }
  }

  @Override
  public Serialization serializeParameters(Parameters params) throws GeneralSecurityException {
    // Kinds other than 4 to 7 expect HmacParameters; passing any other type throws
    // ClassCastException.
    switch (kind) {
      case 4:
        return AesCmacPrfProtoSerialization.d((AesCmacPrfParameters) params);
      case 5:
        return AesEaxProtoSerialization.d((AesEaxParameters) params);
      case 6:
        return AesGcmHkdfStreamingProtoSerialization.d((AesGcmHkdfStreamingParameters) params);
      case 7:
        return AesGcmProtoSerialization.a((AesGcmParameters) params);
      default:
        return HmacProtoSerialization.a((HmacParameters) params);
    }
  }
}
