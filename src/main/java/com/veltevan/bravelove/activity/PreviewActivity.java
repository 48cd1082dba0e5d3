/*
 * Shows a full-screen image from a file path and closes on a tap. onCreate decodes the file named
 * by the "path" extra and shows the bitmap. It attaches an ImageZoomAttacher to the ImageView for
 * zooming, with a tap listener that finishes the activity. onDestroy releases the attacher.
 */
package com.veltevan.bravelove.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.ui.widget.zoomimg.ImageZoomAttacher;
import com.veltevan.bravelove.ui.widget.zoomimg.ImageZoomAttacher.OnMatrixChangeListener;
import com.veltevan.bravelove.ui.widget.zoomimg.ImageZoomAttacher.OnPhotoTapListener;

public class PreviewActivity extends BaseActivity {
	private ImageView photoView;
	private ImageZoomAttacher attacher;
	private String photoPath;
	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		// Requires extras with "path"; getExtras() is used without a null check.
		photoPath = getIntent().getExtras().getString("path");
		setContentView(R.layout.activity_preview);
		photoView = (ImageView) findViewById(R.id.iv_photo);
		
		// The whole file is decoded with no sampling options. decodeFile returns null if the file
		// cannot be read, which leaves the view empty.
		Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
		photoView.setImageBitmap(bitmap);
		attacher = new ImageZoomAttacher(photoView);
		attacher.setOnMatrixChangeListener(new MatrixChangeListener());
		attacher.setOnPhotoTapListener(new PhotoTapListener());
		
	}
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
	}
	

    static final String PHOTO_TAP_FORMAT = "Photo Tap! X: %.2f %% Y:%.2f %%";
    private class PhotoTapListener implements OnPhotoTapListener {
		@Override
		public void onPhotoTap(View view, float x, float y) {
			float xPercentage = x * 100f;
            float yPercentage = y * 100f;
            finish();
		}
    }
    private class MatrixChangeListener implements
    	OnMatrixChangeListener {
		@Override
		public void onMatrixChanged(RectF rect) {
		}
    }
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Releases the zoom attacher created in onCreate.
    	attacher.cleanup();
    }
}
