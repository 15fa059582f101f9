package com.fenreria.sdk;

import java.io.File;

public class FileUtils {
    // Marks the file as just used.
    public static void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
    }
}
