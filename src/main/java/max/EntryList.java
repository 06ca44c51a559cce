/*
 * Marks a list element whose content is a list of TypedProperty items.
 */
package max;

import java.util.List;

public interface EntryList extends ListElement, Parameterized {
    List<TypedProperty> getItems();
}
