/*
 * Method annotation kept at runtime, holding one int, minInterval, which is 0 when not given.
 */
package com.norsavan.android.app.data.network.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Interval {
    int minInterval() default 0;
}
