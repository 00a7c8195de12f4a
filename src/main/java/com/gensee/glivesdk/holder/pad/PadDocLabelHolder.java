/*
 * Pen toolbar for annotating the shared document on pad screens. The pen button opens and closes a
 * palette of three sizes and eight colors; the rubber toggles erasing, clear wipes every
 * annotation, and the step buttons call the base undo/redo methods. Each choice sends width,
 * color, draw type or control mode to mGsDocViewGx and marks the chosen button selected within its
 * row. curSelectSizeView and curSelectColorView remember the choice so reopening the palette
 * restores the pen icon color. initPenStyle restores the defaults after init and whenever the
 * label is disabled: medium size, black, SIGHT mode, rubber off.
 */
package com.gensee.glivesdk.holder.pad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gensee.doc.CtrlMode;
import com.gensee.doc.DrawMode;
import com.gensee.doc.LINE_SIZE;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.doc.DocLabelHolder;

public class PadDocLabelHolder extends DocLabelHolder {
	/**
	 * Its visibility tells whether the pen palette is open; onClick and onDocLabelEnable read and
	 * change it.
	 */
	private LinearLayout penSelectLy;
	
	private LinearLayout penSelectSizeLy;
	private LinearLayout penSelectColorLy;
	
	private ImageView penSizeOneIv;
	private ImageView penSizeThreeIv;
	private ImageView penSizeSixIv;
	
	private ImageView penColorBlackIv;
	private ImageView penColorRedIv;
	private ImageView penColorGreenIv;
	private ImageView penColorRoseRedIv;
	private ImageView penColorBlueIv;
	private ImageView penColorYellowIv;
	private ImageView penColorOrangeIv;
	private ImageView penColorCoffeeIv;
	private ImageView penRubberIv;
	private ImageView penClearIv;
	
	/**
	 * Last chosen size and color buttons; penStyeExpandStatus compares curSelectColorView by
	 * identity to pick the pen icon.
	 */
	private View curSelectSizeView;
	private View curSelectColorView;

	private ImageView penSelectIv;

	public PadDocLabelHolder(View view, Object object) {
		super(view, object);
	}

	@Override
	protected void initComp(Object object) {
		// penPreStepIv and penNextStepIv are not declared in this class; they are assigned here
		// before super.initComp runs.
		penSelectIv = (ImageView) findViewById(R.id.pen_select_iv);
		penSelectIv.setOnClickListener(this);
		 
		penSelectLy = (LinearLayout) findViewById(R.id.pen_select_ly);
		
		penSelectSizeLy = (LinearLayout) findViewById(R.id.pen_select_size_ly);
		penSelectColorLy = (LinearLayout) findViewById(R.id.pen_select_color_ly);
		 
		penSizeOneIv = (ImageView) findViewById(R.id.pen_size_one_iv);
		penSizeOneIv.setOnClickListener(this);
		penSizeThreeIv = (ImageView) findViewById(R.id.pen_size_three_iv);
		penSizeThreeIv.setOnClickListener(this);
		penSizeSixIv = (ImageView) findViewById(R.id.pen_size_six_iv);
		penSizeSixIv.setOnClickListener(this);
		 
		penColorBlackIv = (ImageView) findViewById(R.id.pen_color_black_iv);
		penColorBlackIv.setOnClickListener(this);
		
		penColorRedIv = (ImageView) findViewById(R.id.pen_color_red_iv);
		penColorRedIv.setOnClickListener(this);
		
		penColorGreenIv = (ImageView) findViewById(R.id.pen_color_green_iv);
		penColorGreenIv.setOnClickListener(this);
		
		penColorRoseRedIv = (ImageView) findViewById(R.id.pen_color_rose_red_iv);
		penColorRoseRedIv.setOnClickListener(this);
		
		penColorBlueIv = (ImageView) findViewById(R.id.pen_color_blue_iv);
		penColorBlueIv.setOnClickListener(this);
		
		penColorYellowIv = (ImageView) findViewById(R.id.pen_color_yellow_iv);
		penColorYellowIv.setOnClickListener(this);
		
		penColorOrangeIv = (ImageView) findViewById(R.id.pen_color_orange_iv);
		penColorOrangeIv.setOnClickListener(this);
		
		penColorCoffeeIv = (ImageView) findViewById(R.id.pen_color_coffee_iv);
		penColorCoffeeIv.setOnClickListener(this);
		
		penRubberIv = (ImageView) findViewById(R.id.pen_rubber_iv);
		penRubberIv.setOnClickListener(this);
		
		penClearIv = (ImageView) findViewById(R.id.pen_clear_iv);
		penClearIv.setOnClickListener(this);
		
		penPreStepIv = (ImageView) findViewById(R.id.pen_pre_step_iv);
		penPreStepIv.setOnClickListener(this);
		 
		penNextStepIv = (ImageView) findViewById(R.id.pen_next_step_iv);
		penNextStepIv.setOnClickListener(this);
		
		super.initComp(object);
		
		// Runs after super.initComp because it writes to mGsDocViewGx, which this class never
		// assigns.
		initPenStyle();
	}
	
