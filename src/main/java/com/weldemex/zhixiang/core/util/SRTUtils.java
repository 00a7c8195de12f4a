/*
 * Rewrites an SRT subtitle file with every cue's timing moved by a fixed number of milliseconds.
 * delay copies the source line by line into a freshly recreated target file. When a line equals
 * the next expected cue number, it hands the following line to shiftSubtitle, which parses both
 * timestamps and shifts them through getTimeValueSSS.
 */
package com.weldemex.zhixiang.core.util;

import com.weldemex.zhixiang.commonlib.utils.FileIOUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SRTUtils {

    public static final SimpleDateFormat TIME_FORMAT_HMS = new SimpleDateFormat("HH:mm:ss");


    /**
     * 整体字幕时间延时
     *
     * @param srcFile 源文件
     * @param desFile 目标文件
     * @param delay   延时ms
     */
    public static void delay(File srcFile, File desFile, long delay) {
        BufferedReader br = null;
        BufferedWriter bw = null;
        FileReader fr = null;
        try {
            if (desFile.exists()) {
                desFile.delete();
            }
            FileIOUtils.createOrExistsFile(desFile);
            bw = new BufferedWriter(new FileWriter(desFile));
            fr = new FileReader(srcFile);
            br = new BufferedReader(fr);
            String line = br.readLine();
            int index = 1;

            // 序号行之后的一行是时间轴，需要偏移
            boolean needShift = false;
            // Cue numbers must run 1, 2, 3 in order: line "1" sets index to 2 and marks the next
            // line for shifting, and after that only "2" matches. A skipped or out-of-order number
            // stops every later timing line from being shifted, though all text is still copied.
            while (line != null) {
                if (needShift) {
                    line = shiftSubtitle(line, delay);
                    needShift = false;
                }
                bw.write(line);
                bw.newLine();
                bw.flush();

                System.out.println(line);
                if (("" + index).equals(line)) {
                    index++;
                    needShift = true;
                }
                line = br.readLine(); // 一次读入一行数据
            }
        } catch (Exception e) {
            // Any exception, including a timing line without " --> ", ends the copy at that point;
            // lines already written stay in the target file.
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (bw != null) {
                    bw.close();
                }
                if (fr != null) {
                    fr.close();
                }
            } catch (Exception ef) {
                ef.printStackTrace();
            }
        }
    }

    /**
     * 时间轴行整体偏移 delay 毫秒
     */
    private static String shiftSubtitle(String time, long delay) {
        // Expects "HH:mm:ss,mmm --> HH:mm:ss,mmm". The whole time, milliseconds included, is
        // shifted. For example, with delay 2000, "00:01:02,500 -->
        // 00:01:05,000" becomes "00:01:04,500 --> 00:01:07,000".
        String[] arr = time.split(" --> ");
        String startTime1 = arr[0];
        String endTime2 = arr[1];
        // A timestamp that fails to parse makes this return an empty string, so that timing line
        // is written as a blank line.
        String ret = "";
        try {
            SimpleDateFormat formatMs = new SimpleDateFormat("HH:mm:ss,SSS");
            Date start = getTimeValueSSS(formatMs.parse(startTime1), delay);
            Date end = getTimeValueSSS(formatMs.parse(endTime2), delay);
            ret = String.format("%s --> %s", formatMs.format(start), formatMs.format(end));
            System.out.println(ret);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 将时间偏移 delay 毫秒
     *
     * @param delay ms
     */
    private static Date getTimeValueSSS(Date date, long delay) {
        // The time is shifted as a full instant, so the hours wrap past midnight when formatted:
        // 23:59:59,000 with delay 2000 becomes 00:00:01,000, and 00:00:01,000 with delay -2000
        // becomes 23:59:59,000.
        Calendar calender = Calendar.getInstance();
        calender.setTime(date);
        calender.setTimeInMillis(calender.getTimeInMillis() + delay);
        return calender.getTime();
    }

}
