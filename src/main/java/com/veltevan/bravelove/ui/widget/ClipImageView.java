/*
 * Image view for picking a square crop. It scales the bitmap to cover the frame from
 * ClipView.frameRect, lets one finger drag it and two fingers pinch it through the image matrix,
 * and draws the frame on top. onDraw places the image once per bitmap after layout, onTouch
 * updates the shared matrix, and clip renders with the current matrix and cuts out the frame
 * rectangle.
 */
package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的图片，上面画着ClipView的裁剪框；clip()返回框内的图像。
 */
public class ClipImageView extends ImageView implements View.OnTouchListener {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	/**
	 * matrix is what is shown; savedMatrix is the matrix at the start of the current gesture, and
	 * each move restarts from it.
	 */
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private int mode = NONE;
	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist = 1f;
	/** 图片是否已按裁剪框摆好 */
	private boolean placed = false;

	public ClipImageView(Context context) {
		super(context);
		init();
	}

	public ClipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(this);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// A new bitmap is placed again on the next draw, which drops any earlier drag or zoom.
		placed = false;
		invalidate();
	}

	/**
	 * 初始缩放让图片盖满裁剪框，并居中
	 */
	private void placeImage() {
		Drawable d = getDrawable();
		// Before layout, or without a drawable that has a size, nothing is placed and placed stays
		// false, so the next draw tries again.
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0)
			return;
		Rect frame = ClipView.frameRect(getWidth(), getHeight());
		// The larger ratio is taken so both sides cover the frame: in a 1000x800 view the frame
		// side is 640, and a 320x640 image gets max(2, 1) = 2, becoming 640x1280.
		float scale = Math.max((float) frame.width() / d.getIntrinsicWidth(),
				(float) frame.height() / d.getIntrinsicHeight());
		matrix.reset();
		matrix.postScale(scale, scale);
		// Centres the scaled image in the view, which is where the frame is centred too.
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2,
				(getHeight() - d.getIntrinsicHeight() * scale) / 2);
		setImageMatrix(matrix);
		placed = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!placed)
			placeImage();
		super.onDraw(canvas);
		ClipView.drawFrame(canvas, getWidth(), getHeight());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking drops the pointer index, so second-finger down and up events match these cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers closer than 10 pixels don't start a zoom, which keeps later ratios away from
			// a tiny divisor.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				// The offset from the touch-down point is applied to the saved matrix, so
				// successive moves don't add up.
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// The ratio is taken against the spacing at second-finger down, so going from
					// 100 to 150 pixels gives 1.5, scaled about the midpoint fixed at that moment.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;
		}
		// The matrix is applied after every event; returning true keeps move and up events coming.
		setImageMatrix(matrix);
		return true;
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 按当前位置和缩放把图片画到一张与控件同大的图上，再截取裁剪框内的部分
	 */
	public Bitmap clip() {
		// The drawable is redrawn with the current matrix onto a view-sized bitmap, so the crop
		// matches what the frame shows on screen; it needs a drawable and a laid-out view.
		Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(whole);
		canvas.concat(getImageMatrix());
		getDrawable().draw(canvas);
		Rect frame = ClipView.frameRect(getWidth(), getHeight());
		return Bitmap.createBitmap(whole, frame.left, frame.top, frame.width(), frame.height());
	}
}
