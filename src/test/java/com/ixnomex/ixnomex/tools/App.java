package com.ixnomex.ixnomex.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's and the user's part, for the command driver and the tests: starts screens in Robolectric,
 * follows the app from screen to screen (started activities, finished ones with their results), answers the
 * camera and gallery, and finds views and toasts.
 */
public class App {
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity caller;
        Intent intent;
        int requestCode;
    }

    private static final List<App> opened = new ArrayList<>();
    private final Deque<Screen> stack = new ArrayDeque<>();
    private ShadowActivity.IntentForResult external;
    private Activity externalCaller;
    public static boolean verbose;

    /** Starts the manifest's launcher activity, after the user allowed every permission the app asks for. */
    public static App launch() {
        App app = new App();
        app.open(launcherIntent());
        app.follow();
        return app;
    }

    /** Starts one screen with the intent its caller gives. */
    public static App start(Class<? extends Activity> cls, Intent intent) {
        App app = new App();
        app.open(new Intent(intent).setClass(RuntimeEnvironment.getApplication(), cls));
        app.follow();
        return app;
    }

    private App() {
        opened.add(this);
        Application context = RuntimeEnvironment.getApplication();
        try {
            String[] asked = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (asked != null) shadowOf(context).grantPermissions(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Intent launcherIntent() {
        Application context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        return main.setClassName(context.getPackageName(), found.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private Screen open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Screen s = new Screen();
            s.intent = intent;
            s.requestCode = -1;
            s.controller = Robolectric.buildActivity(cls, intent);
            stack.push(s);
            s.controller.setup();
            say("now in " + cls.getSimpleName());
            return s;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends every screen still open, so none of them hears the next test's events. */
    public static void closeAll() {
        for (App app : opened) {
            while (!app.stack.isEmpty()) app.close(app.stack.peek());
        }
        opened.clear();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** The request the app made to a device or another app (camera, gallery, share, installer), if any. */
    public Intent external() {
        return external == null ? null : external.intent;
    }

    /** Starts the screens the app asked for and closes the ones that finished, handing back their results. */
    public void follow() {
        Application context = RuntimeEnvironment.getApplication();
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(context).getNextStartedActivityForResult()) != null) {
                changed = true;
                Intent i = next.intent;
                ComponentName cn = i.getComponent();
                if (cn == null || !cn.getPackageName().equals(context.getPackageName())) {
                    external = next;
                    externalCaller = top();
                    say("external request: " + i);
                    continue;
                }
                Activity caller = top();
                if ((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) close(stack.peek());
                    caller = null;
                } else if (caller != null && !caller.isFinishing()) {
                    stack.peek().controller.pause().stop();
                }
                Screen s = open(i);
                s.caller = caller;
                s.requestCode = next.requestCode;
            }
            for (Screen s : new ArrayList<>(stack)) {
                Activity a = s.controller.get();
                if (!a.isFinishing()) continue;
                changed = true;
                boolean wasTop = s == stack.peek();
                close(s);
                if (s.requestCode >= 0 && s.caller != null && !s.caller.isDestroyed()) {
                    shadowOf(s.caller).receiveResult(s.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) {
                    stack.peek().controller.restart().start().resume();
                    say("now in " + top().getClass().getSimpleName());
                }
            }
        }
    }

    private void close(Screen s) {
        boolean wasTop = s == stack.peek();
        stack.remove(s);
        if (wasTop && !s.controller.get().isDestroyed()) s.controller.pause().stop();
        if (!s.controller.get().isDestroyed()) s.controller.destroy();
    }

    /** Runs the main looper for about ms, letting background work (OkHttp, Rx io, Glide) post back. */
    public void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until cond holds (at most 10 s). */
    public void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the app did not get there in 10 s; on " + top());
            step();
        }
    }

    /** 10 ms of the phone's time: the main looper runs what falls due, then the screens follow. */
    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        follow();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The phone's Back key: it closes the dialog or popup in front, if one shows, or else the screen. */
    public void back() {
        List<View> rs = roots();
        View front = rs.get(rs.size() - 1);
        // the Back key itself, so a screen's own key handling sees it as on a phone
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (front == top().getWindow().getDecorView()) top().dispatchKeyEvent(key); else front.dispatchKeyEvent(key);
        }
        idle(50);
    }

    // ---- the user's hands
    public View find(String idName) {
        Activity top = top();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        if (id == 0) id = top.getResources().getIdentifier(idName, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id named " + idName);
        List<View> rs = roots();
        for (int i = rs.size() - 1; i >= 0; i--) {
            View v = rs.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new IllegalArgumentException("no view with id " + idName + " on screen");
    }

    /** The text a view shows. */
    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    public void type(String idName, String text) {
        TextView v = (TextView) find(idName);
        v.requestFocus();
        v.setText(text);
    }

    /** Clicks the view; one with no click of its own is tapped, so the touch reaches what it shows (a banner's image). */
    public void click(String idName) {
        View v = find(idName);
        if (!v.isClickable()) {
            drag(v, 0);
            return;
        }
        v.performClick();
        idle(50);
    }

    /**
     * A finger put on the centre of the view's shown part, moved dy pixels (negative: up, 0: a tap) and lifted,
     * through the window's touch handling: it scrolls a list, loads its next page or pulls it down to refresh.
     */
    public void drag(View v, int dy) {
        android.graphics.Rect shown = new android.graphics.Rect();
        v.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5 && dy != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 5f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        idle(300);
    }

    /** Swipes a pager one page on (what the finger's swipe to the left does). */
    public void swipe(String idName) {
        ((android.support.v4.view.ViewPager) find(idName)).arrowScroll(View.FOCUS_RIGHT);
        idle(50);
    }

    /** Clicks the view showing exactly this text (or its nearest clickable parent); a list's row is tapped. */
    public void clickText(String text) {
        View v = findText(text);
        if (v == null) throw new IllegalArgumentException("no view with text " + text);
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        if (c instanceof AdapterView) {
            drag(v, 0);
            return;
        }
        c.performClick();
        idle(50);
    }

    public View findText(String text) {
        List<View> rs = roots();
        for (int i = rs.size() - 1; i >= 0; i--) {
            View v = findText(rs.get(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The top activity's window, then the windows it opened (dialogs, popups). */
    public List<View> roots() {
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> rs = new ArrayList<>();
        rs.add(top().getWindow().getDecorView());
        for (View v : all) {
            android.content.Context c = v.getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c == top() && !rs.contains(v)) rs.add(v);
        }
        return rs;
    }

    /** Text of the latest toast: its text, or the first text of its own view (ToastUtils draws one). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : firstText(t.getView());
    }

    public static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = firstText(g.getChildAt(i));
                if (t != null && !t.isEmpty()) return t;
            }
        }
        return null;
    }

    // ---- the phone's devices
    /** Holds a code in front of the open camera: a QR code when the text holds "http", else a barcode, as one frame. */
    public void scan(String text) throws Exception {
        Camera camera = null;
        for (Class<?> c = top().getClass(); c != null && camera == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Camera.class) {
                    f.setAccessible(true);
                    camera = (Camera) f.get(top());
                }
            }
        }
        if (camera == null) throw new IllegalStateException("no open camera on " + top().getClass().getSimpleName());
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        BitMatrix m = text.contains("http")
                ? new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(w, h), Math.min(w, h))
                : new Code128Writer().encode(text, BarcodeFormat.CODE_128, w, h / 2);
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
        int left = (w - m.getWidth()) / 2, topRow = (h - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                if (m.get(x, y)) frame[(topRow + y) * w + left + x] = 0;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        idle(50);
    }

    /** Answers the app's pending camera or gallery request with a small image. */
    public void photo() throws Exception {
        if (external == null) throw new IllegalStateException("the app asked for no photo");
        Intent request = external.intent;
        Activity caller = externalCaller;
        external = null;
        Bitmap bmp = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        new Canvas(bmp).drawColor(Color.rgb(30, 120, 200));
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = null;
        if (out == null) {
            File file = new File(caller.getCacheDir(), "picked.jpg");
            out = Uri.fromFile(file);
            data = new Intent().setData(out);
        }
        try (OutputStream os = out.getScheme().equals("file")
                ? new FileOutputStream(out.getPath()) : caller.getContentResolver().openOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, data);
        idle(50);
    }

    private void say(String s) {
        if (verbose) {
            System.out.println(s);
            System.out.flush();
        }
    }
}
