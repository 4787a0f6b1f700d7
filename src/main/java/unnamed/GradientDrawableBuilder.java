package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.RequiresApi;

public final class GradientDrawableBuilder {

    private final GradientDrawable drawable;

    private GradientDrawableBuilder() {
        this(new GradientDrawable());
    }

    public static GradientDrawableBuilder ofColors(final int angle, @ColorInt final int[] colors) {
        return new GradientDrawableBuilder(new GradientDrawable(toOrientation(angle), colors));
    }

    public static GradientDrawableBuilder ofCornerRadius(final float radius) {
        return GradientDrawableBuilder.create().setCornerRadius(radius);
    }

    public static GradientDrawableBuilder from(final GradientDrawable drawable) {
        return new GradientDrawableBuilder(drawable);
    }

    public static GradientDrawableBuilder create() {
        return new GradientDrawableBuilder();
    }

    public static GradientDrawableBuilder ofOrientation(final GradientDrawable.Orientation orientation, @ColorInt final int[] colors) {
        return new GradientDrawableBuilder(new GradientDrawable(orientation, colors));
    }

    public static GradientDrawable.Orientation toOrientation(final int angle) {
        GradientDrawable.Orientation result = null;

        switch (angle) {
            case 0:
                result = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 45:
                result = GradientDrawable.Orientation.BL_TR;
                break;
            case 90:
                result = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 135:
                result = GradientDrawable.Orientation.BR_TL;
                break;
            case 180:
                result = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 225:
                result = GradientDrawable.Orientation.TR_BL;
                break;
            case 270:
                result = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 315:
                result = GradientDrawable.Orientation.TL_BR;
                break;
        }
        return result;
    }

    public static GradientDrawableBuilder ofRadiusAndColor(final float radius, @ColorInt final int color) {
        return GradientDrawableBuilder
                .create()
                .setCornerRadius(radius)
                .setColor(color);
    }

    public GradientDrawableBuilder setGradientCenter(final float x, final float y) {
        if (drawable != null)
            drawable.setGradientCenter(x, y);
        return this;
    }

    public GradientDrawable getDrawable() {
        return drawable;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public GradientDrawableBuilder setPadding(final int left, final int top, final int right, final int bottom) {
        if (drawable != null)
            drawable.setPadding(left, top, right, bottom);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public GradientDrawableBuilder setOrientation(final GradientDrawable.Orientation orientation) {
        if (drawable != null)
            drawable.setOrientation(orientation);
        return this;
    }

    public GradientDrawableBuilder setShape(final int shape) {
        if (drawable != null)
            drawable.setShape(shape);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public GradientDrawableBuilder setThickness(final int thickness) {
        if (drawable != null)
            drawable.setThickness(thickness);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public GradientDrawableBuilder setAngle(final int angle) {
        return setOrientation(toOrientation(angle));
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public GradientDrawableBuilder setInnerRadiusRatio(final float innerRadiusRatio) {
        if (drawable != null)
            drawable.setInnerRadiusRatio(innerRadiusRatio);
        return this;
    }

    public GradientDrawableBuilder setCornerRadius(final float radius) {
        if (drawable != null)
            drawable.setCornerRadius(radius);
        return this;
    }

    public GradientDrawableBuilder setCornerRadiusLeft(final float radius) {
        return setCornerRadii(
                radius, 0, 0, radius
        );
    }

    public GradientDrawableBuilder setColor(@ColorInt final int argb) {
        if (drawable != null)
            drawable.setColor(argb);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public GradientDrawableBuilder setColors(@ColorInt final int[] colors) {
        if (drawable != null)
            drawable.setColors(colors);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GradientDrawableBuilder setStroke(final int width, final ColorStateList colorStateList) {
        if (drawable != null)
            drawable.setStroke(width, colorStateList);
        return this;
    }

    public GradientDrawableBuilder setStroke(final int width, @ColorInt final int color, final float dashWidth, final float dashGap) {
        if (drawable != null)
            drawable.setStroke(width, color, dashWidth, dashGap);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public GradientDrawableBuilder setThicknessRatio(final float thicknessRatio) {
        if (drawable != null)
            drawable.setThicknessRatio(thicknessRatio);
        return this;
    }

    public GradientDrawableBuilder setCornerRadiusTop(final float radius) {
        return setCornerRadii(radius, radius, 0, 0);
    }

    public GradientDrawableBuilder setGradientRadius(final float gradientRadius) {
        if (drawable != null)
            drawable.setGradientRadius(gradientRadius);
        return this;
    }

    public GradientDrawableBuilder setAlpha(@IntRange(from = 0, to = 255) final int alpha) {
        if (drawable != null)
            drawable.setAlpha(alpha);
        return this;
    }

    public GradientDrawableBuilder setGradientType(final int gradientType) {
        if (drawable != null)
            drawable.setGradientType(gradientType);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public GradientDrawableBuilder setPaddingAll(final int padding) {
        return setPadding(padding, padding, padding, padding);
    }

    public GradientDrawableBuilder setUseLevel(final boolean useLevel) {
        if (drawable != null)
            drawable.setUseLevel(useLevel);
        return this;
    }

    public GradientDrawableBuilder setStroke(final int width, @ColorInt final int color) {
        if (drawable != null)
            drawable.setStroke(width, color);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public GradientDrawableBuilder setInnerRadius(final int radius) {
        if (drawable != null)
            drawable.setInnerRadius(radius);
        return this;
    }

    public GradientDrawableBuilder setCornerRadiusRight(final float radius) {
        return setCornerRadii(0, radius, radius, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GradientDrawableBuilder setStroke(final int width, final ColorStateList colorStateList, final float dashWidth, final float dashGap) {
        if (drawable != null)
            drawable.setStroke(width, colorStateList, dashWidth, dashGap);
        return this;
    }

    public GradientDrawableBuilder setSize(final int width, final int height) {
        if (drawable != null)
            drawable.setSize(width, height);
        return this;
    }

    public GradientDrawableBuilder setCornerRadiusBottom(final float radius) {
        return setCornerRadii(0, 0, radius, radius);
    }

    public GradientDrawableBuilder setCornerRadii(final float leftTop, final float rightTop, final float rightBottom, final float leftBottom) {
        if (drawable != null)
            drawable.setCornerRadii(new float[]{
                    leftTop, leftTop,
                    rightTop, rightTop,
                    rightBottom, rightBottom,
                    leftBottom, leftBottom
            });
        return this;
    }

    public <T extends View> T setBackground(final T view) {
        ViewHelper.setBackground(view, drawable);
        return view;
    }

    private GradientDrawableBuilder(GradientDrawable gradientDrawable) {
        this.drawable = gradientDrawable != null ? gradientDrawable : new GradientDrawable();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GradientDrawableBuilder setColor(final ColorStateList colorStateList) {
        if (drawable != null)
            drawable.setColor(colorStateList);
        return this;
    }
}
