/*
 * Runtime-retained annotation for types and fields that carries a required class and a nullSafe
 * flag, which defaults to true.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface ClassBinding {

    Class<?> value();

    boolean nullSafe() default true;
}
