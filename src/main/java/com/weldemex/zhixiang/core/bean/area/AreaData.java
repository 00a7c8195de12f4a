package com.weldemex.zhixiang.core.bean.area;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A province, city or district of the area list in assets (privince_pc.json):
 * {"code":"110000","name":"北京市","children":[...]}.
 */
@Data
public class AreaData implements IPickerViewData, Serializable {

    private String code;

    private String name;

    private List<AreaData> children;

    @Override
    public String getPickerViewText() {
        return name == null ? "" : name;
    }
}
