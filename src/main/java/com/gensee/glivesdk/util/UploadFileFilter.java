package com.gensee.glivesdk.util;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * The files a host may share as a document (office files, PDFs and pictures), and the folders to
 * look into; hidden files and folders are left out.
 */
public class UploadFileFilter implements FileFilter {

    private static final String[] EXTENSIONS = {".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf",
            ".txt", ".jpg", ".jpeg", ".png", ".bmp", ".gif"};

    @Override
    public boolean accept(File file) {
        if (file.getName().startsWith(".")) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
