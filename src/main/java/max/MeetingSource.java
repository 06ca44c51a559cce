/*
 * Named item that also exposes a config class id and a settings name.
 */
package max;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface MeetingSource extends NamedItem2
{
    public ClassId getConfig();
   public Name getSettings();
}
