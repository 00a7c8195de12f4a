/*
 * Lists the four classroom modules in tab order, 0 to 3. Each one pairs a fragment class name with
 * a display title read from string resources.
 */
package com.weldemex.zhixiang.core.ui.study.classroom;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

public enum ClassroomEnum {
  /**
   * Titles are resolved once, when the enum class first loads. A later change of locale therefore
   * leaves them unchanged.
   */
  INFO("ClassroomIntroduceFragment", StringUtils.getString(R.string.label_introduction), 0),
  TASKS("ClassCatalogFragment", StringUtils.getString(R.string.table_of_contents), 1),
  ITEM_BANK("ItemBankBindListFragment", StringUtils.getString(R.string.label_menu_item_bank), 2),
  QUESTION("ClassroomQAFragment", StringUtils.getString(R.string.label_menu_qa), 3);

  private String mModuleTitle;
  private String mModuleName;
  private int    mPosition;

  ClassroomEnum(String name, String title, int position) {
    mModuleName = name;
    mModuleTitle = title;
    mPosition = position;
  }

  public int getPosition() {
    return mPosition;
  }

  public String getModuleTitle() {
    return mModuleTitle;
  }

  public String getModuleName() {
    return mModuleName;
  }
}
