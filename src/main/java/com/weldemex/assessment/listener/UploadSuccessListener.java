/*
 * A callback handed a string-to-string map once file uploads succeed.
 */
package com.weldemex.assessment.listener;

import java.util.Map;

public interface UploadSuccessListener {

    /**
     * 文件上传成功回调
     */
    void uploadFilesSuccess(Map<String, String> imgHashMap);
}
