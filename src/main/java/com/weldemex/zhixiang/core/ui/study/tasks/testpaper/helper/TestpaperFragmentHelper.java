/*
 * Turns a test paper's question types into parallel arrays of tab titles and fragment class names.
 * Types come either from a paper description, where question_type_seq wins over counts, or from
 * the keys of a loaded question map. Both are resolved through the same type list, so index i of
 * the titles array and of the fragments array always name the same type. getFragmentName gives a
 * short name, and getFragmentClassName adds the package to it. Two text helpers sit alongside: one
 * trims a wrapping paragraph tag from option HTML, the other builds and creates the subtitle
 * download path.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper.helper;

import android.text.TextUtils;

import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperDescription;
import com.weldemex.zhixiang.core.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maps the question types of a test paper to tab titles and question fragments, and a few text
 * helpers used by the question views and the download screen.
 */
public class TestpaperFragmentHelper {
    /**
     * Prefix joined to short fragment names; the trailing dot is needed so the name joins straight
     * on.
     */
    private static final String FRAGMENT_PACKAGE = "com.weldemex.zhixiang.core.ui.study.tasks.testpaper.";

    /**
     * Strips an outer &lt;p&gt;…&lt;/p&gt; so an option's HTML does not add paragraph spacing.
     * Null gives "".
     */
    public static String removePTag(String content) {
        if (content == null) {
            return "";
        }
        // Trims first, so "  <p>A</p> " becomes "A"; only one leading and one trailing tag are
        // removed, and each check runs on its own.
        String result = content.trim();
        if (result.startsWith("<p>")) {
            result = result.substring(3);
        }
        if (result.endsWith("</p>")) {
            result = result.substring(0, result.length() - 4);
        }
        return result;
    }

    /**
     * The paper's question types in paper order (question_type_seq, else the counts' order).
     */
    public static List<QuestionType> getQuestionTypes(TestpaperDescription testpaper) {
        List<QuestionType> types = new ArrayList<>();
        if (testpaper == null || testpaper.metas == null) {
            return types;
        }
        // An explicit sequence decides the order; nulls and repeated types are dropped, so
        // [choice, choice, fill] gives [choice, fill].
        if (testpaper.metas.question_type_seq != null && !testpaper.metas.question_type_seq.isEmpty()) {
            for (QuestionType type : testpaper.metas.question_type_seq) {
                if (type != null && !types.contains(type)) {
                    types.add(type);
                }
            }
        } else if (testpaper.metas.counts != null) {
            // Without a sequence the order is the counts map's iteration order, and types with a
            // null or zero count get no tab.
            for (Map.Entry<QuestionType, Integer> entry : testpaper.metas.counts.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && entry.getValue() > 0) {
                    types.add(entry.getKey());
                }
            }
        }
        return types;
    }

    public static String[] getTestpaperTypeTitles(TestpaperDescription testpaper) {
        return titles(getQuestionTypes(testpaper));
    }

    public static String[] getTestpaperFragments(TestpaperDescription testpaper) {
        return fragments(getQuestionTypes(testpaper));
    }

    public static String[] getTestpaperTypeTitles(Map<QuestionType, List<QuestionItem>> questions) {
        return titles(typesOf(questions));
    }

    public static String[] getTestpaperFragments(Map<QuestionType, List<QuestionItem>> questions) {
        return fragments(typesOf(questions));
    }

    /**
     * Order follows the map's key iteration; null keys are skipped so the titles and fragments
     * stay aligned.
     */
    private static List<QuestionType> typesOf(Map<QuestionType, List<QuestionItem>> questions) {
        List<QuestionType> types = new ArrayList<>();
        if (questions != null) {
            for (QuestionType type : questions.keySet()) {
                if (type != null) {
                    types.add(type);
                }
            }
        }
        return types;
    }

    private static String[] titles(List<QuestionType> types) {
        String[] titles = new String[types.size()];
        for (int i = 0; i < types.size(); i++) {
            titles[i] = types.get(i).title();
        }
        return titles;
    }

    private static String[] fragments(List<QuestionType> types) {
        String[] names = new String[types.size()];
        for (int i = 0; i < types.size(); i++) {
            names[i] = getFragmentName(types.get(i));
        }
        return names;
    }

    /**
     * The short name of the question fragment showing that type, e.g. "SingleChoiceFragment".
     */
    public static String getFragmentName(QuestionType type) {
        // A null type falls back to the essay fragment, the same as any unlisted type.
        if (type == null) {
            return "EssayFragment";
        }
        switch (type) {
            case single_choice:
                return "SingleChoiceFragment";
            case choice:
                return "ChoiceFragment";
            case uncertain_choice:
                return "UncertainChoiceFragment";
            case determine:
                return "DetermineFragment";
            case fill:
                return "FillFragment";
            case material:
                return "MaterialFragment";
            case essay:
            default:
                return "EssayFragment";
        }
    }

    /**
     * A short fragment name as full class name; full names are kept.
     */
    public static String getFragmentClassName(String name) {
        // "FillFragment" becomes FRAGMENT_PACKAGE + "FillFragment", while a name containing a dot,
        // such as "a.B", comes back unchanged.
        return name.contains(".") ? name : FRAGMENT_PACKAGE + name;
    }

    /**
     * Where a lesson's downloaded subtitle is kept:
     * &lt;workspace&gt;/subtitles/&lt;domain host&gt;/&lt;courseId&gt;/&lt;lessonId&gt;_&lt;title&gt;.srt.
     */
    public static String getSubtitleFileName(String domain, String courseId, String lessonId, String title) {
        String host = domain == null ? "" : domain.replaceAll("^[a-zA-Z]+://", "").replaceAll("[^A-Za-z0-9._-]", "_");
        // Characters not allowed in file names become "_", e.g. lessonId "12" and title "a/b" give
        // "12_a_b"; an empty title leaves just the lesson id.
        String name = TextUtils.isEmpty(title) ? lessonId : lessonId + "_" + title.replaceAll("[\\\\/:*?\"<>|]", "_");
        File dir = new File(AppUtil.getWorkSpace(), "subtitles/" + host + "/" + courseId);
        // The folder is created here as a side effect, so the returned path can be written
        // straight away; the mkdirs result is not checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".srt").getAbsolutePath();
    }
}
