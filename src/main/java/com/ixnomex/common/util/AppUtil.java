/*
 * Reads the Wi-Fi interface's MAC address as text from the kernel's sysfs file.
 */
package com.ixnomex.common.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class AppUtil {

    /**
     * The wlan0 MAC address from sysfs, or "" when it cannot be read.
     */
    public static String getMacFromFile() throws FileNotFoundException {
        // Opened outside the try, so a missing file throws FileNotFoundException to the caller
        // instead of returning "".
        BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"));
        try {
            String line = reader.readLine();
            // trim drops the trailing newline of the sysfs line, and an empty file gives "".
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        } finally {
            // Closed in finally on every path; a failure to close is ignored.
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }
}
