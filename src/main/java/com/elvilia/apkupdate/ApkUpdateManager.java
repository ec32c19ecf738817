/*
 * Writes a version number into a file as decimal text, through one lazily created instance per
 * process.
 */
package com.elvilia.apkupdate;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

public class ApkUpdateManager {

    private static ApkUpdateManager instance;

    public static ApkUpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApkUpdateManager();
        }
        return instance;
    }

    private ApkUpdateManager() {
    }

    /**
     * Replaces the file's content with the version code as text.
     */
    public void writeVersionFileAndPath(String path, int version) throws IOException {
        // Opening the stream creates the file or truncates it, so version 12 leaves exactly the
        // bytes "12" with no newline; the finally block closes it even when the write fails.
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(String.valueOf(version).getBytes());
        } finally {
            out.close();
        }
    }
}
