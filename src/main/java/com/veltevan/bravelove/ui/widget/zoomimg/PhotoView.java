/*
 * Makes an ImageView zoomable by handing its image transform to an ImageZoomAttacher built over
 * it. After construction, the view itself only ever draws with MATRIX, while the attacher keeps
 * the scale type that a caller or the layout asked for. Each image setter passes to ImageView
 * first and then calls attacher.update. The zoom, listener and rect methods simply forward, so the
 * attacher holds all the zoom state. The attacher is created in the constructor and is cleaned up
 * when the view leaves its window.
 */
package com.veltevan.bravelove.ui.widget.zoomimg;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.veltevan.bravelove.app.listener.OnBarsToggleListener;

/**
 * ImageView with pinch, drag and double-tap zoom; all zoom calls go to its ImageZoomAttacher. A
 * single tap calls the listener given to setOnSingleClickDoSomething.
 */
public class PhotoView extends ImageView implements IPhotoView {

	private ImageZoomAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Read the layout's scaleType before forcing MATRIX, because after the next line that
		// value is lost.
		ScaleType layoutScaleType = super.getScaleType();
		super.setScaleType(ScaleType.MATRIX);
		// attacher is still null while the ImageView constructor runs, and that constructor can
		// call setImageDrawable and setScaleType for the layout's src and scaleType; this is why
		// those overrides check for null.
		attacher = new ImageZoomAttacher(this);
		// MATRIX coming from the layout is not passed on, so the attacher keeps its own default
		// fitting.
		if (layoutScaleType != null && layoutScaleType != ScaleType.MATRIX) {
			attacher.setScaleType(layoutScaleType);
		}
	}

	/**
	 * The listener's onFinish runs on every single tap, inside or outside the image.
	 */
	public void setOnSingleClickDoSomething(final OnBarsToggleListener listener) {
		// This and setOnViewTapListener both call the same attacher setter, so the listener passed
		// by the later call is the one used. The tap coordinates are ignored here.
		attacher.setOnViewTapListener(new ImageZoomAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				if (listener != null) {
					listener.onFinish();
				}
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Lets the attacher refit to the new drawable; the null check covers calls made while the
		// ImageView constructor is still running.
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The attacher is cleaned up before the View's own detach work runs.
		attacher.cleanup();
		super.onDetachedFromWindow();
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// The attacher itself asks for MATRIX; any other type only changes how the image is fitted.
		if (attacher == null || scaleType == ScaleType.MATRIX) {
			super.setScaleType(scaleType);
		} else {
			attacher.setScaleType(scaleType);
		}
	}

	@Override
	public ScaleType getScaleType() {
		// Reports the attacher's fitting type, not the MATRIX type the ImageView actually draws
		// with.
		return attacher == null ? super.getScaleType() : attacher.getScaleType();
	}

	@Override
	public void setAllowParentInterceptOnEdge(boolean allowParentIntercept) {
		attacher.setAllowParentInterceptOnEdge(allowParentIntercept);
	}

	@Override
	public void setMinScale(float minScale) {
		attacher.setMinScale(minScale);
	}

	@Override
	public float getMinScale() {
		return attacher.getMinScale();
	}

	@Override
	public void setMidScale(float midScale) {
		attacher.setMidScale(midScale);
	}

	@Override
	public float getMidScale() {
		return attacher.getMidScale();
	}

	@Override
	public void setMaxScale(float maxScale) {
		attacher.setMaxScale(maxScale);
	}

	@Override
	public float getMaxScale() {
		return attacher.getMaxScale();
	}

	@Override
	public float getScale() {
		return attacher.getScale();
	}

	@Override
	public void setOnLongClickListener(View.OnLongClickListener l) {
		// The listener goes to the attacher and is not registered on the View through super.
		attacher.setOnLongClickListener(l);
	}

	@Override
	public void setOnMatrixChangeListener(ImageZoomAttacher.OnMatrixChangeListener listener) {
		attacher.setOnMatrixChangeListener(listener);
	}

	@Override
	public void setOnPhotoTapListener(ImageZoomAttacher.OnPhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}

	@Override
	public void setOnViewTapListener(ImageZoomAttacher.OnViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}

	@Override
	public RectF getDisplayRect() {
		return attacher.getDisplayRect();
	}

	@Override
	public void setZoomable(boolean zoomable) {
		attacher.setZoomable(zoomable);
	}

	@Override
	public boolean isZoomable() {
		return attacher.isZoomable();
	}

	@Override
	public void zoomTo(float scale, float focalX, float focalY) {
		attacher.zoomTo(scale, focalX, focalY);
	}
}
