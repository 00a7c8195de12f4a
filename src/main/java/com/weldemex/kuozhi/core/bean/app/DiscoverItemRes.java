/*
 * Models one module of a discover page as read from JSON: moduleType and an untyped data payload
 * arrive together, and getItemType turns the Type enum into an int item type. Nested classes
 * describe each module kind: banners, image-and-text menus, posters, course and classroom lists,
 * item bank exercises, coupons and VIP levels. Their small getters normalise server values. Image
 * and link paths pass through handleImgUrl, which puts the app host in front of any non-empty
 * value not starting with "http". Numeric fields sent as text are stored as strings and parsed to
 * int on read, with a missing value giving 0.
 */
package com.weldemex.kuozhi.core.bean.app;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.weldemex.kuozhi.core.bean.Price;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DiscoverItemRes {
    public String moduleType;
    public Object data;
    public List<Banner> mBanner;
    public Poster mPoster;
    public CourseClassRoom mCourseClassRoom;
    public ItemBankExercise mExercises;
    public Coupon mCoupon;
    public Vip mVip;
    public List<ImageTextMenuBean> mImageTextMenuBeans;
    public Type type;

    /**
     * Returns the constant's own index, not its ordinal, so open_course_list gives 7 even though
     * it is declared last; a null type gives -1.
     */
    public int getItemType() {
        if (type == null) {
            return -1;
        }
        return type.index;
    }

    /**
     * The indices run from 1 to 9 with none repeated, so each index names at most one constant.
     */
    public static enum Type {
        slide_show("轮播图", 1),
        course_list("课程", 2),
        classroom_list("班级", 3),
        coupon("优惠卷", 4),
        poster("广告", 5),
        vip("会员", 6),
        graphic_navigation("图文导航", 8),
        item_bank_exercise("题库练习", 9),
        open_course_list("公开课", 7);

        public int index;
        public String typeName;

        private Type(String typeName, int index) {
            this.typeName = typeName;
            this.index = index;
        }

        /**
         * Scans values() in order; an index with no constant, such as 0 or 10, returns null.
         */
        public static String getTypeName(int index) {
            for (Type type : Type.values()) {
                if (type.index == index) {
                    return type.typeName;
                }
            }
            return null;
        }
    }

    /**
     * A relative path gets the host in front of it, so "/files/a.png" becomes host +
     * "/files/a.png". Values starting with "http" (which covers "https"), empty strings and null
     * come back unchanged. It reads WeldemexApp.app.host, so that app instance must already be
     * set.
     */
    public static String handleImgUrl(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
            return WeldemexApp.app.host + imgUrl;
        }
        return imgUrl;
    }

    /**
     * 题库练习模型
     */
    public static class ItemBankExercise {
        public List<ItemBankExercisesProject> items;
        public String title;
        /**
         * This field is private so that callers read it through getSort, which maps it to a short
         * key.
         */
        private String sort;
        private String categoryId;
        public String limit;
        public String lastDays;
        public String sourceType;
        public String displayStyle;

        /**
         * Maps "recommendedSeq" to "recommend", "-createdTime" to "new" and "-studentNum" to
         * "hot". Null or any other value gives an empty string. Comparing from the literal side
         * keeps a null sort from throwing.
         */
        public String getSort() {
            if ("recommendedSeq".equals(this.sort)) {
                return "recommend";
            } else if ("-createdTime".equals(sort)) {
                return "new";
            } else if ("-studentNum".equals(sort)) {
                return "hot";
            }
            return "";
        }

        /**
         * An empty or missing id gives 0; any other text must be a decimal int, or
         * Integer.parseInt throws NumberFormatException.
         */
        public int getCategoryId() {
            return !TextUtils.isEmpty(categoryId) ? Integer.parseInt(categoryId) : 0;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }

    /**
     * 轮播图模型
     */
    public static class Banner extends SimpleBannerInfo {
        public String title;
        public ImageBean image;
        public LinkBean link;

        /**
         * 获取展示的 图片URl
         */
        public String getImgUrl() {
            if (image != null) {
                return handleImgUrl(image.uri);
            }
            return null;
        }

        @Override
        public Object getXBannerUrl() {
            return getImgUrl();
        }
    }

    public static class ImageTextMenuBean {

        public String title;
        public ImageBean image;
        public LinkBean link;

        /**
         * Resolves the image like Banner.getImgUrl: a relative uri gets the host, and a missing
         * image gives null.
         */
        public String getImgUrl() {
            if (image != null) {
                return handleImgUrl(image.uri);
            }

            return null;
        }

        /**
         * Builds the target from link.url, resolved like an image path, and adds each condition as
         * a key=value pair in the map's iteration order. For example, url "/goods/show" with
         * {id=5, tab=intro} gives host + "/goods/show?id=5&tab=intro". Returns null when there is
         * no link.
         */
        public String getLinkUrl() {
            if (link != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(handleImgUrl(link.url));
                if (link.conditions != null) {
                    Set<Map.Entry<String, String>> entrySet = link.conditions.entrySet();
                    for (Map.Entry<String, String> entry : entrySet) {
                        // The builder is checked on every pass, so if link.url already holds a
                        // "?", even the first pair starts with "&".
                        if (sb.indexOf("?") < 0) {
                            sb.append("?");
                        } else {
                            sb.append("&");
                        }
                        sb.append(entry.getKey());
                        sb.append("=");
                        sb.append(entry.getValue());
                    }
                }
                return sb.toString();
            }
            return null;
        }

        /**
         * Returns LinkBean.Type (course, classroom, vip, url, openCourse), not the module Type;
         * gives null when there is no link.
         */
        public LinkBean.Type getLinkType() {
            if (link != null) {
                return link.type;
            }
            return null;
        }
    }

    /**
     * 广告
     */
    public static class Poster {
        public ImageBean image;
        public LinkBean link;
        public String responsive;
    }

    public static class ImageBean {
        public String uri;
        public String createdTime;
        public String size;
        public int id;
    }

    /**
     * A link as sent: a url, the query conditions that getLinkUrl appends, a LinkBean.Type and an
     * untyped target.
     */
    public static class LinkBean {
        public String url;

        /**
         * Nested in LinkBean and separate from DiscoverItemRes.Type; Gson matches JSON strings
         * against these constant names.
         */
        public enum Type {
            course, classroom, vip, url,
            openCourse;//公开课类型
        }

        /**
         * 类型
         */
        public Type type;
        public Map<String, String> conditions;

        public Object target;
    }

    /**
     * 课程和班级
     */
    public static class CourseClassRoom {
        public String title;
        /**
         * Read through getSort, which applies the same mapping as ItemBankExercise.getSort.
         */
        private String sort;
        /**
         * Resolves to DiscoverItemRes.Type, since CourseClassRoom declares no Type of its own.
         */
        public Type type;
        public int limit;
        public List<ItemsBean> items;
        public String sourceType;
        public int categoryId;
        public String lastDays;
        public String displayStyle;
        public SourceBean source;


        public String getSort() {
            if ("recommendedSeq".equals(this.sort)) {
                return "recommend";
            } else if ("-createdTime".equals(sort)) {
                return "new";
            } else if ("-studentNum".equals(sort)) {
                return "hot";
            }
            return "";
        }


        /**
         * One course or classroom entry, with price data in two forms and ids parsed on demand.
         */
        public static class ItemsBean {
            public int id;
            public String courseNum;
            public String rating;
            public String learnMode;
            public String courseSetTitle;
            public String noteNum;
            public String publishedTaskNum;
            public float price;
            public Price price2;
            public String hitNum;
            public String auditorNum;
            public String subtitle;
            public String updatedTime;
            public String displayedTitle;
            public List<?> audiences;
            public String maxRate;
            public String postNum;
            public String threadNum;
            public String taskNum;
            public String status;
            public String isDefault;
            public String title;
            public String largePicture;
            public String tryLookLength;
            public String parentId;
            public String isFree;
            public String compulsoryTaskNum;
            public String originPrice;
            public Price originPrice2;
            public String createdTime;
            public String ratingNum;
            public String watchLimit;
            public String expiryMode;
            public String expiryValue;
            public String recommended;
            public String recommendedSeq;
            public String buyExpiryTime;
            public String maxStudentNum;
            public String tryLookable;
            public String buyable;
            private String specsId;
            public String showable;
            private String goodsId;
            public String enableFinish;
            public LearningExpiryDateBean learningExpiryDate;
            public UserBean creator;
            public CourseSetBean courseSet;
            /**
             * This is CourseClassRoom.ImageBean, the sized variant, not the outer ImageBean with a
             * uri.
             */
            public ImageBean cover;
            public List<?> assistants;
            public Object headTeacher;
            public List<?> goals;
            public List<?> services;
            public List<UserBean> teachers;
            public CourseTaskBean lesson;
            public int studentNum;
            public int vipLevelId;
            public boolean hasCertificate;

            /**
             * Only null maps to 0; any other text, an empty string included, must parse as an int,
             * or Integer.parseInt throws NumberFormatException.
             */
            public int getGoodsId() {
                return goodsId != null ? Integer.parseInt(goodsId) : 0;
            }

            /**
             * Follows the same rule as getGoodsId, applied to specsId.
             */
            public int getSpecsId() {
                return specsId != null ? Integer.parseInt(specsId) : 0;
            }

            /**
             * Prefers the lesson's title; with no lesson it falls back to courseSetTitle, which
             * may itself be null.
             */
            public String getLessonTitle() {
                return lesson == null ? courseSetTitle : lesson.title;
            }


            public static class LearningExpiryDateBean {
                public boolean expired;
                public String expiryStartDate;
                public String expiryEndDate;
                public String expiryDays;
                public String expiryMode;
            }

            public static class UserBean {

                public String id;
                public String nickname;
                public String title;
                public String uuid;
                public ImageBean avatar;
            }

            public static class CourseSetBean {
                public int id;
                public String subtitle;
                public String discount;
                public String status;
                public Price maxCoursePrice2;
                public float maxCoursePrice;
                public float minCoursePrice;
                public String title;
                public String type;
                public Price minCoursePrice2;
                public String studentNum;
                public ImageBean cover;
            }


        }

        public static class SourceBean {
            public String sort;
            public String category;
            public String courseType;
        }


        /**
         * Shadows DiscoverItemRes.ImageBean for everything nested in CourseClassRoom, so the cover
         * and avatar fields there expect large, middle and small rather than a uri.
         */
        public static class ImageBean {
            public String large;
            public String middle;
            public String small;
        }

    }


    /**
     * 优惠卷
     */
    public static class Coupon {
        public String titleShow;
        public List<ItemsBean> items;

        public static class ItemsBean {
            public int id;
            public String type;
            public String prefix;
            public String code;
            public String rate;
            public String money;
            public String usedNum;
            public String status;
            public String createdTime;
            public Object description;
            public String token;
            /**
             * Sent as one object, or as a list of them, of which the first is read; an empty list
             * gives null.
             */
            @JsonAdapter(TargetDetail.Reader.class)
            public TargetDetail targetDetail;
            public String targetType;
            public String deadline;
            public String deadlineMode;
            public int fixedDay;
            public int unreceivedNum;
            public int generatedNum;
            private String name;
            /**
             * Starts at -1. Gson builds this class through its no-arg constructor, so the
             * initializer runs and -1 stays when the JSON has no viewStatus.
             */
            public int viewStatus = -1;
            /**
             * Has the same ItemsBean type, so one coupon record can hold another nested within it.
             */
            public ItemsBean currentUserCoupon;
            public Map<String, Object> target;

            public String getName() {
                return name;
            }

            public static class TargetDetail {
                public String numType;
                public String product;
                public List<HashMap<String, Object>> data;

                static class Reader implements JsonDeserializer<TargetDetail> {
                    @Override
                    public TargetDetail deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) {
                        if (json.isJsonArray()) {
                            JsonArray list = json.getAsJsonArray();
                            return list.size() == 0 ? null : context.deserialize(list.get(0), TargetDetail.class);
                        }
                        // A single object is read with Gson's default reflection.
                        return context.deserialize(json, TargetDetail.class);
                    }
                }
            }

        }
    }


    /**
     * 会员
     */
    public static class Vip {
        public String titleShow;
        public String sort;
        public String title;
        public List<ItemsBean> items;

        public static class ItemsBean {

            public int id;
            public String name;
            public String background;
            public String icon;
            public int seq;
            public String monthPrice;
            public String yearPrice;
            public Price monthPriceConvert;
            public Price yearPriceConvert;
            public String description;
            public String enabled;
            public String createdTime;
            // Kept as text: a level without such a count may send it empty.
            private String freeCourseNum;
            public String maxRate;
            private String freeClassroomNum;
            public String freeLearned;

            /**
             * An empty or missing count gives 0, and "3" gives 3.
             */
            public int getFreeCourseNum() {
                return !TextUtils.isEmpty(freeCourseNum) ? Integer.parseInt(freeCourseNum) : 0;
            }

            /**
             * Uses the same text-to-int rule as getFreeCourseNum; non-numeric text makes
             * Integer.parseInt throw NumberFormatException.
             */
            public int getFreeClassroomNum() {
                return !TextUtils.isEmpty(freeClassroomNum) ? Integer.parseInt(freeClassroomNum) : 0;
            }
        }
    }
}
