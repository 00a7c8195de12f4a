/*
 * Uploads an image file as a multipart request through FileUploader and turns the server's JSON
 * reply into a result for the caller's listener. uploadImage takes the server base from shared
 * preferences and adds either an imageKey parameter or siteId with an optional size spec, then
 * posts asynchronously. Its wrapping listener forwards progress and checks each reply with
 * isUploadOK. In imageKey mode it calls parse and builds a download URL from the reply's data
 * field. getSpecs derives the size spec.
 */
package com.gensee.glivesdk.upload;

import com.gensee.common.RTSharedPref;
import com.gensee.net.AbsHandler;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.upload.FileUploader;

import java.io.File;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadHelper {
    private static final String TAG = "ImageUploadHelper";
    private static final String PIC_SVR = "http://203.0.113.30:8090/media-storage-service";
    private static final String UPLOAD_API = "/info/upload/deal";
    private static final String DOWNLOAD_IMAGE_KEY_PREFIX = "/info/download/doc";
    private static final String UPLOAD_IMAGEKEY_API = "/info/upload/doc";
    private static final String UPLOAD_URL = PIC_SVR + UPLOAD_API;
    private static final String UPLOAD_URL_IMAGE_KEY = PIC_SVR + UPLOAD_IMAGEKEY_API;
    private static final String IMAGE_KEY_PREFIX = PIC_SVR + DOWNLOAD_IMAGE_KEY_PREFIX;

    /**
     * Returns true only when the reply parses as a JSON object whose code field is 0; a reply that
     * does not parse gives false.
     */
    public static boolean isUploadOK(String json) {
        JSONObject jsonObject = AbsHandler.converToJson(json);
        if (jsonObject != null) {
            if (AbsHandler.getJsonInt(jsonObject, "code") == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the reply does not parse, otherwise a bean with code, message and the raw
     * data string. If data is itself a JSON array, the first element becomes thumbUrl and the last
     * becomes originalUrl, and middle elements are skipped. With a single element only thumbUrl is
     * set.
     */
    public static UploadResultBean parse(String json) {
        UploadResultBean resultBean = null;
        JSONObject jsonObject = AbsHandler.converToJson(json);
        if (jsonObject != null) {
            int code = AbsHandler.getJsonInt(jsonObject, "code");
            String message = AbsHandler.getJsonString(jsonObject, "message");
            String data = AbsHandler.getJsonString(jsonObject, "data");
            resultBean = new UploadResultBean(code, message);
            resultBean. data = data;
            JSONArray dataArr = AbsHandler.getJsonArray(data);
            if (dataArr != null) {
                for (int i = 0; i < dataArr.length(); i++) {
                    try {
                        String url = dataArr.getString(i);
                        if (i == 0) {
                            resultBean.thumbUrl = url;
                        } else if (i == (dataArr.length() - 1)) {
                            resultBean.originalUrl = url;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return resultBean;
    }

    /**
     * 采用imageKey方式上传图片
     */
    public void uploadImageByImageKey(File imageFileOrigin, FileUploader.OnUploadListener listener) {
        // Width and height of 0 are passed because the imageKey branch of uploadImage never builds
        // a size spec.
        uploadImage(true, imageFileOrigin, 0, 0, listener);
    }

    /**
     * 上传图片；isImageKey 为 true 时按 imageKey 方式上传，否则按 siteId 和 specs 上传
     */
    public void uploadImage(final boolean isImageKey, File imageFileOrigin, int originalWidth, int originalHeight, final FileUploader.OnUploadListener listener) {
        // siteId falls back to 0 and the server base to PIC_SVR when the preferences hold no
        // value; the same picSvr serves both the upload URL and the download URL built later.
        int siteId = RTSharedPref.getIns().getInt("site.id", 0);
        String picSvr = RTSharedPref.getIns().getString("pic.server.address", PIC_SVR);
        GenseeLog.i(TAG, "start uploadImage image path=" + imageFileOrigin.getAbsolutePath() + ",siteId=" + siteId);
        FileUploader fileUploader = new FileUploader()
                .addImageFile("file", imageFileOrigin);

        // A new random key is made on every call but sent only in imageKey mode; the download URL
        // is built from the reply's data field, not from this value.
        final String imageKey = UUID.randomUUID().toString();
        if (isImageKey) {
            fileUploader.addParam("imageKey", imageKey);
        } else {
            // A site id of 0 is sent as an empty string rather than "0".
            fileUploader.addParam("siteId", siteId == 0 ? "" : String.valueOf(siteId));
            // The spec is added only when both dimensions are positive; otherwise siteId is sent
            // alone.
            if (originalWidth > 0 && originalHeight > 0) {
                String specs = getSpecs(originalWidth, originalHeight);
                fileUploader.addParam("specs", specs); // 宽，高，质量，裁剪
            }
        }
        fileUploader.setUploadListener(new FileUploader.OnUploadListener() {

            @Override
            public void onProgress(long progress, long total) {
                if (null != listener) {
                    listener.onProgress(progress, total);
                }
            }

            @Override
            public void onUpload(String url) {
                GenseeLog.i(TAG, "uploadImage onUpload result=" + url);
                // The string given to onUpload is the server reply, read here as JSON. In imageKey
                // mode the listener gets picSvr plus the download path with the reply's data as
                // the imageKey query value. Otherwise it gets the reply unchanged. A code other
                // than 0 becomes onFail.
                if (isUploadOK(url)) {
                    if (null != listener) {
                        if (isImageKey) {
                            // parse cannot return null here, because isUploadOK has already
                            // required the reply to parse.
                            UploadResultBean resultBean = parse(url);
                            url = picSvr + DOWNLOAD_IMAGE_KEY_PREFIX + "?imageKey=" + resultBean.data;
                        }
                        listener.onUpload(url);
                    }
                } else {
                    if (null != listener) {
                        listener.onFail();
                    }
                }
            }

            @Override
            public void onFail() {
                GenseeLog.w(TAG, "uploadImage onFail!!");
                if (null != listener) {
                    listener.onFail();
                }
            }
        });
        fileUploader.asynUpload(picSvr + (isImageKey ? UPLOAD_IMAGEKEY_API : UPLOAD_API));

    }

    /**
     * 规则如下：将图片按照比例缩小，最大边不会超过 120px
     * specs：宽，高，质量，裁剪
     * 如：原图比例为1:2，原图：宽120px x 高240px
     * 输出图：宽60px x 高120px
     */
    private String getSpecs(int originalWidth, int originalHeight) {
        GenseeLog.i(TAG, "getSpecs start, original w =" + originalWidth + ",h=" + originalHeight);
        // ratio compares the longer edge with 120. For 300x200 it is 2.5, so the int casts give
        // 120 and 80 and the spec is "120,80,100,0".
        float ratio = (float) (Math.max(originalWidth, originalHeight)) / 120f;
        StringBuilder stringBuilder = new StringBuilder();
        // Images whose longer edge is 120 or less are not enlarged: 100x50 gives a ratio of about
        // 0.83 and the spec "100,50,100,0".
        if (ratio > 1f) {
            int w = (int) (originalWidth / ratio);
            int h = (int) (originalHeight / ratio);
            stringBuilder.append(w).append(",")
                    .append(h).append(",")
                    .append("100").append(",")
                    .append("0");
        } else {
            stringBuilder.append(originalWidth).append(",")
                    .append(originalHeight).append(",")
                    .append("100").append(",")
                    .append("0");
        }
        String specs = stringBuilder.toString();
        GenseeLog.i(TAG, "getSpecs end, specs=" + specs);
        return specs;
    }
}
