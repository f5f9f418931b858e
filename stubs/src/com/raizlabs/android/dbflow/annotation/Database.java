/* Stand-in for DBFlow 4.x (not served): marks the class that names one SQLite database of the app. */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {

    /**
     * The file is this name plus ".db"; empty means the class's simple name.
     */
    String name() default "";

    int version();
}
