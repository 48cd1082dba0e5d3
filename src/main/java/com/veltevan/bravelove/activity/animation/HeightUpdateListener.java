/*
 * On every animation frame, writes the animated value into the kept layout params' height and
 * applies the params to the child again, so the view resizes frame by frame.
 */
package com.veltevan.bravelove.activity.animation;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {  
  
    final DismissHelper owner;  
  private final ViewGroup.LayoutParams lp;  
    private final View child;  
    HeightUpdateListener(DismissHelper helper, ViewGroup.LayoutParams lp, View child) {  
        owner = helper;  
        this.lp = lp;  
        this.child = child;  
    }  
  
    @Override  
    public void onAnimationUpdate(ValueAnimator animation) {  
        // The animator must produce Integer values, or this cast throws ClassCastException.
        lp.height = (Integer) animation.getAnimatedValue();  
        child.setLayoutParams(lp);  
    }  
  
}
