/*
 * Static helpers for Android UI work: a main-thread Handler, dp/px/sp conversion, status bar and
 * screen size lookup, dialogs, clipboard and soft keyboard handling, resource lookup by formatted
 * name, and checked-state tag backgrounds and text colors. The by-name lookups build a resource
 * name with String.format and resolve it in the com.ixnomex.common package, and setVipState draws
 * its icon through getDrawableByName. A VIP value of 1000 or more carries an expiry offset, which
 * setVipState, setVipValue and vipPast each read the same way. Two static fields cache the handler
 * and the screen rectangle for the life of the process.
 */
package com.ixnomex.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

public class ViewUtil {

    /**
     * Shared main-looper handler, created on the first getMainHandler call and reused after that.
     */
    private static Handler mMainHandler;
    private static final Object mMainHandlerLock = new Object();
    /**
     * Screen size cached by the first getScreenSize call; it is never reassigned once set, so a
     * later rotation or display change is not reflected.
     */
    private static Rect mScreenRect = null;

    /**
     * Double-checked creation: the outer null check skips locking once the handler exists, and the
     * inner check stops two threads that both saw null from each creating a handler.
     */
    public static Handler getMainHandler() {
        if (mMainHandler == null) {
            synchronized (mMainHandlerLock) {
                if (mMainHandler == null) {
                    mMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mMainHandler;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int convertDIP2PX(Context context, final int dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding ±0.5 before the truncating cast rounds half away from zero. For example, 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28, and -10dp gives -27.5 - 0.5 = -28.
        return (int) (dipValue * scale + (dipValue >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int convertDIP2PX(Context context, final float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding for fractional dp. For example, 1.5dp at density 3 gives 4.5 + 0.5, which
        // truncates to 5.
        return (int) (dipValue * scale + (dipValue >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 将pix值转换成dp值
     */
    public static int convertPX2DIP(Context context, final int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of convertDIP2PX with the same rounding. For example, 100px at density 3 gives
        // 33.33 + 0.5, which truncates to 33.
        return (int) (pxValue / scale + (pxValue >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     */
    public static int px2sp(Context context, float pxValue) {
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // Divides by the font-scaled density, then adds 0.5 and truncates, which rounds half up
        // for non-negative input. For example, 42px at scaledDensity 2 gives 21.5, which becomes
        // 21.
        return (int) (pxValue / display.scaledDensity + 0.5f);
    }

    /**
     * 获取状态栏高度<br>
     * <b>不适用于DialogFragment!</b>
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        // Reads the platform's internal status_bar_height dimension id by reflection, then
        // resolves it to pixels through the activity's resources.
        try {
            final Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            final Object object = clazz.newInstance();
            final String field = "status_bar_height";
            final int height = Integer.parseInt(clazz.getField(field).get(object).toString());
            statusBarHeight = activity.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            // If any reflection step throws, the top edge of the decor view's visible display
            // frame is used as the status bar height instead.
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        return statusBarHeight;
    }

    /**
     * Same reflective lookup as the Activity overload, but with no fallback. Any exception is
     * swallowed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            final Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            final Object object = clazz.newInstance();
            final String field = "status_bar_height";
            final int height = Integer.parseInt(clazz.getField(field).get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
        }
        return statusBarHeight;
    }

    public static Dialog showNormalDialog(Context context, String msg, DialogInterface.OnClickListener okListener,
                                          DialogInterface.OnClickListener cancelListener) {
        // Uses the system's OK and Cancel string resources for the buttons. The dialog is shown
        // before it is returned, so the caller only keeps it in order to dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener).create();
        alertDialog.show();
        return alertDialog;

    }

    public static Rect getScreenSize(Context context) {
        // Returns the cached Rect object itself, so every caller shares one instance and must not
        // modify it.
        if (mScreenRect != null) {
            return mScreenRect;
        }

        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        Rect rect = new Rect();
        wm.getDefaultDisplay().getRectSize(rect);
        mScreenRect = rect;
        return mScreenRect;
    }

    /**
     * A type of 1000 or more selects the disabled icon family and disables the view. For example,
     * 1003 resolves icon_chat_msg_vip_disable_3 and 3 resolves icon_chat_msg_vip_3. Type 0, or
     * exactly 1000, hides the view, though the drawable lookup still runs first.
     */
    public static void setVipState(int type, TextView textView) {
        String format = "icon_chat_msg_vip_%d";
        if (type >= 1000) {
            format = "icon_chat_msg_vip_disable_%d";
            type -= 1000;
            textView.setEnabled(false);
        } else {
            textView.setEnabled(true);
        }
        // May be null when no matching mipmap exists, because getDrawableByName catches the lookup
        // failure.
        Drawable drawableByName = getDrawableByName(textView.getContext(), format, type);
        if (type == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setBackground(drawableByName);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 复制到剪切板
     */
    public static void copyToBorad(Context context, String str) {

        // 获取剪切版
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores the string as a plain-text clip labelled "text", then shows a short toast
        // confirming the copy.
        cm.setPrimaryClip(ClipData.newPlainText("text", str));
        ToastManager.showShort(context, "已复制");
    }

    /**
     * Hides the keyboard through the currently focused view's window token. It does nothing when
     * no view has focus, and any exception is swallowed.
     */
    public static void closeInputWindow(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View focusView = activity.getCurrentFocus();
                if (focusView != null) {
                    // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with the forced
                    // flag.
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
    }

    //打开输入法
    public static void showInputWindow(Context context, EditText editText) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    public static void showInputWindow2(Context context, EditText editText) {

        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInputFromInputMethod(editText.getWindowToken(), 0);
    }

    //关闭输入法
    public static void closeInputWindow(Context context, EditText editText) {

        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard however it was opened.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),
                0);
    }

    /**
     * Locale.CHINA makes %d produce ASCII digits for the resource name. For an unknown name
     * getIdentifier returns 0, getDrawable then throws NotFoundException, and that exception is
     * caught and printed, so the method returns null.
     */
    public static Drawable getDrawableByName(Context context, String format, final Object args) {
        String s = String.format(Locale.CHINA, format, args);
        int id = context.getResources().getIdentifier(s, "mipmap", "com.ixnomex.common");
        Drawable drawable = null;
        try {
            drawable = context.getResources().getDrawable(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * Same lookup as getDrawableByName, but it searches the drawable resource type instead of
     * mipmap.
     */
    public static Drawable getShapeByName(Context context, String format, final Object args) {
        String s = String.format(Locale.CHINA, format, args);
        int id = context.getResources().getIdentifier(s, "drawable", "com.ixnomex.common");
        Drawable drawable = null;
        try {
            drawable = context.getResources().getDrawable(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Same lookup under the color type. It returns 0, a fully transparent color, when no color
     * resource matches.
     */
    public static int getColorByName(Context context, String format, final Object args) {
        String s = String.format(Locale.CHINA, format, args);
        int id = context.getResources().getIdentifier(s, "color", "com.ixnomex.common");
        int color = 0;
        try {
            color = context.getResources().getColor(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return color;
    }

    /**
     * 获取标签背景
     *
     * @param context 上下文
     * @param color   色彩
     * @param radius  圆角
     * @return 标签背景
     */
    public static Drawable getTagDrawable(Context context, final int color, final int radius) {
        final int radiusPx = convertDIP2PX(context, radius);
        // The border is always 1dp wide, converted to pixels; only the corner radius comes from
        // the caller.
        final int strokeWidthPx = convertDIP2PX(context, 1);

        // When checked, the tag is filled with the color; otherwise the fill is transparent (0).
        // The border keeps the same color in both states.
        int[] fillColorOn = new int[]{color, 0};
        int[] borderColorOn = new int[]{color, color};

        // Order matters: both ColorStateList and StateListDrawable use the first entry that
        // matches, and the empty set matches any state, so the checked entry must come first.
        int[][] stateList = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};

        ColorStateList fillColor = new ColorStateList(stateList, fillColorOn);
        ColorStateList borderColor = new ColorStateList(stateList, borderColorOn);
        // From Lollipop on, GradientDrawable accepts ColorStateLists for fill and stroke, so one
        // drawable follows the checked state. Older versions instead get two fixed
        // GradientDrawables registered in a StateListDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable xml = new GradientDrawable();
            xml.setCornerRadius(radiusPx);
            //内部填充颜色
            xml.setColor(fillColor);
            //需要描边与宽度
            xml.setStroke(strokeWidthPx, borderColor);
            return xml;
        } else {
            StateListDrawable xml = new StateListDrawable();

            // 选中状态的状态列表
            GradientDrawable checked = new GradientDrawable();
            checked.setShape(GradientDrawable.RECTANGLE);
            checked.setCornerRadius(radiusPx);
            checked.setColor(fillColorOn[0]);
            checked.setStroke(strokeWidthPx, borderColorOn[0]);
            xml.addState(stateList[0], checked);
            // 非选中状态的状态列表
            GradientDrawable uncheck = new GradientDrawable();
            uncheck.setShape(GradientDrawable.RECTANGLE);
            uncheck.setCornerRadius(radiusPx);
            uncheck.setColor(fillColorOn[1]);
            uncheck.setStroke(strokeWidthPx, borderColorOn[1]);
            xml.addState(stateList[1], uncheck);
            return xml;
        }
    }

    public static Drawable getTagDrawable(Context context, final int color) {
        // The hex round trip keeps an opaque ARGB value unchanged, since a negative int yields
        // eight hex digits. A color with zero alpha, such as 0x00FF0000, becomes "ff0000" and
        // parses back as opaque red. A value with fewer than six hex digits makes parseColor
        // throw. The corner radius is fixed at 30dp.
        return getTagDrawable(context, Color.parseColor("#" + Integer.toHexString(color)), 30);
    }

    /**
     * 获取标签文本色彩
     *
     * @param color 色彩
     * @return 标签文本色彩
     */
    public static ColorStateList getTagTextColor(final int color) {
        // Same hex round trip as getTagDrawable. The text is white when checked and the given
        // color otherwise.
        int c = Color.parseColor("#" + Integer.toHexString(color));
        int[][] stateList = new int[][]
                {
                        new int[]{android.R.attr.state_checked}, new int[]{}
                };
        int[] colorList = new int[]
                {
                        Color.WHITE, c
                };

        return new ColorStateList(stateList, colorList);
    }

    /**
     * 去掉过期偏移后的vip值
     *
     * @param value vip值
     * @return int
     */
    public static int setVipValue(int value) {
        // Removes one expiry offset: 1005 becomes 5, 5 stays 5, and 2005 becomes 1005.
        if (value >= 1000) {
            value -= 1000;
        }
        return value;
    }

    /**
     * 是否vip已过期
     *
     * @param vip vip
     * @return boolean
     */
    public static boolean vipPast(int vip) {
        // Expired exactly when the value carries the offset, that is, 1000 or more.
        if (vip >= 1000) {
            return true;
        } else {
            return false;
        }
    }
}
