/*
 * Base for named items that fixes the name at construction and returns it from getName.
 */
package max;

import kotlin.reflect.jvm.internal.impl.name.Name;

 public abstract class NamedItem3 implements NamedItem2 {

  public final Name name;

  public NamedItem3(Name name) {
    this.name = name;
  }

  @Override
  public final Name getName() {
    return this.name;
  }
}
