/*
 * Declaration that also exposes its type parameters as an untyped ArrayList.
 */
package max;

import java.util.ArrayList;

public interface Parameterized extends Declaration {
    ArrayList getTypeParameters();
}
