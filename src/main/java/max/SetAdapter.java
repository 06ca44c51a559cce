/*
 * Reads a JSON array into a LinkedHashSet, using the element adapter for each item, so duplicates
 * collapse and first-seen order is kept. Writing emits any Collection as an array in its iteration
 * order.
 */
package max;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class SetAdapter extends CollectionJsonAdapter {
    public SetAdapter(JsonAdapter elementAdapter) {
        super(elementAdapter);
    }

    @Override
    public Object read(JsonReaderState reader) {
        Collection result = new LinkedHashSet();
        reader.beginArray();

        while(reader.hasNext()) {
            result.add(elementAdapter.read(reader));
        }

        reader.endArray();
        return result;
    }

    @Override
    public void write(JsonWriterState writer, Object value) {
        Collection collection = (Collection) value;
        writer.beginArray();

        Iterator members = collection.iterator();
        while(members.hasNext()) {
            elementAdapter.write(writer, members.next());
        }

        writer.endArray();
    }
}
