/*
 * Adds zoom and pan to an ImageView by computing its image matrix. baseMatrix fits the drawable to
 * the view according to scaleType, suppMatrix holds the user's zoom and pan in view pixels, and
 * the shown matrix is base followed by supp. Touches feed a scale detector and a gesture detector,
 * every change runs checkMatrixBounds to keep the image against the edges, and global layout
 * refits the base when the view size changes. Scales are read from suppMatrix, so 1 means the base
 * fit.
 */
package com.veltevan.bravelove.ui.widget.zoomimg;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Pinch, drag and double-tap zoom for an ImageView, done through its image matrix. The view's
 * scale type is switched to MATRIX; the wanted scale type only decides the base fit. Double tap
 * cycles min → mid → max → min. cleanup() must be called when the view is no longer used.
 */
public class ImageZoomAttacher implements IPhotoView, View.OnTouchListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Receives the image's rectangle in view pixels after each matrix change; the attacher reuses
	 * that RectF, so a listener that keeps it must copy it.
	 */
	public interface OnMatrixChangeListener {
		void onMatrixChanged(RectF rect);
	}

	public interface OnPhotoTapListener {
		/**
		 * x and y are the tap position relative to the shown image, from 0 to 1.
		 */
		void onPhotoTap(View view, float x, float y);
	}

	public interface OnViewTapListener {
		/**
		 * x and y are the tap position in view pixels; called for taps outside the image too.
		 */
		void onViewTap(View view, float x, float y);
	}

	private ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Reused so that touches don't allocate; getDrawMatrix overwrites it each time.
	 */
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];

	/**
	 * Relative to the base fit; double tap steps through them in order and assumes min < mid <
	 * max.
	 */
	private float minScale = 1.0f;
	private float midScale = 1.75f;
	private float maxScale = 3.0f;
	private boolean allowParentInterceptOnEdge = true;
	private boolean zoomable = true;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	// Which edges the image touches after the last drag: 0 none, 1 left, 2 right, 3 both.
	private int scrollEdge = 3;

	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	private OnMatrixChangeListener matrixChangeListener;
	private OnPhotoTapListener photoTapListener;
	private OnViewTapListener viewTapListener;
	private View.OnLongClickListener longClickListener;

	public ImageZoomAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		// The layout listener catches the first real size; update below may run before the view is
		// measured, and then the base matrix stays identity.
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleListener());
		gestureDetector = new GestureDetector(imageView.getContext(), new TapListener());
		update();
	}

	/**
	 * Drops the listeners and the view; the attacher does nothing afterwards.
	 */
	public void cleanup() {
		// Repeated calls do nothing.
		if (imageView == null) {
			return;
		}
		imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		imageView.setOnTouchListener(null);
		matrixChangeListener = null;
		photoTapListener = null;
		viewTapListener = null;
		longClickListener = null;
		imageView = null;
	}

	/**
	 * Called when the view's drawable or size changes: refits the image and resets the zoom.
	 */
	public void update() {
		if (imageView == null) {
			return;
		}
		// Turning zoom off drops the user's zoom and hands sizing back to the view's own scale
		// type.
		if (zoomable) {
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
			updateBaseMatrix(imageView.getDrawable());
		} else {
			suppMatrix.reset();
			imageView.setScaleType(scaleType);
		}
	}

	/**
	 * Both start at 0, so the first layout with a real size always refits.
	 */
	private int lastWidth, lastHeight;

	@Override
	public void onGlobalLayout() {
		// Only a size change refits, so relayouts at the same size keep the user's zoom.
		if (imageView != null && zoomable
				&& (imageView.getWidth() != lastWidth || imageView.getHeight() != lastHeight)) {
			lastWidth = imageView.getWidth();
			lastHeight = imageView.getHeight();
			updateBaseMatrix(imageView.getDrawable());
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Returning false lets the view handle the touch as usual.
		if (!zoomable || imageView == null || imageView.getDrawable() == null) {
			return false;
		}
		ViewParent parent = v.getParent();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// The parent (a ViewPager) may take the gesture back when a drag reaches an edge.
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Zoomed out below the minimum: snap back to it around the view centre.
			if (getScale() < minScale) {
				// A pinch can leave the scale under minScale; lifting the finger restores it, and
				// zoomTo works out the factor from the current scale.
				zoomTo(minScale, v.getWidth() / 2f, v.getHeight() / 2f);
			}
			break;
		}
		// Both detectors see every event; consuming it keeps the whole gesture here.
		scaleDetector.onTouchEvent(ev);
		gestureDetector.onTouchEvent(ev);
		return true;
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float factor = detector.getScaleFactor();
			// NaN or infinite factors are dropped so suppMatrix stays finite.
			if (Float.isNaN(factor) || Float.isInfinite(factor)) {
				return false;
			}
			// Zooming out is always allowed and zooming in only below maxScale, so one step can go
			// past it: at 2.9 a factor of 1.2 gives 3.48.
			if (getScale() < maxScale || factor < 1f) {
				suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				checkAndDisplayMatrix();
			}
			return true;
		}
	}

	private class TapListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// Claiming the down event makes the detector report the scrolls and taps that follow.
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
			if (scaleDetector.isInProgress() || imageView == null) {
				return false;
			}
			// dx and dy are the distance scrolled since the last event, opposite to the finger's
			// motion, hence the minus.
			suppMatrix.postTranslate(-dx, -dy);
			checkAndDisplayMatrix();
			// At the edge the image cannot move further that way, so the parent gets the drag.
			if (allowParentInterceptOnEdge && imageView.getParent() != null
					&& (scrollEdge == 3 || (scrollEdge == 1 && dx <= -1f) || (scrollEdge == 2 && dx >= 1f))) {
				imageView.getParent().requestDisallowInterceptTouchEvent(false);
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (longClickListener != null && imageView != null) {
				longClickListener.onLongClick(imageView);
			}
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			float scale = getScale();
			// With the defaults 1, 1.75 and 3, scale 1 goes to 1.75, 1.75 goes to 3, and 3 goes
			// back to 1, each about the tapped point.
			if (scale < midScale) {
				zoomTo(midScale, e.getX(), e.getY());
			} else if (scale < maxScale) {
				zoomTo(maxScale, e.getX(), e.getY());
			} else {
				zoomTo(minScale, e.getX(), e.getY());
			}
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (imageView == null) {
				return false;
			}
			RectF rect = getDisplayRect();
			if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
				// Gives the position within the shown image from 0 to 1: rect left 100, width 400
				// and a tap at x 300 give 0.5.
				photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
						(e.getY() - rect.top) / rect.height());
				return true;
			}
			// Only taps the photo listener did not take reach the view listener.
			if (viewTapListener != null) {
				viewTapListener.onViewTap(imageView, e.getX(), e.getY());
			}
			return false;
		}
	}

	private void updateBaseMatrix(Drawable d) {
		if (imageView == null || d == null) {
			return;
		}
		// The fit area excludes the view's padding.
		float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		int drawableWidth = d.getIntrinsicWidth();
		int drawableHeight = d.getIntrinsicHeight();
		baseMatrix.reset();
		// Any zero size leaves baseMatrix as identity, which draws the drawable at its own size.
		if (viewWidth > 0 && viewHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
			float widthScale = viewWidth / drawableWidth;
			float heightScale = viewHeight / drawableHeight;
			if (scaleType == ImageView.ScaleType.CENTER) {
				// CENTER only centres, with no scaling: a 200x100 image in a 1000x500 area moves
				// by 400, 200.
				baseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
			} else if (scaleType == ImageView.ScaleType.CENTER_CROP
					|| scaleType == ImageView.ScaleType.CENTER_INSIDE) {
				// CENTER_CROP covers the area, and CENTER_INSIDE fits inside it but never
				// enlarges. For a 2000x500 image in 1000x500 the ratios are 0.5 and 1, so crop
				// uses 1 and inside uses 0.5.
				float scale = scaleType == ImageView.ScaleType.CENTER_CROP
						? Math.max(widthScale, heightScale) : Math.min(1.0f, Math.min(widthScale, heightScale));
				baseMatrix.postScale(scale, scale);
				baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f,
						(viewHeight - drawableHeight * scale) / 2f);
			} else {
				// FIT_CENTER and any type not listed here use the centred fit.
				Matrix.ScaleToFit fit = Matrix.ScaleToFit.CENTER;
				if (scaleType == ImageView.ScaleType.FIT_START) {
					fit = Matrix.ScaleToFit.START;
				} else if (scaleType == ImageView.ScaleType.FIT_END) {
					fit = Matrix.ScaleToFit.END;
				} else if (scaleType == ImageView.ScaleType.FIT_XY) {
					fit = Matrix.ScaleToFit.FILL;
				}
				baseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
						new RectF(0, 0, viewWidth, viewHeight), fit);
			}
		}
		// A new base fit clears the user's zoom and pan.
		suppMatrix.reset();
		setImageViewMatrix(getDrawMatrix());
		checkMatrixBounds();
	}

	private Matrix getDrawMatrix() {
		// Base is applied first and supp second, so supp's translations and focal points act in
		// view pixels.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	private void checkAndDisplayMatrix() {
		// Correcting before displaying means the shown matrix already keeps the edge rules.
		checkMatrixBounds();
		setImageViewMatrix(getDrawMatrix());
	}

	private void setImageViewMatrix(Matrix matrix) {
		if (imageView == null) {
			return;
		}
		imageView.setImageMatrix(matrix);
		if (matrixChangeListener != null) {
			RectF rect = getDisplayRect(matrix);
			if (rect != null) {
				matrixChangeListener.onMatrixChanged(rect);
			}
		}
	}

	/**
	 * Keeps the image inside the view: centred on an axis where it is smaller than the view,
	 * otherwise with no gap at either edge.
	 */
	private void checkMatrixBounds() {
		RectF rect = getDisplayRect(getDrawMatrix());
		if (rect == null) {
			return;
		}
		float height = rect.height(), width = rect.width();
		float deltaX = 0, deltaY = 0;
		int viewHeight = imageView.getHeight();
		if (height <= viewHeight) {
			// When the image is smaller than the view it is centred: height 600 in 800 with top 50
			// gives deltaY 50, which moves the top to 100.
			deltaY = (viewHeight - height) / 2 - rect.top;
		} else if (rect.top > 0) {
			// When it is larger, a gap at the top or at the bottom, whichever exists, is closed.
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}
		int viewWidth = imageView.getWidth();
		if (width <= viewWidth) {
			deltaX = (viewWidth - width) / 2 - rect.left;
			// The horizontal branches also record which edges touch, for the parent-intercept
			// check in onScroll.
			scrollEdge = 3;
		} else if (rect.left > 0) {
			deltaX = -rect.left;
			scrollEdge = 1;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
			scrollEdge = 2;
		} else {
			scrollEdge = 0;
		}
		suppMatrix.postTranslate(deltaX, deltaY);
	}

	private RectF getDisplayRect(Matrix matrix) {
		if (imageView == null) {
			return null;
		}
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		// Maps the drawable's own bounds into the shared displayRect, which each call overwrites.
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(displayRect);
		return displayRect;
	}

	@Override
	public RectF getDisplayRect() {
		// suppMatrix is corrected before reporting, so the rectangle already keeps the edge rules.
		checkMatrixBounds();
		return getDisplayRect(getDrawMatrix());
	}

	@Override
	public void setAllowParentInterceptOnEdge(boolean allowParentIntercept) {
		allowParentInterceptOnEdge = allowParentIntercept;
	}

	@Override
	public void setMinScale(float minScale) {
		this.minScale = minScale;
	}

	@Override
	public float getMinScale() {
		return minScale;
	}

	@Override
	public void setMidScale(float midScale) {
		this.midScale = midScale;
	}

	@Override
	public float getMidScale() {
		return midScale;
	}

	@Override
	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	@Override
	public float getMaxScale() {
		return maxScale;
	}

	@Override
	public float getScale() {
		suppMatrix.getValues(matrixValues);
		// Reads only the x scale of suppMatrix; without rotation this is the zoom relative to the
		// base fit.
		return matrixValues[Matrix.MSCALE_X];
	}

	@Override
	public ImageView.ScaleType getScaleType() {
		return scaleType;
	}

	@Override
	public void setScaleType(ImageView.ScaleType scaleType) {
		// MATRIX is refused because the attacher keeps the view in MATRIX mode itself; setting the
		// same type again is ignored so the zoom is not reset.
		if (scaleType != ImageView.ScaleType.MATRIX && scaleType != this.scaleType) {
			this.scaleType = scaleType;
			update();
		}
	}

	@Override
	public void setOnLongClickListener(View.OnLongClickListener l) {
		longClickListener = l;
	}

	@Override
	public void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
		matrixChangeListener = listener;
	}

	@Override
	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	@Override
	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	@Override
	public void setZoomable(boolean zoomable) {
		this.zoomable = zoomable;
		// Applies the change at once, either refitting the image or restoring the view's scale
		// type.
		update();
	}

	@Override
	public boolean isZoomable() {
		return zoomable;
	}

	@Override
	public void zoomTo(float scale, float focalX, float focalY) {
		if (imageView == null) {
			return;
		}
		// Turns the target into a factor for the current supp scale: going from 1.75 to 3 posts 3
		// / 1.75 ≈ 1.71.
		float factor = scale / getScale();
		suppMatrix.postScale(factor, factor, focalX, focalY);
		checkAndDisplayMatrix();
	}
}
