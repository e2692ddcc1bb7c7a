/*
 * Marker annotation with no members, kept at runtime and allowed only on parameters and fields.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.common.annoation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface ShortPlayMode {
}
