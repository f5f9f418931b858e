/* Stand-in for DBFlow 4.x (not served): marks a stored field of a model. The column mapping itself is in the
   model's adapter (X_Table or XAdapter). */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
}
