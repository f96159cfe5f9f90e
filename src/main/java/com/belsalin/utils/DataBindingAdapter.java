/*
 * Binding adapters that paint views with the current color from the ThemeChanger singleton,
 * reading it each time a binding runs so views follow whatever theme is active. Most adapters
 * ignore the int passed from the layout; only setTextColor, setTextBoarderColor and
 * setEditTextColor read it. Several build a fresh GradientDrawable background per call, with the
 * corner radius taken from the extra "android:pixel" attribute.
 */
package com.belsalin.utils;

import android.content.res.ColorStateList;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DataBindingAdapter {

    /**
     * Replaces the button's whole background with a flat theme-colored fill, so any shaped or
     * state-dependent background from the layout is lost.
     */
    @BindingAdapter("android:background")
    public static void setBackgroundColor(Button button, int unused) {
        button.setBackgroundColor(ThemeChanger.getInstance().getColor());
    }

    /**
     * SRC_ATOP keeps the image's alpha and swaps its color for the theme color, so transparent
     * areas stay transparent.
     */
    @BindingAdapter("android:tint")
    public static void setTintColor(ImageView imageView, int unused) {
        imageView.setColorFilter(ThemeChanger.getInstance().getColor(), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Tints the view's background rather than its image; ViewCompat applies the tint list on older
     * platform versions too.
     */
    @BindingAdapter("android:backgroundTint")
    public static void setBackgroundTintColor(ImageView imageView, int unused) {
        ViewCompat.setBackgroundTintList(imageView, ColorStateList.valueOf(ThemeChanger.getInstance().getColor()));
    }

    /**
     * Bound under the same attribute name as the ImageView variant, but tints the check box's
     * button mark instead of its background.
     */
    @BindingAdapter("android:backgroundTint")
    public static void setBackgroundTintColor(CheckBox checkBox, int unused) {
        checkBox.setButtonTintList(ColorStateList.valueOf(ThemeChanger.getInstance().getColor()));
    }

    /**
     * Both attributes must be set on a LinearLayout for this adapter to run; the float is the
     * corner radius in pixels.
     */
    @BindingAdapter({"android:background", "android:pixel"})
    public static void setBackgroundTintColor(LinearLayout linearLayout, int unused, float curvedNumber) {
        int colorCode = ThemeChanger.getInstance().getColor();
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorCode, colorCode});
        shape.setShape(GradientDrawable.RECTANGLE);
        // The eight values are x,y radius pairs for top-left, top-right, bottom-right and
        // bottom-left; with curvedNumber 16, only the top corners round by 16 px and the bottom
        // edge stays square.
        shape.setCornerRadii(new float[]{curvedNumber, curvedNumber, curvedNumber, curvedNumber, 0f, 0f, 0f, 0f});
        linearLayout.setBackground(shape);
    }

    /**
     * Draws a white fill outlined in the theme color, so the outline alone carries the theme;
     * shapeType must be non-null because equalsIgnoreCase is called on it.
     */
    @BindingAdapter({"android:background", "android:pixel", "android:shape"})
    public static void setDrawableTintColor(TextView textView, int unused, float curvedNumber, String shapeType) {
        int colorCode = ThemeChanger.getInstance().getColor();
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.WHITE, Color.WHITE});
        // Only "RECTANGLE" in any letter case gives a rectangle; every other value, such as
        // "oval", falls through to RING.
        if (shapeType.equalsIgnoreCase("RECTANGLE")) {
            shape.setShape(GradientDrawable.RECTANGLE);
        } else {
            shape.setShape(GradientDrawable.RING);
        }
        // The stroke width is a fixed 4 pixels and is not scaled by screen density.
        shape.setStroke(4, colorCode);
        shape.setCornerRadius(curvedNumber);
        textView.setBackground(shape);
    }

    /**
     * Same solid fill as the LinearLayout adapter, but all four corners round equally by
     * curvedNumber.
     */
    @BindingAdapter({"android:background", "android:pixel"})
    public static void setDrawableLabelTintColor(RelativeLayout relativeLayout, int unused, float curvedNumber) {
        int colorCode = ThemeChanger.getInstance().getColor();
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorCode, colorCode});
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(curvedNumber);
        relativeLayout.setBackground(shape);
    }

    /**
     * Despite the item-background attribute, the fill is set on the whole navigation view; two
     * equal gradient colors give a solid fill.
     */
    @BindingAdapter("app:itemBackground")
    public static void setDrawableSelectedTintColor(NavigationView navigationView, int unused) {
        int colorCode = ThemeChanger.getInstance().getColor();
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorCode, colorCode});
        navigationView.setBackground(shape);
    }

    /**
     * getCompoundDrawables returns four slots (left, top, right, bottom); empty slots are null and
     * are skipped.
     */
    @BindingAdapter("android:drawableTint")
    public static void setDrawableTintColor(EditText editText, int unused) {
        Drawable[] drawables = editText.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(ThemeChanger.getInstance().getColor(), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * The first branch runs only when the bound color already equals the theme color, so in both
     * branches the text ends up in the bound color.
     */
    @BindingAdapter("android:textColor")
    public static void setTextColor(TextView textView, int color) {
        if (color == ThemeChanger.getInstance().getColor()) {
            textView.setTextColor(ThemeChanger.getInstance().getColor());
        } else {
            textView.setTextColor(color);
        }
    }

    /**
     * Requires the TextView to have a background already, since the filter is applied to it; the
     * bound color replaces the background's color while keeping its alpha.
     */
    @BindingAdapter("android:color")
    public static void setTextBoarderColor(TextView textView, int color) {
        textView.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * MULTIPLY multiplies the theme color into the progress drawable's own colors, so a white
     * track becomes the theme color and darker parts stay darker.
     */
    @BindingAdapter("android:color")
    public static void setSeekbarColor(SeekBar seekBar, int unused) {
        seekBar.getProgressDrawable().setColorFilter(ThemeChanger.getInstance().getColor(), PorterDuff.Mode.MULTIPLY);
    }

    // TextInputLayout has no public setter for the focused label color, so it is set through reflection
    @BindingAdapter("android:editbackground")
    public static void setEditTextColor(TextInputLayout textInputLayout, int color) {
        try {
            // getDeclaredField looks only in the runtime class, so a subclass of TextInputLayout
            // fails the lookup and lands in the catch block.
            Field field = textInputLayout.getClass().getDeclaredField("mFocusedTextColor");
            field.setAccessible(true);
            // A single empty state set matches every view state, so the label uses this one color
            // whether focused, pressed or disabled.
            int[][] states = new int[][]{
                    new int[]{}
            };
            int[] colors = new int[]{
                    color
            };
            ColorStateList myList = new ColorStateList(states, colors);
            field.set(textInputLayout, myList);
            // Writing the field alone does not redraw the label, so the label state update is
            // invoked afterwards, with true as its argument.
            Method method = textInputLayout.getClass().getDeclaredMethod("updateLabelState", boolean.class);
            method.setAccessible(true);
            method.invoke(textInputLayout, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
