/*
 * Mobile-binding state with Lombok accessors. isForceBind is true only in constraint mode, so
 * option, closed and a null mode all return false.
 */
package com.weldemex.kuozhi.core.bean.user;

import lombok.Data;

@Data
public class MobileBind {

    private boolean is_bind_mobile;

    /**
     * 三种模式: 绑定(constraint)、验证(option)、忽略(closed)。
     */
    private Mode mobile_bind_mode;

    /**
     * 强制绑定手机
     */
    public boolean isForceBind() {
        return mobile_bind_mode == Mode.constraint;
    }

    public enum Mode {
        constraint, option, closed
    }
}
