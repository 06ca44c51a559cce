/*
 * Immutable holder for a sequence number, a payload and a flag marking the final packet; the
 * payload array is stored by reference.
 */
package max;

public final class Packet {

    public final int sequenceNumber;

    public final byte[] payload;

    public final boolean isFinal;

    public Packet(int sequenceNumber, byte[] payload, boolean isFinal) {
        super();
        this.sequenceNumber = sequenceNumber;
        this.payload = payload;
        this.isFinal = isFinal;
    }
}
