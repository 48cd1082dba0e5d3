/*
 * Overlay view that dims everything outside a centred square and outlines the square; the static
 * frameRect and drawFrame are shared with ClipImageView, so the drawn frame and the cropped area
 * agree.
 */
package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框：中间一个正方形框，框外半透明遮罩。ClipImageView用同一个框来裁剪。
 */
public class ClipView extends View {

	public ClipView(Context context) {
		super(context);
	}

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawFrame(canvas, getWidth(), getHeight());
	}

	/**
	 * 裁剪框的位置：边长为宽高较小者的4/5，居中
	 */
	static Rect frameRect(int width, int height) {
		// Uses integer maths: in a 1000x800 view the side is 800*4/5 = 640, with left 180 and top
		// 80.
		int side = Math.min(width, height) * 4 / 5;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}

	static void drawFrame(Canvas canvas, int width, int height) {
		Rect frame = frameRect(width, height);
		Paint paint = new Paint();
		paint.setColor(Color.argb(160, 0, 0, 0));
		// Four bands, above, below, left of and right of the frame, dim the rest of the view
		// without overlapping and leave the frame itself undimmed.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		canvas.drawRect(frame, paint);
	}
}
