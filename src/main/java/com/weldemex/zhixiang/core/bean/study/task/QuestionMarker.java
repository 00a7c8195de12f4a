/*
 * Tracks question markers placed at set seconds of a media item and decides, from the reports
 * attached to each marker's questions, whether a marker still has to pop up and whether the player
 * may seek. Each QuestionMarker holds MarkerItem entries that pair an Item with an ItemReport and
 * a shown-first flag. setQuestionItemReport writes an incoming report onto both and sets the flag,
 * and isQuestionResponse, isPlayQuestionMarkerByMediaPosition and the static seek check read that
 * state back. The list builders hand out the same Item objects they mutate, so callers share state
 * with the markers.
 */
package com.weldemex.zhixiang.core.bean.study.task;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.QuestionReportStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionMarker implements Serializable {
    /**
     * Id and second are kept as strings; getId and getSecond parse them, return 0 when null and
     * throw NumberFormatException for non-numeric text.
     */
    private String id;
    private String second;
    private String mediaId;
    private List<MarkerItem> markerItems;


    /**
     * 根据课程打点 判断是否可以触发事件seek
     *
     * @param questionMarkers 课程打点
     */
    public static boolean getIsVideoSeekEnableByQuestionMarker(List<QuestionMarker> questionMarkers) {
        if (questionMarkers == null || questionMarkers.size() == 0) {
            return true;
        }
        // When every marker already has a report for each of its items, seeking is allowed even if
        // some answers are wrong.
        if (isFinishQuestionMarkerIsFirst(questionMarkers)) {
            return true;
        }


        // Otherwise every marker must pass isQuestionResponse, and a single failing marker blocks
        // seeking.
        for (QuestionMarker questionMarker: questionMarkers) {
            if(!questionMarker.isQuestionResponse()) {
                return false;
            }
        }

        return true;
    }

    /**
     * 所有打点是否都已有答题报告
     *
     * @param questionMarkers 课程打点
     */
    private static boolean isFinishQuestionMarkerIsFirst(List<QuestionMarker> questionMarkers) {
        if (questionMarkers == null || questionMarkers.size() == 0) {
            return true;
        }

        // Entries whose item is null are skipped, so a marker made only of such entries counts as
        // finished.
        for (QuestionMarker questionMarker: questionMarkers) {
            if(!questionMarker.isQuestionResponseHasItemReport()) {
                return false;
            }
        }

        return true;
    }

    public int getId() {
        return id != null ? Integer.parseInt(id) : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSecond() {
        return second != null ? Integer.parseInt(second) : 0;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public List<MarkerItem> getMarkerItems() {
        return markerItems;
    }

    public void setMarkerItems(List<MarkerItem> markerItems) {
        this.markerItems = markerItems;
    }


    /**
     * 获取所有题的列表并把isQuestionMakerMode设为true
     *
     * @return Item
     */
    public List<Item> getItemsByExerciseMode() {

        List<Item> items = new ArrayList<>();

        for (QuestionMarker.MarkerItem markerItem: getMarkerItems()) {

            // The item is flagged for marker mode and given its entry's report in place, so the
            // returned list holds the markers' own Item objects, not copies.
            Item item = markerItem.getItem();
            item.setQuestionMarkerMode(true);
            item.setItemReport(markerItem.getItemReport());

            items.add(markerItem.getItem());
        }
        return items;
    }


    /**
     * 排除是第一道，获取所有题的列表
     *
     * @return Item
     */
    public List<Item> getItemsByExerciseModeExcludeIsMarkShowIsFirst() {

        List<Item> items = new ArrayList<>();

        for (QuestionMarker.MarkerItem markerItem: getMarkerItems()) {

            // Entries already marked shown-first by setQuestionItemReport are left out.
            if (markerItem.isMarkerShowFirst()) {
                continue;
            }
            Item item = markerItem.getItem();
            item.setQuestionMarkerMode(true);
            item.setItemReport(markerItem.getItemReport());

            items.add(markerItem.getItem());
        }

        return items;
    }


    /**
     * 未回答和回答错误的
     *
     * @return Item
     */
    public List<Item> getItemsByExcludeIsResponseItem() {

        List<Item> items = new ArrayList<>();

        for(Item item: getItemsByExerciseModeExcludeIsMarkShowIsFirst()) {
            // Keeps only items whose report has no itemId or has at least one wrong question
            // report; for example, an item whose report has an itemId and only right answers is
            // dropped.
            if (item.getItemReport().getItemId() != null && !getItemQuestionReportHasWrong(item)) {
                continue;
            }

            // Result display is switched off on each item that is kept.
            item.setShowResult(false);
            items.add(item);
        }

        return items;
    }


    /**
     * Finds the entry whose item id equals the given item's id and builds its response; with no
     * break the last match wins, and with no match a new empty MarkerItemResponse is returned.
     */
    public MarkerItemResponse getResponseItemByItem(Item item) {

        MarkerItemResponse markerItemResponse = new MarkerItemResponse();

        for (QuestionMarker.MarkerItem markerItem : getMarkerItems()) {
            if(StringUtils.equals(markerItem.getItem().getId(), item.getId())) {
                markerItemResponse = markerItem.getMarkerItemResponse();
            }
        }

        return markerItemResponse;
    }

    /**
     * 判断某一个打点是否可以seek 当前课程打点
     */
    public boolean isQuestionResponse() {

        for (QuestionMarker.MarkerItem markerItem: getMarkerItems()) {

            // Entries are checked in list order: reaching a non-null item marked shown-first
            // accepts the whole marker, but an earlier entry without a report itemId or with a
            // wrong answer rejects it first.
            if(markerItem.getItem() != null && markerItem.isMarkerShowFirst()) {
                return true;
            }

            if(markerItem.getItem() != null && markerItem.getItemReport().getItemId() == null) {
                return false;
            }

            if (getItemQuestionReportHasWrong(markerItem.getItem())) {
                return false;
            }
        }
        // An empty entry list also counts as responded.
        return true;
    }


    /**
     * Weaker than isQuestionResponse: it only asks that every non-null item has a report with an
     * itemId, and it ignores wrong answers and the shown-first flag.
     */
    public boolean isQuestionResponseHasItemReport() {

        for (QuestionMarker.MarkerItem markerItem: getMarkerItems()) {
            if(markerItem.getItem() != null && markerItem.getItemReport().getItemId() == null) {
                return false;
            }
        }
        return true;

    }


    private boolean getItemQuestionReportHasWrong(Item questionItem) {

        // A null item, report or question report list counts as having no wrong answer.
        if (questionItem != null && questionItem.getItemReport() != null && questionItem.getItemReport().getQuestionReports() != null) {
            for (QuestionReport questionReport : questionItem.getItemReport().getQuestionReports()){
                if (questionReport.getStatus() == QuestionReportStatus.wrong) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 设置问题的报告 以及某一个问题是否已经显示过
     */
    public void setQuestionItemReport(ItemReport itemReport) {

        for (QuestionMarker.MarkerItem markerItem: getMarkerItems()) {

            // Matches by item id and puts the report on both the Item and the entry so getItem and
            // getItemReport agree; the shown-first flag then lets isQuestionResponse accept this
            // marker.
            if (markerItem.getItem() != null && StringUtils.equals(itemReport.getItemId(), markerItem.getItem().getId())) {
                markerItem.getItem().setItemReport(itemReport);
                markerItem.setItemReport(itemReport);
                markerItem.setMarkerShowFirst(true);
            }
        }
    }

    public boolean isPlayQuestionMarkerByMediaPosition(int mediaPosition) {
        // A marker that already counts as responded does not play again.
        if (isQuestionResponse()) {
            return false;
        }

        // Integer division truncates before rounding, so 65900 becomes 65 and a marker at second
        // 65 plays once the position reaches 65000.
        int videoSeconds = Math.round(mediaPosition / 1000);

        if (getSecond() <= videoSeconds) {
            return true;
        }

        return false;
    }

    /**
     * One question slot in a marker; item_report is the report that getItem copies onto the item.
     */
    public static class MarkerItem implements Serializable {
        private String id;
        private Item item;
        private ItemReport item_report;
        /**
         * Set by setQuestionItemReport once a report for this item arrives; isQuestionResponse and
         * the exclude-first list read it.
         */
        private boolean isMarkerShowFirst;

        private MarkerItemResponse markerItemResponse;


        public int getId() {
            return id != null ? Integer.parseInt(id) : 0;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Item getItem() {
            // This getter has a side effect: when the report has an itemId it is copied onto the
            // item on every call. item_report must be set whenever item is, because its itemId is
            // read here.
            if (item != null && getItemReport().getItemId() != null) {
                item.setItemReport(getItemReport());
            }

            return item;
        }

        public void setItem(Item item) {
            this.item = item;
        }

        public ItemReport getItemReport() {
            return item_report;
        }

        public void setItemReport(ItemReport item_report) {
            this.item_report = item_report;
        }


        public MarkerItemResponse getMarkerItemResponse() {

            // Builds a fresh response on each call from this entry's raw id and the item's
            // response, and keeps it in markerItemResponse.
            MarkerItemResponse markerItemResponse = new MarkerItemResponse();
            markerItemResponse.setMarkerItemId(id);
            markerItemResponse.setItemResponse(getItem().getItemResponse());
            this.markerItemResponse = markerItemResponse;

            return markerItemResponse;
        }

        public boolean isMarkerShowFirst() {
            return isMarkerShowFirst;
        }

        public void setMarkerShowFirst(boolean markerShowFirst) {
            isMarkerShowFirst = markerShowFirst;
        }
    }
}
