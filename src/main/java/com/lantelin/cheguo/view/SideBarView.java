/*
 * Draws its letters in equal-height slots down the view and maps a touch's y position to the slot
 * under it. Each new slot reached while touching highlights that letter, reports it to the
 * listener and shows it in the overlay. Lifting or cancelling the touch clears the highlight and
 * hides the overlay. With no letters it draws nothing and refuses touches.
 */
package com.lantelin.cheguo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引栏。触摸到的字母通过监听回调，并显示在 setTextView 给的浮层上，松手后浮层隐藏。
 */
public class SideBarView extends View {

	private String[] letters = new String[0];
	/**
	 * Index of the letter under the finger, -1 when not touched.
	 */
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextView textDialog;
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

	public SideBarView(Context context) {
		super(context);
	}

	public SideBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	/**
	 * Letters are trimmed, so a key padded for sort order (" 热") shows and reports as "热".
	 */
	public void setScreen(String[] screen) {
		letters = new String[screen.length];
		for (int i = 0; i < screen.length; i++)
			letters[i] = screen[i].trim();
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.length == 0)
			return;
		int width = getWidth();
		float singleHeight = (float) getHeight() / letters.length;
		// Text fills 80% of a slot but is capped at 12 sp, so slots of 20 px give at most 16 px.
		paint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#ff6600") : Color.parseColor("#666666"));
			float x = width / 2f - paint.measureText(letters[i]) / 2f;
			// Centres the text vertically in slot i by shifting the baseline by half of ascent
			// plus descent.
			float y = singleHeight * i + singleHeight / 2f - (paint.ascent() + paint.descent()) / 2f;
			canvas.drawText(letters[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With no letters set, the touch is refused rather than handled.
		if (letters.length == 0)
			return false;
		// Gives the slot under the finger: y 150 on a 300 px bar with 26 letters gives index 13. A
		// finger dragged well beyond the bar gives an index outside 0 to length-1, which the check
		// below ignores.
		int index = (int) (event.getY() / getHeight() * letters.length);
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				choose = -1;
				if (textDialog != null)
					textDialog.setVisibility(View.INVISIBLE);
				invalidate();
				break;
			default:
				// Only a change of slot fires, so moving within one letter does not repeat the
				// callback or the overlay update.
				if (index != choose && index >= 0 && index < letters.length) {
					choose = index;
					if (onTouchingLetterChangedListener != null)
						onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
					if (textDialog != null) {
						textDialog.setText(letters[index]);
						textDialog.setVisibility(View.VISIBLE);
					}
					invalidate();
				}
				break;
		}
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
