// Stand-in for Firestore's @ServerTimestamp (a null Date or Timestamp property is written as the server's time);
// also called ma.u_2, ma.DateFormatted, annotation.DateFormatted and annotations.DateFormatted.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ServerTimestamp {
}
