package com.weldemex.zhixiang.core.bean.study.download;

import java.io.Serializable;

/*SKELETON*/
public class DownloadStatus implements Serializable {
}
