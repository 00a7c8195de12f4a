package com.weldemex.zhixiang.core.bean.setting;

import java.io.Serializable;

import lombok.Data;

/**
 * Whether the school uses electronic contracts (enabled 1).
 */
@Data
public class ElectronicContractSetting implements Serializable {

    private int enabled;
}
