/*
 * A final DsRecord subtype whose constructor passes its four values unchanged to DsRecord.
 */
package max;

public final class BytePayload extends DsRecord {

	public BytePayload(final byte keyAlgorithm, final byte digestAlgorithm, final int keyTag, final byte[] payload) {
		super(keyAlgorithm, digestAlgorithm, keyTag, payload);
	}

}
