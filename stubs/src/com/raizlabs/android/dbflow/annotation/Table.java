/* Stand-in for DBFlow 4.x (not served): marks a model class and names the database it is stored in. */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

    /**
     * A class annotated with {@link Database}.
     */
    Class<?> database();
}
