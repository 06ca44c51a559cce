/*
 * Runtime-visible annotation for fields and methods that carries one required name in value and
 * optional further names in alternate, which defaults to an empty array.
 */
package max;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface AlternateNames {
    String[] alternate() default {};

    String value();
}
