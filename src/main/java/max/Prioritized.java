/*
 * Comparable item exposing a name, a priority, tags and an enabled flag; how items are ordered is
 * left to each implementer.
 */
package max;

import java.util.List;

public interface Prioritized extends Comparable<Prioritized> {
    String getName();
    int getPriority();
    List<String> getTags();
    boolean isEnabled();
}
