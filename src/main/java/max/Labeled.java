/*
 * Documented annotation, kept at runtime and allowed only on methods, that carries one string
 * label which code can read back by reflection.
 */
package max;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface Labeled {
   String value() default ""; // label for method
}
