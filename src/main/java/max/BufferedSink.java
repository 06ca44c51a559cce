package max;

import java.nio.channels.WritableByteChannel;
import okio.Buffer;
import okio.Source;

/**
 * A sink that exposes its buffer and offers helpers for writing bytes, numbers and strings.
 */
public interface BufferedSink extends ByteSink, WritableByteChannel {
  Buffer buffer2();


  /**
   * Each write method returns a BufferedSink, so calls can be chained.
   */
  BufferedSink write(byte[] source);

  BufferedSink writeUtf8(String string);

  BufferedSink writeByte(int b);

  BufferedSink writeShort(int s);

  @Override
  void flush();

  long writeAll(Source source);

  BufferedSink writeDecimalLong(long v);

  BufferedSink writeHexLong(long v);

  BufferedSink writeUtf8(
          String string, int beginIndex, int endIndex);

  BufferedSink writeByteString(Base64Encoder byteString);

    BufferedSink writeRange(int i, byte[] bytes);

    BufferedSink writeInt(int i);
}
