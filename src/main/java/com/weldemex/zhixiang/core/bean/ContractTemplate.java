package com.weldemex.zhixiang.core.bean;

import java.io.Serializable;

/*SKELETON*/
public class ContractTemplate implements Serializable {

    public static class SignFields implements Serializable {
    }
}
