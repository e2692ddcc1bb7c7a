/*
 * Holds hue, saturation and value as public mutable floats with no range checks.
 */
package com.norsavan.android.app.data.bean;

public class HSV {
    public float H;
    public float S;
    public float V;

    public HSV(float H, float S, float V) {
        this.H = H;
        this.S = S;
        this.V = V;
    }
}
