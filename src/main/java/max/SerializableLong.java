/*
 * A serializable, mutable long holder whose string form is its decimal value.
 */
package max;

import java.io.Serializable;

public final class SerializableLong implements Serializable{
    public long value;

    @Override
    public String toString(){
        return String.valueOf(this.value);
    }
}
