package com.ixnomex.ixnomex.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main() for running the app outside the unit tests: java -cp <test class path> com.ixnomex.ixnomex.tools.AppLauncher */
public final class AppLauncher {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (args.length > 0) System.setProperty("app.script", args[0]);
        Result r = new JUnitCore().run(AppDriver.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