	private void initPenStyle(){
		selectPenStyleSize(penSizeThreeIv);
		selectPenStyleColor(penColorBlackIv);
		penSelectIv.setBackgroundResource(R.drawable.pen_default);
		
		curSelectSizeView = penSizeThreeIv;
		curSelectColorView = penColorBlackIv;
		
		// Defaults match the highlighted buttons: black paint, LINE_SIZE.M for the "three" button,
		// and CtrlMode.SIGHT.
		mGsDocViewGx.setPaintColor(getPenColor(R.color.gl_pen_black));
		mGsDocViewGx.setStrokeWidth(LINE_SIZE.M);
		mGsDocViewGx.setCtrlMode(CtrlMode.SIGHT);
		penRubberIv.setSelected(false);
	}

	@Override
	protected void initData(Object object) {
	}

	/**
	 * Compares ids, so exactly the matching child is selected and all others cleared; a view not
	 * in the row leaves every child unselected.
	 */
	private void selectPenStyleColor(View selectView) {
		curSelectColorView = selectView;
		int childCount = penSelectColorLy.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = penSelectColorLy.getChildAt(i);
			int viewId = selectView.getId();
			int childId = child.getId();
			if (viewId == childId) {
				child.setSelected(true);
			} else {
				child.setSelected(false);
			}
		}
	}
	
	private void selectPenStyleSize(View selectView) {
		curSelectSizeView = selectView;
		int childCount = penSelectSizeLy.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = penSelectSizeLy.getChildAt(i);
			int viewId = selectView.getId();
			int childId = child.getId();
			if (viewId == childId) {
				child.setSelected(true);
			} else {
				child.setSelected(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.pen_select_iv) {
			// The pen button always sets the PEN draw type. Opening the palette switches to EDIT
			// and colors the icon; closing resets the icon and returns to SIGHT. Either way an
			// active rubber is turned off.
			mGsDocViewGx.setAnnoMakeType(DrawMode.PEN);
			if (penSelectLy.getVisibility() != View.VISIBLE) {
				penSelectLy.setVisibility(View.VISIBLE);
				mGsDocViewGx.setCtrlMode(CtrlMode.EDIT);
				penStyeExpandStatus();
			} else {
				penSelectLy.setVisibility(View.GONE);
				penSelectIv.setBackgroundResource(R.drawable.pen_default);
				mGsDocViewGx.setCtrlMode(CtrlMode.SIGHT);
			}
			if (penRubberIv.isSelected()) {
				penRubberIv.setSelected(!penRubberIv.isSelected());
			}
		} else if (id == R.id.pen_size_one_iv) {
			// Button to width mapping: one → LINE_SIZE.L, three → M, six → H.
			mGsDocViewGx.setStrokeWidth(LINE_SIZE.L);
			selectPenStyleSize(v);
		} else if (id == R.id.pen_size_three_iv) {
			mGsDocViewGx.setStrokeWidth(LINE_SIZE.M);
			selectPenStyleSize(v);
		} else if (id == R.id.pen_size_six_iv) {
			mGsDocViewGx.setStrokeWidth(LINE_SIZE.H);
			selectPenStyleSize(v);
		} else if (id == R.id.pen_color_black_iv) {
			// Each color sets the paint color, the matching pen icon and the row selection, even
			// while the palette is closed.
			mGsDocViewGx.setPaintColor(getPenColor(R.color.gl_pen_black));
			penSelectIv.setBackgroundResource(R.drawable.pen_black);
			selectPenStyleColor(v);
		} else if (id == R.id.pen_color_red_iv) {
			mGsDocViewGx.setPaintColor(getPenColor(R.color.gl_pen_red));
			penSelectIv.setBackgroundResource(R.drawable.pen_red);
			selectPenStyleColor(v);
		} else if (id == R.id.pen_color_green_iv) {
			mGsDocViewGx.setPaintColor(getPenColor(R.color.gl_pen_green));
			penSelectIv.setBackgroundResource(R.drawable.pen_green);
			selectPenStyleColor(v);
		} else if (id == R.id.pen_color_rose_red_iv) {
			mGsDocViewGx.setPaintColor(getPenColor(R.color.gl_pen_rose_red));
			penSelectIv.setBackgroundResource(R.drawable.pen_rose_red);
			selectPenStyleColor(v);
		} else if (id == R.id.pen_color_blue_iv) {
			mGsDocViewGx.setPaintColor(getPenColor(R.color.gl_pen_blue));
			penSelectIv.setBackgroundResource(R.drawable.pen_blue);
			selectPenStyleColor(v);
		} else if (id == R.id.pen_color_yellow_iv) {
			mGsDocViewGx.setPaintColor(getPenColor(R.color.gl_pen_yellow));
			penSelectIv.setBackgroundResource(R.drawable.pen_yellow);
			selectPenStyleColor(v);
		} else if (id == R.id.pen_color_orange_iv) {
			mGsDocViewGx.setPaintColor(getPenColor(R.color.gl_pen_orange));
			penSelectIv.setBackgroundResource(R.drawable.pen_orange);
			selectPenStyleColor(v);
		} else if (id == R.id.pen_color_coffee_iv) {
			mGsDocViewGx.setPaintColor(getPenColor(R.color.gl_pen_coffee));
			penSelectIv.setBackgroundResource(R.drawable.pen_coffee);
			selectPenStyleColor(v);
		} else if (id == R.id.pen_rubber_iv) { //橡皮擦实现
			// Selecting the rubber sets EDIT and ERASE. Deselecting only returns to SIGHT, and the
			// draw type stays ERASE until the pen button is pressed. Either way an open palette is
			// closed.
			penRubberIv.setSelected(!penRubberIv.isSelected());
			if (penRubberIv.isSelected()) {
				mGsDocViewGx.setCtrlMode(CtrlMode.EDIT);
                mGsDocViewGx.setAnnoMakeType(DrawMode.ERASE);
			} else {
				mGsDocViewGx.setCtrlMode(CtrlMode.SIGHT);
			}
			if (penSelectLy.getVisibility() == View.VISIBLE) {
				penSelectLy.setVisibility(View.GONE);
				penSelectIv.setBackgroundResource(R.drawable.pen_default);
			}
		} else if (id == R.id.pen_clear_iv) {
			mGsDocViewGx.eraseAll();//清屏
			// After erasing everything, resetStatus from the base class resets the toolbar state.
			resetStatus();
		} else if (id == R.id.pen_pre_step_iv) {
			penPreStep();
		} else if (id == R.id.pen_next_step_iv) {
			penNextStep();
		}
	}

	private int getPenColor(int color){
		// Turns a color resource id into its ARGB int through the context's Resources.
		return getContext().getResources().getColor(color);
	}
	
	private void penStyeExpandStatus(){
		// A color view other than the eight buttons leaves the pen icon unchanged.
		if(curSelectColorView == null){
			return;
		}
		
		if(curSelectColorView == penColorBlackIv){
			penSelectIv.setBackgroundResource(R.drawable.pen_black);
		}else if(curSelectColorView == penColorRedIv){
			penSelectIv.setBackgroundResource(R.drawable.pen_red);
		}else if(curSelectColorView == penColorGreenIv){
			penSelectIv.setBackgroundResource(R.drawable.pen_green);
		}else if(curSelectColorView == penColorRoseRedIv){
			penSelectIv.setBackgroundResource(R.drawable.pen_rose_red);
		}else if(curSelectColorView == penColorBlueIv){
			penSelectIv.setBackgroundResource(R.drawable.pen_blue);
		}else if(curSelectColorView == penColorYellowIv){
			penSelectIv.setBackgroundResource(R.drawable.pen_yellow);
		}else if(curSelectColorView == penColorOrangeIv){
			penSelectIv.setBackgroundResource(R.drawable.pen_orange);
		}else if(curSelectColorView == penColorCoffeeIv){
			penSelectIv.setBackgroundResource(R.drawable.pen_coffee);
		}
	}

	public void onDocLabelEnable(boolean enable) {
		// Disabling also closes the palette and restores the default pen, so the next enable
		// starts from black, medium, SIGHT.
		if(enable){
			show(true);
		}else{
			show(false);
			penSelectLy.setVisibility(View.GONE);
			initPenStyle();
		}
	}
}
