package com.lantelin.cheguo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lantelin.cheguo.dao.City;
import com.lantelin.common.utils.StringUtils;

import java.util.List;

/**
 * 滚轮选择控件（省/市/区）。上下拖动换行，松手停在最近一行；选中行变化时回调 onSelect。
 */
public class CustomerPickerView extends View {

	/**
	 * Rows shown at once; the selected one is in the middle.
	 */
	private static final int VISIBLE_ROWS = 5;

	private List<City> data;
	private int selected;
	private int downSelected;
	/**
	 * Drag offset of the rows from their resting place, within half a row.
	 */
	private float moveLen;
	private float lastY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private onSelectListener<City> selectListener;

	public CustomerPickerView(Context context) {
		super(context);
	}

	public CustomerPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectListener(onSelectListener<City> listener) {
		selectListener = listener;
	}

	/**
	 * New data starts at its first row, so getSelected is always a valid index into it.
	 */
	public void setData(List<City> datas) {
		data = datas;
		selected = 0;
		moveLen = 0;
		invalidate();
	}

	public int getSelected() {
		return selected;
	}

	/**
	 * Moves to the row without calling the listener.
	 */
	public void setSelected(int selected) {
		this.selected = selected;
		invalidate();
	}

	private int size() {
		return data == null ? 0 : data.size();
	}

	/**
	 * A row shows the name of its own level: type "1" province, "2" city, "3" county.
	 */
	private String label(City city) {
		if (StringUtils.isSame(city.getType(), "3"))
			return city.getCounty();
		if (StringUtils.isSame(city.getType(), "2"))
			return city.getCity();
		return city.getProvince();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float rowHeight = (float) getHeight() / VISIBLE_ROWS;
		float centerY = getHeight() / 2f + moveLen;
		for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
			int index = selected + i;
			if (index < 0 || index >= size())
				continue;
			float y = centerY + i * rowHeight;
			// Rows shrink and fade with their distance from the middle.
			float scale = Math.max(0f, 1f - Math.abs(y - getHeight() / 2f) / (getHeight() / 2f));
			paint.setTextSize(rowHeight * (0.35f + 0.2f * scale));
			paint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
			String text = String.valueOf(label(data.get(index)));
			canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2f,
					y - (paint.ascent() + paint.descent()) / 2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float rowHeight = (float) getHeight() / VISIBLE_ROWS;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				downSelected = selected;
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				moveLen += event.getY() - lastY;
				lastY = event.getY();
				// Dragging down brings earlier rows to the middle.
				while (moveLen > rowHeight / 2 && selected > 0) {
					selected--;
					moveLen -= rowHeight;
				}
				while (moveLen < -rowHeight / 2 && selected < size() - 1) {
					selected++;
					moveLen += rowHeight;
				}
				moveLen = Math.max(-rowHeight / 2, Math.min(rowHeight / 2, moveLen));
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				moveLen = 0;
				invalidate();
				if (selected != downSelected && size() > 0 && selectListener != null)
					selectListener.onSelect(data.get(selected));
				break;
		}
		return true;
	}

	public interface onSelectListener<T> {
		void onSelect(T item);
	}
}
