/*
 * Helpers for the VIP screens: they map a period type to a Chinese unit suffix, copy a Vip into a
 * SimpleVip, show or hide a view from the school's VIP setting, and format a price as either the
 * free label or the price with its unit. The single static school service is shared by every call
 * to disabledVip.
 */
package com.weldemex.zhixiang.core.ui.vip.helper;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.Vip;
import com.weldemex.zhixiang.core.bean.setting.VIPSetting;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;

public class VIPUtils {

    /**
     * Created once when the class loads and shared by all callers.
     */
    private static ISchoolService mSchoolService = new SchoolServiceImpl();

    /**
     * Any type other than the three listed returns an empty string, and a null type throws because
     * equals is called on it.
     */
    public static String getVIPUnitNameByType(String type) {
        if (type.equals("day")) {
            return "天";
        } else if (type.equals("month")) {
            return "个月";
        } else if (type.equals("year")) {
            return "年";
        }
        return "";

    }

    public static SimpleVip convertSimpleVip(Vip vip) {
        SimpleVip simpleVip = new SimpleVip();
        simpleVip.setLevelId(vip.id);
        simpleVip.setVipName(vip.name);
        simpleVip.setSeq(vip.seq);
        // The deadline is stored as the decimal string of its millisecond value.
        simpleVip.setDeadline(vip.getDeadlineWithMillisecond() + "");
        return simpleVip;
    }

    /**
     *  vip 开关
     */
    public static void disabledVip(Context context, View view) {
        VIPSetting vipSetting = mSchoolService.getSetting(VIPSetting.class);
        // A missing setting counts as disabled, so the view is hidden.
        if (vipSetting == null || !vipSetting.isEnabled()) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setVisibility(View.VISIBLE);
    }

    public static String getPriceInVip(Price price) {

        String priceStr = "";
        // Only a price of exactly zero shows the free label from resources.
        if (price.getPrice() == 0) {
            priceStr = StringUtils.getString(R.string.txt_free);
        } else {
            priceStr = price.getPriceWithUnit();
        }

        return priceStr;
    }
}
