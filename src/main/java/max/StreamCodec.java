/*
 * Contract for a codec that reads and writes objects as text through readers and writers. It also
 * parses and writes ZipCryptoCipher values from and to byte streams, and turns a header map into a
 * string.
 */
package max;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.util.concurrent.ConcurrentHashMap;

public interface StreamCodec {
    <T> T read(Reader reader, Class<T> cls);

    Object readFrom(BufferedReader bufferedReader, Class cls, ReadOptions readOptions);

    ZipCryptoCipher parse(BufferedInputStream bufferedInputStream);

    String serializeHeaders(ConcurrentHashMap concurrentHashMap) throws IOException;

    void write(ZipCryptoCipher zipCryptoCipher, OutputStream outputStream) throws IOException;

    void writeValue(Object obj, BufferedWriter bufferedWriter) throws IOException;
}
