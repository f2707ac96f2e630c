/*
 * drive reads commands one line at a time and passes each to run, which maps it to an App action
 * or an inspection. A failed command is printed and the session goes on. After each command the
 * main looper runs for 100 ms so that posted work can settle. dump and shot work on the windows
 * that App.roots returns, and all output is flushed to stdout.
 */
package com.ixnomex.ixnomex.tools;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

/**
 * Runs the app as a user would, inside Robolectric: starts the launcher activity from the manifest, then obeys
 * commands (from the file in -Dapp.script, or from stdin): tree, type ID TEXT, click ID, clicktext TEXT, toast,
 * dialog, next, back, idle MS, shot FILE.png, swipe ID, drag ID DP, scan TEXT, photo, quit.
 * Not a unit test (surefire's default includes don't match the name); started by AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
    /**
     * A single App serves the whole session; drive sets it and run uses it.
     */
    private App app;

    @Test
    public void drive() throws Exception {
        // Qualifiers are set before launch so the screen size and density apply to the first
        // screen. The default is 360×640 dp at xhdpi.
        RuntimeEnvironment.setQualifiers(System.getProperty("app.qualifiers", "w360dp-h640dp-xhdpi"));
        String script = System.getProperty("app.script", "-");
        // "-", the default, means commands come from stdin with a prompt. A script file instead
        // echoes each line after "app> ".
        boolean interactive = "-".equals(script);
        BufferedReader in = interactive
                ? new BufferedReader(new InputStreamReader(System.in))
                : new BufferedReader(new FileReader(script));
        // verbose makes App print each screen change and each external request.
        App.verbose = true;
        app = App.launch();
        // 300 ms lets the first screen's posted work run before the first command.
        app.idle(300);
        String line;
        if (interactive) prompt();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped, though an interactive prompt
            // still follows them.
            if (!line.isEmpty() && !line.startsWith("#")) {
                if (!interactive) say("app> " + line);
                if (line.equals("quit")) break;
                // Catching Throwable means a failed assertion, a missing view or a missing
                // argument ends only that command.
                try {
                    run(line);
                } catch (Throwable t) {
                    say("error: " + t);
                }
                app.idle(100);
            }
            if (interactive) prompt();
        }
        say("bye");
    }

    private void run(String line) throws Exception {
        // With a split limit of 3, the typed text keeps its spaces in p[2]. rest is everything
        // after the first space and is used by clicktext and scan. For example, "type et_name Big
        // Box" gives p = [type, et_name, Big Box].
        String[] p = line.split("\\s+", 3);
        String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
        switch (p[0]) {
            case "tree": for (View r : app.roots()) dump(r, 0); break;
            case "type": app.type(p[1], p.length > 2 ? p[2] : ""); say("typed into " + p[1]); break;
            case "click": app.click(p[1]); break;
            case "clicktext": app.clickText(rest); break;
            case "toast": say("toast: " + App.toast()); break;
            case "dialog": {
                Dialog d = ShadowDialog.getLatestDialog();
                say(d == null ? "no dialog" : "dialog " + d.getClass().getName() + " showing=" + d.isShowing());
                if (d != null && d.isShowing()) dump(d.getWindow().getDecorView(), 1);
                break;
            }
            case "next": app.follow(); say("now in " + app.top().getClass().getName()); break;
            case "back": app.back(); say(app.top() == null ? "app finished" : "now in " + app.top().getClass().getName()); break;
            // With no argument, idle runs for 500 ms.
            case "idle": app.idle(p.length > 1 ? Long.parseLong(p[1]) : 500); break;
            case "shot": say("wrote " + shot(new File(p[1]))); break;
            case "swipe": app.swipe(p[1]); break;
            // The distance is given in dp and scaled by density. At xhdpi (density 2), "drag list
            // -100" moves the finger 200 px up.
            case "drag": app.drag(app.find(p[1]), Math.round(Float.parseFloat(p[2]) * app.top().getResources().getDisplayMetrics().density)); break;
            case "scan": app.scan(rest); break;
            case "photo": app.photo(); break;
            // Any unknown word prints the command list.
            default: say("commands: tree | type ID TEXT | click ID | clicktext TEXT | toast | dialog | next | back"
                    + " | idle MS | shot FILE.png | swipe ID | drag ID DP | scan TEXT | photo | quit");
        }
    }

    /**
     * Prints one line per view, indented two spaces per depth level, with its id name, text, hint,
     * visibility and clickable flag. It does not descend into GONE groups.
     */
    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids without a resource entry, such as generated ones, make getResourceEntryName
                // throw, so they are shown in hex.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof TextView && ((TextView) v).getHint() != null) sb.append(" hint=\"").append(((TextView) v).getHint()).append('"');
        if (v.getVisibility() == View.INVISIBLE) sb.append(" (invisible)");
        if (v.getVisibility() == View.GONE) sb.append(" (gone)");
        if (v.isClickable()) sb.append(" [clickable]");
        say(sb.toString());
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    /** Draws every window (activity, then dialogs centred on a dimmed screen) into one PNG. */
    private File shot(File file) throws Exception {
        List<View> rs = app.roots();
        View base = app.top().getWindow().getDecorView();
        // The bitmap is sized to the activity's decor view, so any part of a larger window falls
        // outside it.
        Bitmap bmp = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        for (View r : rs) {
            // Skips the activity window and any window that has not been laid out yet (width 0).
            if (r == base || r.getWidth() == 0) continue;
            // Everything drawn so far is dimmed before each further window, so with two dialogs
            // the first one is dimmed again.
            canvas.drawColor(0x99000000);
            int save = canvas.save();
            // Each window is drawn centred; its real gravity and offset are not used.
            canvas.translate((bmp.getWidth() - r.getWidth()) / 2f, (bmp.getHeight() - r.getHeight()) / 2f);
            r.draw(canvas);
            canvas.restoreToCount(save);
        }
        // A bare file name has no parent, so nothing is created for it.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }

    private static void prompt() {
        // No newline, so the command is typed on the prompt's own line.
        System.out.print("app> ");
        System.out.flush();
    }

    private static void say(String s) {
        // Flushing after each line keeps this output in order with App's own prints.
        System.out.println(s);
        System.out.flush();
    }
}
