/*
 * Contract for item-card UI events: favoriting, opening the camera or album, image gallery
 * preview, AI answer creation, review, submit and video playback. Every method has an empty
 * default body, so an implementer overrides only the events it handles and the rest do nothing.
 */
package com.weldemex.itemcard.rxbus.listener;

import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.rxbus.HandleResult;

import java.util.Map;

public interface ReceiverEventListener {

    default void onFavoriteQuestion(HandleResult result) {
    }

    default void onOpenCamera(CallBackListener listener) {
    }

    default void onOpenAlbum(CallBackListener listener) {
    }

    default void openImageGallery(int position, CallBackListener<Map<String, String>> listener) {
    }

    default void onCreateAIAnswer(String questionId, String html, CallBackListener<String> listener) {
    }

    default void review(AssessmentSingleAnswer answer, CallBackListener listener) {
    }

    default void submit(AssessmentSingleAnswer answer, CallBackListener listener) {

    }

    default void onPlayVideo(String videoUrl, String coverUrl, CallBackListener listener) {

    }

}
