/*
 * Copies a directory tree recursively: each regular file is copied through a channel transfer, and
 * each subdirectory is handled by a recursive call with a matching target path.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

    /**
     * 将指定文件夹中的内容（包括所有文件和子文件夹）拷贝到目标文件夹。
     *
     * @param sourcePath 源文件夹路径
     * @param targetPath 目标文件夹路径
     */
    public static void copyFilesFromDirectory(String sourcePath, String targetPath) {
        File sourceDir = new File(sourcePath);
        File targetDir = new File(targetPath);

        // Creates the target directory and any missing parents before files are written into it.
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        // listFiles returns null when the source is not a directory or cannot be read, in which
        // case nothing is copied.
        File[] files = sourceDir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    String filePath = file.getAbsolutePath();
                    String fileName = file.getName();
                    // Target paths are built by joining with "/" and keep the same name as the
                    // source entry.
                    String targetFilePath = targetPath + "/" + fileName;
                    copyFile(filePath, targetFilePath);
                }
                else if (file.isDirectory()) {
                    String folderPath = file.getAbsolutePath();
                    String folderName = file.getName();
                    String targetFolderPath = targetPath + "/" + folderName;
                    copyFilesFromDirectory(folderPath, targetFolderPath);
                }
            }
        }
    }

    /**
     * 将源文件复制到目标文件。
     *
     * @param sourcePath 源文件路径
     * @param targetPath 目标文件路径
     */
    private static void copyFile(String sourcePath, String targetPath) {
        try (FileInputStream fis = new FileInputStream(sourcePath);
             FileOutputStream fos = new FileOutputStream(targetPath);
             FileChannel sourceChannel = fis.getChannel();
             FileChannel targetChannel = fos.getChannel()) {
            targetChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
        } catch (IOException e) {
            // An IO failure is printed and swallowed, so the caller is not told and the remaining
            // files are still copied.
            e.printStackTrace();
        }
    }
}
