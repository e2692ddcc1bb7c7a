/*
 * Attribution source labels: organic, several ad sources, and a custom one.
 */
package com.yj.attribution.bean;

public enum SourceType {
    TYPE_ORGANIC,
    TYPE_FB,
    TYPE_FB_H5,
    TYPE_GOOGLE,
    TYPE_TT,
    TYPE_CUSTOM
}
