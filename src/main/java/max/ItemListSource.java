/*
 * NamedItem2 that also exposes its items as a raw ArrayList.
 */
package max;

import java.util.ArrayList;

public interface ItemListSource extends NamedItem2 {
    ArrayList getItems();
}
