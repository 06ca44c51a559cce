/*
 * Reads 16-bit fields from a table in a ByteBuffer: readShort reads at position plus the offset,
 * and returns 0 once the offset reaches limit.
 */
package max;

import java.nio.ByteBuffer;

public class BufferTable {
    public ByteBuffer buffer;
    public int limit;
    public int position;
    public int vtableStart;

    public BufferTable() {
        if (CommonUtils.instance == null) {
            CommonUtils.instance = new CommonUtils();
        }
    }

    public final int readShort(int vtableOffset) {
        return vtableOffset < this.limit ? this.buffer.getShort(this.position + vtableOffset) : 0;
    }
}
