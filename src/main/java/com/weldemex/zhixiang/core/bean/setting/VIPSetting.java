package com.weldemex.zhixiang.core.bean.setting;

import java.io.Serializable;

import lombok.Data;

/**
 * The school's VIP plugin setting: whether it is on, the term VIP is bought by ("month" or
 * "year"), the fewest remaining days that allow an upgrade, and whether an upgrade must pay the
 * full price of the remaining term.
 */
@Data
public class VIPSetting implements Serializable {

    private boolean enabled;

    private String buyType;

    private int upgradeMinDay;

    private boolean fullCompleteUpgrade;
}
