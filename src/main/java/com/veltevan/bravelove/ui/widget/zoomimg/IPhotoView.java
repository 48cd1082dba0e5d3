/*
 * Declares the controls a zoomable image view exposes: minimum, middle and maximum scale limits,
 * the current scale and scale type, the displayed image rectangle, listeners for long clicks,
 * matrix changes, photo taps and view taps, and switches for zooming and for letting a parent take
 * touches at the edges.
 */
package com.veltevan.bravelove.ui.widget.zoomimg;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom, scale and tap controls for an image view. The listener types are nested in ImageZoomAttacher.
 */
public interface IPhotoView {

	public abstract void setAllowParentInterceptOnEdge(boolean allowParentIntercept);

	public abstract void setMinScale(float minScale);

	public abstract float getMinScale();

	public abstract void setMidScale(float midScale);
	
	public abstract void setMaxScale(float maxScale);
	
	public abstract float getMaxScale();

	public abstract float getScale();

	public abstract ImageView.ScaleType getScaleType();

	public abstract void setOnLongClickListener(View.OnLongClickListener l);

	public abstract void setOnMatrixChangeListener(ImageZoomAttacher.OnMatrixChangeListener listener);

	public abstract void setOnPhotoTapListener(ImageZoomAttacher.OnPhotoTapListener listener);

	public abstract void setOnViewTapListener(ImageZoomAttacher.OnViewTapListener listener);

	public abstract void setScaleType(ImageView.ScaleType scaleType);

	public abstract RectF getDisplayRect();

	public abstract void setZoomable(boolean zoomable);

	/**
	 * Takes the target scale together with a focal point given as separate x and y values.
	 */
	public abstract void zoomTo(float scale, float focalX, float focalY);

	boolean isZoomable();

	public abstract float getMidScale();

}
