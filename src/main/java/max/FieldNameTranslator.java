/*
 * Strategy mapping a reflected Field to the name used for it.
 */
package max;

import java.lang.reflect.Field;

public interface FieldNameTranslator {
    String translateName(Field field);
}
