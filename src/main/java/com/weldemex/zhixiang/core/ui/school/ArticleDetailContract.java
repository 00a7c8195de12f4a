/*
 * Empty contract; it declares no presenter or view methods.
 */
package com.weldemex.zhixiang.core.ui.school;

public interface ArticleDetailContract {
}
