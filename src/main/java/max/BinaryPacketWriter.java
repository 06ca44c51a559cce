/*
 * Output stream that encrypts entry data with a ZipCryptoCipher. createEncoder writes the cipher's
 * header to the sink before any data, and both single-byte and whole-array writes go through the
 * ranged write.
 */
package max;

import java.io.IOException;

public final class BinaryPacketWriter extends EncodingOutputStream<ZipCryptoCipher> {
  @Override
  public final void write(int c) throws IOException {
    super.write(new byte[] {(byte) c}, 0, 1);
  }

  @Override
  public final void write(byte[] b) throws IOException {
    super.write(b, 0, b.length);
  }

  @Override
  public final StreamEncoder createEncoder(PagingState metadata, char[] password) throws IOException {
    // The key is 0 unless the metadata is dirty; otherwise it is the low 16 bits of the DOS time,
    // shifted up. For example, DOS time 0x12345678 gives 0x56780000.
    long headerKey = metadata.dirty ? ((TimeUtils.toDosTime(metadata.lastSyncTime) & 0xffffL) << 16) : 0L;
    ZipCryptoCipher zipCryptoCipher = new ZipCryptoCipher(password, headerKey);
    this.sink.write((byte[]) zipCryptoCipher.payload);
    return zipCryptoCipher;
  }

  public BinaryPacketWriter(ZipEntryOutputStream sink, PagingState parameters, char[] password)
      throws IOException {
    super(sink, parameters, password);
  }
}
