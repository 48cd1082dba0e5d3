package com.veltevan.bravelove.activity.animation;

import android.view.View;
import android.view.ViewGroup;

import com.a.a.af;

/**
 * Feeds each animated value into the child's layout params, so the row height follows the
 * animation frame by frame.
 */
class HeightUpdateListener implements af.b {  
  
    final DismissHelper owner;  
  private final ViewGroup.LayoutParams lp;  
    private final View child;  
    HeightUpdateListener(DismissHelper helper, ViewGroup.LayoutParams lp, View child) {  
        owner = helper;  
        this.lp = lp;  
        this.child = child;  
    }  
  
    @Override  
    public void a(af animation) {  
        // The animated value must be an Integer; any other type throws ClassCastException here.
        lp.height = (Integer) animation.u();  
        child.setLayoutParams(lp);  
    }  
  
}
