/*
 * GridView whose WRAP_CONTENT height is measured with a very large AT_MOST limit, so it reports
 * the full height of all rows.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌入到ScrollView中的GridView
 */
public class WeldeMexGridView extends GridView {

	public WeldeMexGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeldeMexGridView(Context context) {
		super(context);
	}

	public WeldeMexGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Integer.MAX_VALUE >> 2 fits the 30 size bits that MeasureSpec leaves below its mode
		// bits; other heights measure normally.
		if(getLayoutParams().height == LayoutParams.WRAP_CONTENT){
			//设置一个最大值替代原始值
			int Spec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, Spec);
		}else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}
}
