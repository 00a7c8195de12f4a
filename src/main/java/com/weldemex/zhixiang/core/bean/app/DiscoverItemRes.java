/*
 * Models one module of a configurable page as parsed from JSON: the type enum names the module
 * kind and, through getItemType, a list row type, while per-kind fields and an untyped data slot
 * sit side by side for its content. Nested classes mirror each kind's JSON, such as banners,
 * course and classroom lists, coupons, VIP items, posters, image-text menus, item-bank exercises
 * and information entries. Image and link URIs are made absolute by handleImgUrl, which prefixes
 * WeldemexApp.app.host. The coupon targetDetail field goes through a custom Gson deserializer that
 * accepts either an object or an array.
 */
package com.weldemex.zhixiang.core.bean.app;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverItemRes {

    /**
     * Null when the JSON has no type or names no constant, since Gson maps unknown enum names to
     * null; getItemType then yields -1.
     */
    public Type type;

    /**
     * Raw text kept apart from type and never read by the methods here.
     */
    public String moduleType;

    /**
     * Nothing in this class ties these per-kind fields to type; code that fills or reads them must
     * pick the one matching the module kind.
     */
    public List<Banner> mBanner;

    public Vip mVip;

    public Coupon mCoupon;

    //广告
    public Poster mPoster;

    //课程，班级
    public CourseClassroom mCourseClassroom;

    //图文快捷导航
    public List<ImageTextMenuBean> mImageTextMenuBeans;

    //题库练习
    public ItemBankExercise mExercises;

    //资讯
    public List<Information> mInformations;

    //数据，其以抽象泛型进行传输
    public Object data;

    /**
     * For example, course_list gives 2 and open_course_list gives 7; the -1 for a null type cannot
     * clash, because every index lies between 1 and 11.
     */
    public int getItemType() {
        if (type == null) {
            return -1;
        }
        return type.index;
    }

    /**
     * Constant names are the accepted JSON values, while index is the stable number; use index
     * rather than ordinal(), since the declaration order does not follow it.
     */
    public enum Type {
        //1.轮播图，2.课程，3.班级，4.优惠券，5.广告，6.会员，7.公开课，8.图文导航，9.题库练习,10.公告,11.资讯
        slide_show("轮播图", 1),
        course_list("课程", 2),
        classroom_list("班级", 3),
        coupon("优惠卷", 4),
        poster("广告", 5),
        vip("会员", 6),
        graphic_navigation("图文导航", 8),
        item_bank_exercise("题库练习", 9),
        /**
         * Declared ninth, so ordinal() is 8, yet its index is 7; item_bank_exercise just above has
         * ordinal 7 and index 9.
         */
        open_course_list("公开课", 7),
        announcement("公告", 10),
        information("资讯",11);

        Type(String typeName, int index) {
            this.typeName = typeName;
            this.index = index;
        }

        public String typeName;
        public int index;

        /**
         * Linear scan over values(): 7 returns the name paired with open_course_list, while an
         * unknown index such as 0 or 12 returns null, so callers must allow for null.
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
     * Entry for the banner library: extending SimpleBannerInfo lets the banner view fetch the
     * picture through getXBannerUrl.
     */
    public static class Banner extends SimpleBannerInfo {
        public String title;
        public ImageBean image;
        public LinkBean link;

        /**
         * Null when image is missing; otherwise image.uri resolved by handleImgUrl, which also
         * passes a null uri through as null.
         */
        public String getImgUrl() {
            if (image != null) {
                return handleImgUrl(image.uri);
            }
            return null;
        }

        /**
         * The banner library's picture hook; returns the same resolved string as getImgUrl, null
         * included.
         */
        @Override
        public Object getXBannerUrl() {
            return getImgUrl();
        }
    }

    /**
     * A separate Type enum lives inside, so within this class Type means LinkBean.Type, not the
     * module enum above.
     */
    public static class LinkBean {
        public Type type;
        public String url;
        /**
         * Untyped, so Gson fills it with maps, lists, strings, booleans or Double numbers
         * depending on the JSON.
         */
        public Object target;
        /**
         * ImageTextMenuBean.getLinkUrl turns these pairs into query parameters, in the map's own
         * iteration order.
         */
        public Map<String, String> conditions;

        public enum Type {
            //课程，班级，会员，链接，公开课，题库练习，自定义链接
            course, classroom, vip, url, openCourse, questionBank, customLink
        }
    }

    /**
     * Image record resolved through its uri. It is distinct from CourseClassroom.ImageBean, which
     * carries size strings instead and is the one used by the classes nested in CourseClassroom.
     */
    public static class ImageBean {
        public String uri;
        public String size;
        public int id;
        public String createdTime;
    }

    /**
     * Item-bank block settings plus its items; sort and categoryId are private and reached only
     * through the getters, which is where categoryId's text becomes a number.
     */
    public static class ItemBankExercise {
        public String displayStyle;//显示风格
        public String sourceType;//数据来源
        private String sort;//排序方式
        private String categoryId;//分类
        public String lastDays;//最近n天
        public String limit;//条数
        public List<ItemBankExercisesProject> items;
        public String title;

        public String getSort() {
            return sort;
        }

        /**
         * "12" gives 12, while null and "" give 0; other non-numeric text makes Integer.parseInt
         * throw NumberFormatException.
         */
        public int getCategoryId() {
            if (categoryId != null && !categoryId.isEmpty()) {
                return Integer.parseInt(categoryId);
            }
            return 0;
        }

        /**
         * Accepts the raw text; null and "" both read back as 0 through getCategoryId.
         */
        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }

    /**
     * 课程，班级
     */
    public static class CourseClassroom {
        /**
         * displayStyle : threeColumn
         * categoryId : 0
         * items : []
         * lastDays : 0
         * limit : 0
         * sort : byStudent
         * sourceType : byManual
         * title : eeftret
         * type : course
         */

        public String displayStyle;
        /**
         * Unlike in ItemBankExercise, categoryId and limit are ints, so Gson parses them directly
         * and a missing key leaves 0.
         */
        public int categoryId;
        public String lastDays;
        public int limit;
        /**
         * Private with only a getter, so its value arrives solely through deserialization.
         */
        private String sort;//排序方式
        public String sourceType;//数据来源(自动/手动)
        public String title;
        public Type type;
        public List<ItemsBean> items;
        public SourceBean source;

        public String getSort() {
            return sort;
        }

        /**
         * Declared inside CourseClassroom, it shadows the outer ImageBean here, so cover, avatar
         * and the other ImageBean fields of the nested classes take this size-string shape, not
         * the uri one.
         */
        public static class ImageBean {
            /**
             * small : fc820ec6be.png
             * middle : f8801b9db0.png
             * large : b020bde00e.png
             */

            public String large;
            public String middle;
            public String small;
        }

        /**
         * One course or classroom entry; most counts and flags that look numeric in the sample are
         * held as strings, while id, vipLevelId, studentNum and price parse as numbers.
         */
        public static class ItemsBean {
            /**
             * id : 94
             * title : 课题课题课题课题课题课题课题课题课题
             * subtitle : 搜索关键词搜索关键词搜索关键词
             * status : closed
             * categoryId : 0
             * tags : []
             * watchLimit : 0
             * tagIds : []
             * rating : 0.0
             * ratingNum : 0
             * vipLevelId : 1
             * studentNum : 2
             * learningExpiryDate : {"expiryMode":"forever","expiryStartDate":"","expiryEndDate":"","expiryDays":"","expired":false}
             * noteNum : 0
             * parentId : 0
             * buyable : 0
             * buyExpiryTime : 0
             * showable : 0
             * expiryMode : days
             * expiryValue : 2
             * maxRate : 0
             * publishedTaskNum : 0
             * isDefault : 0
             * creator : {"id":"2","avatar":{"large":"fe894bb2f3.png","middle":"fe894bb2f3.png","small":"fe894bb2f3.png"},"uuid":"","nickname":"","title":""}
             * createdTime : 1626074140
             * teachers : []
             * audiences : []
             * goals : []
             * services : []
             * courseNum : 0
             * cover : {"small":"fc820ec6be.png","middle":"f8801b9db0.png","large":"b020bde00e.png"}
             * parentTitle : 课程标题
             * price : 1.00
             * vipLevel : [{"levelId":1,"price":1,"originPrice":1.01}]
             * discount : []
             * vipDiscount : [{"discount":"3","saving":"12.00"}]
             * learnMode : freeMode
             * hitNum : 0
             * isFree : 0
             * courseType : live
             * specsId : 0
             * maxStudentNum : 0
             * summary : 中国侦探加快发阿尽快发分开发放反馈给反馈给分公司的各公司告诉对方各位客户告诉对方各位客户发分公司的各地分公司的地方各位客户更别扭Gwo
             * taskNum : 1
             * vipLevelBuy : 0
             * tryLookable : 0
             * tryLookLength : 0
             * rewardRate : 1.00
             * recommended : 0
             * recommendedSeq : 0
             * recommendedTime : 0
             * largePicture : vcvxcvxcv
             * discountId : 0
             * compulsoryTaskNum : 0
             * hasCertificate : false
             * updatedTime : 0
             * threadNum : 0
             * postNum : 0
             * originPrice2 : {"price":"1"}
             * auditorNum : 2
             * price2 : {"price":"1.00","currencyName":"元","currencySign":"￥","vipLevel":[{"levelId":"1","price":"1.00","originPrice":"1.01"}],"discount":[],"vipDiscount":[{"discount":"3","saving":"12.00"}]}
             * assistants : []
             * displayedTitle : 课题课题课题课题课题课题课题课题课题
             * courseSet : {"id":"92","title":"课程标题","subtitle":"老待定","status":"published","maxRate":"0","price":"1.00","originPrice":"1.01","type":"public","discount":"3","minCoursePrice":"1.01","maxCoursePrice":"1.01","minCoursePrice2":{"price":"1.01","currencyName":"元","currencySign":"￥","vipLevel":[{"levelId":"1","price":"1.01","originPrice":"1.01"}],"discount":[],"vipDiscount":[{"discount":"3","saving":"12.00"}]},"maxCoursePrice2":{"price":"1.01","currencyName":"元","currencySign":"￥","vipLevel":[{"levelId":"1","price":"1.01","originPrice":"1.01"}],"discount":[],"vipDiscount":[{"discount":"3","saving":"12.00"}]},"studentNum":"0","cover":{"small":"fc820ec6be.png","middle":"f8801b9db0.png","large":"b020bde00e.png"}}
             */

            public int id;
            public String title;
            public String subtitle;
            public String status;
            public String watchLimit;
            public String rating;
            public String ratingNum;
            public int vipLevelId;
            public int studentNum;
            public LearningExpiryDateBean learningExpiryDate;
            public String noteNum;
            public String parentId;
            public String buyable;
            public String buyExpiryTime;
            public String showable;
            public String expiryMode;
            public String expiryValue;
            public String maxRate;
            public String publishedTaskNum;
            public String isDefault;
            public UserBean creator;
            public String createdTime;
            public List<UserBean> teachers;
            public List<?> audiences;
            public List<?> goals;
            public List<?> services;
            public String courseNum;
            public ImageBean cover;
            /**
             * price is a plain float, while price2 and originPrice2 carry Price objects and
             * originPrice stays text.
             */
            public float price;
            public String learnMode;
            public String hitNum;
            public String isFree;
            public String enableFinish;
            public String maxStudentNum;
            public String taskNum;
            public String tryLookable;
            public String tryLookLength;
            public String recommended;
            public String recommendedSeq;
            public String largePicture;
            public String compulsoryTaskNum;
            public boolean hasCertificate;
            public String updatedTime;
            public String threadNum;
            public String postNum;
            public String originPrice;
            public Price originPrice2;
            public String auditorNum;
            public Price price2;
            public List<?> assistants;
            /**
             * Untyped, so Gson fills it with a map, a list or a primitive as the JSON dictates.
             */
            public Object headTeacher;
            public String displayedTitle;
            public CourseSetBean courseSet;
            public String courseSetTitle;
            public CourseTaskBean lesson;//直播、录播时有值，其他值为空
            private String videoMaxLevel;//录播最大支持清晰度
            private String liveStatus;//直播状态：（未开始 ready）、（直播中 living）、（已结束 end）
            private String goodsId;//用来获取规格id的一个数据
            private String specsId;//规格id

            /**
             * "15" gives 15 and null gives 0; only null is checked, so "" or other non-numeric
             * text makes Integer.parseInt throw NumberFormatException.
             */
            public int getGoodsId() {
                if (goodsId != null) {
                    return Integer.parseInt(goodsId);
                }
                return 0;
            }

            /**
             * Same conversion as getGoodsId, applied to specsId.
             */
            public int getSpecsId() {
                if (specsId != null) {
                    return Integer.parseInt(specsId);
                }
                return 0;
            }

            public String getLiveStatus() {
                return liveStatus;
            }

            public String getVideoMaxLevel() {
                return videoMaxLevel;
            }

            // 没有课时时使用课程标题
            public String getLessonTitle() {
                if (lesson == null) {
                    return courseSetTitle;
                }
                return lesson.title;
            }

            /**
             * Expiry settings as text fields plus a boolean expired flag; the sample leaves all
             * dates and days empty.
             */
            public static class LearningExpiryDateBean {
                /**
                 * expiryMode : forever
                 * expiryStartDate :
                 * expiryEndDate :
                 * expiryDays :
                 * expired : false
                 */

                public String expiryMode;
                public String expiryStartDate;
                public String expiryEndDate;
                public String expiryDays;
                public boolean expired;
            }

            /**
             * Course-set summary whose min and max prices come twice, as floats and as Price
             * objects, and whose cover uses the size-string ImageBean.
             */
            public static class CourseSetBean {
                /**
                 * id : 92
                 * title : 课程标题
                 * subtitle : 老待定
                 * status : published
                 * maxRate : 0
                 * price : 1.00
                 * originPrice : 1.01
                 * type : public
                 * discount : 3
                 * minCoursePrice : 1.01
                 * maxCoursePrice : 1.01
                 * minCoursePrice2 : {"price":"1.01","currencyName":"元","currencySign":"￥","vipLevel":[{"levelId":"1","price":"1.01","originPrice":"1.01"}],"discount":[],"vipDiscount":[{"discount":"3","saving":"12.00"}]}
                 * maxCoursePrice2 : {"price":"1.01","currencyName":"元","currencySign":"￥","vipLevel":[{"levelId":"1","price":"1.01","originPrice":"1.01"}],"discount":[],"vipDiscount":[{"discount":"3","saving":"12.00"}]}
                 * studentNum : 0
                 * cover : {"small":"fc820ec6be.png","middle":"f8801b9db0.png","large":"b020bde00e.png"}
                 */

                public int id;
                public String title;
                public String subtitle;
                public String status;
                public String type;
                public String discount;
                public float minCoursePrice;
                public float maxCoursePrice;
                public Price minCoursePrice2;
                public Price maxCoursePrice2;
                public String studentNum;
                public ImageBean cover;
            }

            /**
             * Shape shared by creator and teachers; id is text here, unlike ItemsBean.id, and
             * avatar uses the size-string ImageBean.
             */
            public static class UserBean {
                /**
                 * id : 2
                 * avatar : {"large":"fe894bb2f3.png","middle":"fe894bb2f3.png","small":"fe894bb2f3.png"}
                 * uuid :
                 * nickname :
                 * title :
                 */

                public String id;
                public ImageBean avatar;
                public String uuid;
                public String nickname;
                public String title;
            }


        }

        /**
         * Source settings kept entirely as strings.
         */
        public static class SourceBean {
            /**
             * category : 0
             * courseType : normal
             * sort : byStudent
             */

            public String category;
            public String courseType;
            public String sort;
        }
    }

    /**
     * VIP block: display and plain titles, a sort setting, and items whose prices arrive both as
     * raw strings and as converted Price objects.
     */
    public static class Vip {
        /**
         * titleShow : 会员
         * title : title
         * sort : 排序方式
         * items : [{"id":1,"name":"名称","freeCourseNum":"","freeClassroomNum":"","freeLearned":"1","maxRate":"30","enabled":"1","monthPrice":"25.00","yearPrice":"250.00","seq":1,"icon":"","background":"","description":"描述","createdTime":"1000","monthPriceConvert":{"price":"25.00","currencyName":"元","currencySign":"¥"},"yearPriceConvert":{"price":"250.00","currencyName":"元","currencySign":"¥"}}]
         */

        public String titleShow;
        public String title;
        public String sort;
        public List<ItemsBean> items;

        public static class ItemsBean {
            /**
             * id : 1
             * name : 名称
             * freeCourseNum :
             * freeClassroomNum :
             * freeLearned : 1
             * maxRate : 30
             * enabled : 1
             * monthPrice : 25.00
             * yearPrice : 250.00
             * seq : 1
             * icon :
             * background :
             * description : 描述
             * createdTime : 1000
             * monthPriceConvert : {"price":"25.00","currencyName":"元","currencySign":"¥"}
             * yearPriceConvert : {"price":"250.00","currencyName":"元","currencySign":"¥"}
             */

            public int id;
            public String name;
            // Text, as the sample above sends them: empty when the level has no such count.
            private String freeCourseNum;
            private String freeClassroomNum;
            public String freeLearned;
            public String maxRate;
            public String enabled;
            public String monthPrice;
            public String yearPrice;
            public int seq;
            public String icon;
            public String background;
            public String description;
            public String createdTime;
            public Price monthPriceConvert;
            public Price yearPriceConvert;

            /**
             * An empty or missing count gives 0, and "3" gives 3.
             */
            public int getFreeCourseNum() {
                return !TextUtils.isEmpty(freeCourseNum) ? Integer.parseInt(freeCourseNum) : 0;
            }

            /**
             * TextUtils.isEmpty treats null and "" alike, giving 0; any other non-numeric text,
             * such as "x", makes Integer.parseInt throw NumberFormatException.
             */
            public int getFreeClassroomNum() {
                return !TextUtils.isEmpty(freeClassroomNum) ? Integer.parseInt(freeClassroomNum) : 0;
            }
        }
    }

    /**
     * Coupon block: a display title and the coupon items.
     */
    public static class Coupon {

        public String titleShow;

        public List<ItemsBean> items;

        /**
         * One coupon record; currentUserCoupon nests the same type, so a coupon can hold another,
         * and name is private behind getName.
         */
        public static class ItemsBean {
            /**
             * code : dsafdsaf
             * type : minus
             * status : received
             * deadlineMode : date
             * fixedDay : 0
             * generatedNum : 0
             * unreceivedNum : 1
             * usedNum : 0
             * money : 10
             * rate :
             * deadline : 1627833127
             * createdTime : 1627747389
             * token :
             * targetType : classroom
             * priorCoupon :
             * target : {"type":"classroom","paid":"0","visible":"0","ids":[72]}
             * description :
             * prefix :
             * id : 10
             * targetDetail : [{"product":"????????????????????????","data":[{"title":"","id":"50"}],"numType":"classroom"},{"product":"email","data":[{"nickname":"","id":"2"}],"numType":"user"}]
             */

            private String name;
            public String code;
            public String type;
            public String status;
            public String deadlineMode;
            public int fixedDay;
            public int generatedNum;
            public int unreceivedNum;
            public String usedNum;
            public String money;
            public String rate;
            public String deadline;
            public String createdTime;
            public String token;
            public String targetType;
            /**
             * Values are untyped, so Gson turns JSON numbers into Double; an ids list like [72]
             * reads back as 72.0.
             */
            public Map<String, Object> target;
            public Object description;
            public String prefix;
            public int id;
            /**
             * Sent as one object, or as a list of them as in the sample above, of which the first
             * is read; an empty list gives null.
             */
            @JsonAdapter(TargetDetail.Reader.class)
            public TargetDetail targetDetail;
            public ItemsBean currentUserCoupon;
            /**
             * Gson builds ItemsBean through its no-argument constructor, so this stays -1 whenever
             * the JSON has no viewStatus, including in currentUserCoupon.
             */
            public int viewStatus = -1;

            public String getName() {
                return name;
            }

            /**
             * Target record of a product string, a list of maps and a numType.
             */
            public static class TargetDetail {
                public String product;
                /**
                 * Map values are untyped, so JSON numbers in them arrive as Double, while quoted
                 * ids stay strings.
                 */
                public List<HashMap<String, Object>> data;
                public String numType;

                static class Reader implements JsonDeserializer<TargetDetail> {
                    @Override
                    public TargetDetail deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) {
                        if (json.isJsonArray()) {
                            JsonArray list = json.getAsJsonArray();
                            return list.size() == 0 ? null : context.deserialize(list.get(0), TargetDetail.class);
                        }
                        return context.deserialize(json, TargetDetail.class);
                    }
                }
            }
        }
    }

    /**
     * Block of an image, a link and a responsive setting kept as text.
     */
    public static class Poster {

        public String responsive;

        public ImageBean image;

        public LinkBean link;
    }

    /**
     * Puts WeldemexApp.app.host in front of any non-empty URL that does not start with "http".
     * "https" URLs therefore pass through unchanged, and so do null and "". For example,
     * "/files/a.png" becomes host + "/files/a.png"; the host is not given a slash.
     */
    public static String handleImgUrl(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
            return WeldemexApp.app.host + imgUrl;
        }
        return imgUrl;
    }

    /**
     * 图文快捷导航
     */
    public static class ImageTextMenuBean {

        public ImageBean image;

        public LinkBean link;

        public String title;

        /**
         * A separate string that none of these getters read; getLinkUrl builds only from link.
         */
        public String customLink;


        /**
         * Same resolution as Banner.getImgUrl: null without an image, otherwise the uri through
         * handleImgUrl.
         */
        public String getImgUrl() {
            if (image != null) {
                return handleImgUrl(image.uri);
            }
            return null;
        }

        /**
         * Example: url "/a" with conditions {id=5, t=x} gives host + "/a?id=5&t=x", while a url
         * already holding "?" gets "&" before its first pair. Keys and values are appended without
         * URL encoding, and the result is null when link is null.
         */
        public String getLinkUrl() {
            if (link != null) {
                StringBuilder imgUrl = new StringBuilder();
                imgUrl.append(handleImgUrl(link.url));
                // 把条件作为查询参数拼接到链接后
                if (link.conditions != null) {
                    for (Map.Entry<String, String> entry : link.conditions.entrySet()) {
                        // The check repeats for each pair, so only the first pair added to a url
                        // without "?" gets "?"; every later one finds it and gets "&".
                        if (imgUrl.indexOf("?") < 0) {
                            imgUrl.append("?");
                        } else {
                            imgUrl.append("&");
                        }
                        imgUrl.append(entry.getKey()).append("=").append(entry.getValue());
                    }
                }
                return imgUrl.toString();
            }
            return null;
        }

        /**
         * Null both when link is missing and when link.type is null, so callers cannot tell the
         * two apart.
         */
        public LinkBean.Type getLinkType() {
            if (link != null) {
                return link.type;
            }
            return null;
        }
    }

    /**
     * 资讯
     */
    public static class Information {
        public String id;
        public String title;
        public String body;
    }
}
