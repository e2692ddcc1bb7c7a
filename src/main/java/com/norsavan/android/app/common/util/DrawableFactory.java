package com.norsavan.android.app.common.util;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

/**
 * Builds GradientDrawable shapes in code: stroked circles, two-color linear gradients, and rounded
 * rectangles with one radius or per-corner radii. Every method returns a new drawable, so changing
 * one leaves the others alone.
 */
public class DrawableFactory {

    /**
     * 创建带描边的圆形
     */
    public static GradientDrawable createCircle(
            @ColorInt int fillColor, int size, int strokeWidth, @ColorInt int strokeColor) {
        // 0、创建Drawable对象
        GradientDrawable drawable = new GradientDrawable();
        // 1、设置图形的形状，圆形
        drawable.setShape(GradientDrawable.OVAL);
        // 2、设置大小
        drawable.setSize(size, size);
        // 3、填充颜色
        drawable.setColor(fillColor);
        // 4、边框尺寸、颜色
        drawable.setStroke(strokeWidth, strokeColor);

        // setSize fixes the intrinsic width and height at size pixels, which a view wrapping its
        // content uses to measure the circle.
        return drawable;
    }

    /**
     * 创建渐变
     */
    public static GradientDrawable createGradient(
            int startColor, int endColor, int cornerRadiusDp, GradientDrawable.Orientation orientation) {

        // startColor is drawn at the start of orientation and endColor at its end, so TOP_BOTTOM
        // runs from the top color to the bottom color.
        int[] colors = new int[]{startColor, endColor}; // 渐变颜色
        GradientDrawable drawable = new GradientDrawable();

        drawable.setColors(colors); // 渐变颜色
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setOrientation(orientation);//渐变方向
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is given in dp and converted to pixels here. createRoundRect and its stroked
        // form instead take pixels as passed.
        drawable.setCornerRadius(ConversionUtil.dpToPx(cornerRadiusDp));//边框圆角

        return drawable;
    }

    /**
     * 创建渐变
     */
    public static GradientDrawable createGradientWithRadii(
            int startColor, int endColor, float[] radii, GradientDrawable.Orientation orientation) {

        int[] colors = new int[]{startColor, endColor}; // 渐变颜色
        GradientDrawable drawable = new GradientDrawable();

        drawable.setColors(colors); // 渐变颜色
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setOrientation(orientation);//渐变方向
        drawable.setShape(GradientDrawable.RECTANGLE);
        // radii holds eight pixel values, an x and a y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left.
        drawable.setCornerRadii(radii);//边框圆角

        return drawable;
    }

    /**
     * 创建圆角矩形
     */
    public static GradientDrawable createRoundRect(
            @ColorInt int fillColor, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();

        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setCornerRadius(cornerRadius); // 设置圆角大小

        return drawable;
    }

    /**
     * 创建圆角矩形
     */
    public static GradientDrawable createRoundRectWithStroke(
            @ColorInt int fillColor, int cornerRadius, int strokeWidth, @ColorInt int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();

        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setCornerRadius(cornerRadius); // 设置圆角大小
        // The stroke width is in pixels and is drawn along the rounded outline.
        drawable.setStroke(strokeWidth, strokeColor);

        return drawable;
    }

    /**
     * 创建按着圆角矩形
     */
    public static GradientDrawable createRoundRectWithRadii(
            @ColorInt int fillColor, float[] cornerRadii) {
        GradientDrawable drawable = new GradientDrawable();

        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        // Uses the same eight-value per-corner layout as createGradientWithRadii, so corners can
        // differ, such as a rounded top over a square bottom.
        drawable.setCornerRadii(cornerRadii); // 设置圆角大小

        return drawable;
    }
}
