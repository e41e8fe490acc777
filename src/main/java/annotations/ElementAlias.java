/*
 * Documented, runtime-retained annotation for fields and methods that gives a required primary
 * string and optional alternate strings, which default to an empty array.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ElementAlias {

    String value();

    String[] alternate() default {};

}
