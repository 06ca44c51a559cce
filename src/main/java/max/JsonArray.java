/*
 * A Gson JSON array backed by an ArrayList. Nulls are stored as JsonNull, so the list itself never
 * holds null. The scalar getters work only on a one-element array and delegate to that element.
 * Equality and hashing follow the element list, and deepCopy copies each element recursively.
 */
package max;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArray extends JsonElement implements Iterable<JsonElement> {

    public JsonArray() {
        this.elements = new ArrayList<>();
    }

    public JsonArray(int capacity) {
        this.elements = new ArrayList<>(capacity);
    }

    public final void add(String str) {
        // Null strings become JsonNull; others are wrapped as primitives.
        JsonElement element = str == null ? JsonNull.INSTANCE : new JsonPrimitive(str);
        this.elements.add(element);
    }

    public final void add(JsonElement jsonElement) {
        JsonElement element = jsonElement == null ? JsonNull.INSTANCE : jsonElement;
        this.elements.add(element);
    }

    @Override
    public final int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public final Iterator<JsonElement> iterator() {
        return this.elements.iterator();
    }

    @Override
    public final JsonElement deepCopy() {
        ArrayList<JsonElement> list = this.elements;
        // A non-empty array is copied into a list presized to its element count; an empty one gets
        // a default-capacity list.
        if (!list.isEmpty()) {
            JsonArray jsonArray = new JsonArray(list.size());
            Iterator<JsonElement> it = list.iterator();
            while (it.hasNext()) {
                jsonArray.add(it.next().deepCopy());
            }
            return jsonArray;
        } else {
            return new JsonArray();
        }
    }

    @Override
    public final boolean getAsBoolean() {
        return getAsSingleElement().getAsBoolean();
    }

    @Override
    public final double getAsDouble() {
        return getAsSingleElement().getAsDouble();
    }

    @Override
    public final boolean equals(Object o) {
        // Order-sensitive element comparison, so [1,2] equals another [1,2] but not [2,1].
        return o == this || (o instanceof JsonArray && ((JsonArray) o).elements.equals(this.elements));
    }

    public final JsonElement get(int i) {
        return this.elements.get(i);
    }

    /**
     * Example: ["x"] yields "x" from getAsString, while [] or ["x","y"] throws
     * IllegalStateException naming the size.
     */
    public final JsonElement getAsSingleElement() {
        ArrayList<JsonElement> arrayList = this.elements;
        int size = arrayList.size();
        if (size != 1) {
            throw new IllegalStateException(Logs.concat(size, "Array must have size 1, but has size "));
        }
        return arrayList.get(0);
    }

    @Override
    public final String getAsString() {
        return getAsSingleElement().getAsString();
    }

    public final ArrayList<JsonElement> elements;
}
