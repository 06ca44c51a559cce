/*
 * Declares the operations renderer settings are driven through: option flags, name sets, a naming
 * policy and formatter, plus lock/unlock and enable/disable switches.
 */
package max;

import java.util.LinkedHashSet;
import java.util.Set;

public interface RendererSettings {
    void configure();

    void reset();

    void clear();

    void setFlags(Set<? extends OptionFlag> set);

    void setNames(LinkedHashSet linkedHashSet);

    void finish();

    void setPolicy(NamingPolicy policy);

    void lock();

    void unlock();

    Set<QualifiedName> getQualifiedNames();

    void enable();

    void disable();

    void setFormatter(NameFormatter formatter);
}
