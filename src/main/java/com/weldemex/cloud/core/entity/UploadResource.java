package com.weldemex.cloud.core.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file upload to the cloud: its resource number, the generation key it was started with and its
 * status.
 */
@Entity(tableName = "upload_resource")
public class UploadResource {
    @PrimaryKey
    @NonNull
    public String no = "";
    @NonNull
    public String gen = "";
    @ColumnInfo(name = "upload_status")
    public String uploadStatus;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getGen() {
        return gen;
    }

    public void setGen(String gen) {
        this.gen = gen;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
