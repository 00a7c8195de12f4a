/*
 * Path helpers for download files: turning a path string into a File, making a file or directory
 * when it is absent, and deleting recursively. Each reports the outcome as a boolean instead of
 * throwing.
 */
package com.weldemex.cloud.core.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static File getFileByPath(String filePath) {
        // A null, empty or whitespace-only path gives null, which the methods below treat as
        // failure.
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    public static boolean createOrExistsDir(File file) {
        // An existing path counts only if it is a directory, so a plain file of that name makes
        // this false.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        // getParentFile is null for a bare relative name such as "a.txt", and
        // createOrExistsDir(null) is false, so such a file fails here.
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean delete(String filePath) {
        return delete(getFileByPath(filePath));
    }

    /**
     * Deletes a file, or a directory with everything in it. A missing file counts as deleted.
     */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        // listFiles is null for a plain file, so only directories recurse. Children go first
        // because a non-empty directory can't be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Stops at the first child that fails to delete and leaves the remaining children
                // in place.
                if (!delete(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }
}
