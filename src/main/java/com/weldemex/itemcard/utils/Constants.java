/*
 * Shared constants for the assessment item card. They cover string codes for answer status,
 * attempt type and answer mode, int codes for view state and option state, a request code for
 * image preview, and default Glide image options.
 */
package com.weldemex.itemcard.utils;

import com.bumptech.glide.request.RequestOptions;
import com.weldemex.itemcard.R;

public class Constants {

    public static class Assessment {
        //答题状态
        public final static class Result {
            public final static String NODO = "nodo";
            public final static String DOING = "doing";
            public final static String REVIEWING = "reviewing";
            public final static String FINISHED = "finished";
        }

        //试卷参加类型：正常还是重做
        public static final class DoType {
            public static final String DO = "do";
            public static final String REDO = "redo";
        }

        //限定状态，测评状态：做题or分析
        public static final class State {
            /**
             * DO and ANALYSIS are plain ints 0 and 1, so any new state needs a value distinct from
             * both.
             */
            public static final int DO = 0;
            public static final int ANALYSIS = 1;
        }

        //答题模式：普通或实时
        public static final class TestMode {
            public static final String NORMAL = "normal";
            /**
             * The stored value is camel case "realTime", so any exact string comparison must match
             * that casing.
             */
            public static final String REALTIME = "realTime";
        }

        /**
         * Int codes 0 to 3 for a choice option; each value must stay distinct from the others.
         */
        public final static class OptionState {
            public static final int UNSELECTED = 0;
            public static final int SELECTED = 1;
            public static final int RIGHT = 2;
            public static final int WRONG = 3;
        }

    }


    /**
     * 图片预览
     */
    public final static int OPEN_IMAGE_GALLERY = 101;

    /**
     * Glide options that show the same default drawable both while loading and when loading fails.
     */
    public static final RequestOptions IMAGE_DEFAULT_OPTION =
            new RequestOptions().placeholder(R.drawable.item_card_bg_default_image)
                    .error(R.drawable.item_card_bg_default_image);

}
