/*
 * Callback that reports a click on the item at a position.
 */
package com.weldemex.zhixiang.core.ui.cloud.player.listener;

public interface OnItemClickListener {

  void onItemClick(int position);
}
