/*
 * Writes a string to a file and reads a file back as UTF-8 text. Failure is reported as false or
 * null rather than thrown. Before writing, FileUtils.createOrExistsFile makes the file and any
 * missing parent directories.
 */
package com.weldemex.cloud.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileIOUtils {

    public static boolean writeFileFromString(File file, String content) {
        // Writing fails here, before any stream opens, if the path exists as a directory or its
        // parent directory can't be made.
        if (file == null || content == null || !FileUtils.createOrExistsFile(file)) {
            return false;
        }
        // The false flag truncates the file, so the old content is replaced rather than appended
        // to.
        try (OutputStream os = new FileOutputStream(file, false)) {
            os.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Null when the file is missing or can't be read.
     */
    public static String readFile2String(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream is = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1. len says how many bytes at the start of
            // the buffer are valid in each pass.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
