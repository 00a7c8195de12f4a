package com.weldemex.zhixiang.core.bean.setting;

import java.io.Serializable;

import lombok.Data;

/**
 * The school's cloud video protection: an image watermark and a moving text fingerprint.
 */
@Data
public class CloudVideoSetting implements Serializable {

    private WatermarkSetting watermarkSetting;

    private FingerPrintSetting fingerPrintSetting;

    @Data
    public static class WatermarkSetting implements Serializable {

        /**
         * Non-zero when the watermark is on.
         */
        private int videoWatermark;

        private String videoWatermarkImage;

        /**
         * "topleft", "topright", "bottomleft" or "bottomright".
         */
        private String videoWatermarkPosition;
    }

    @Data
    public static class FingerPrintSetting implements Serializable {

        /**
         * Non-zero when the fingerprint is on.
         */
        private int videoFingerprint;

        /**
         * Seconds between fingerprint moves.
         */
        private double videoFingerprintTime;
    }
}
