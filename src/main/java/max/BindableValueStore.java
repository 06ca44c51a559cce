package max;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BindableValueStore {
  /** the current value for each key */
  public final LinkedHashMap<String, Object> values;

  public final LinkedHashMap<String, Object> observers;

  /** a binding per key that is updated when its value is set */
  public final LinkedHashMap<String, ValueHolder3<?>> bindings;

  /** a second binding per key that is updated when its value is set */
  public final LinkedHashMap<String, ValueHolder3<?>> fallbackBindings;

  public final IndexedCallback updateCallback;

  public BindableValueStore(Map<String, ?> initValues) {
    values = new LinkedHashMap<>(initValues);
    observers = new LinkedHashMap<>();
    bindings = new LinkedHashMap<>();
    fallbackBindings = new LinkedHashMap<>();
    updateCallback = new IndexedCallback(this, 1);
  }

  /** Set the value for a key, updating values and bindings */
  public final void setValue(Object value, String key) {
    values.put(key, value);
    ValueHolder3<?> binding = bindings.get(key);
    if (binding != null) {
      ((ValueHolder3) binding).setValue(value);
    }
    ValueHolder3<?> fallbackBinding = fallbackBindings.get(key);
    if (fallbackBinding != null) {
      ((ValueHolder3) fallbackBinding).setValue(value);
    }
  }
}
