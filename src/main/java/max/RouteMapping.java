/*
 * Runtime-visible method annotation giving a route's path (empty by default), its required method,
 * and whether a body is expected.
 */
package max;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@Documented
public @interface RouteMapping {
    String path() default "";

    String method();

    boolean hasBody() default false;
}
