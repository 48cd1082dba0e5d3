/*
 * Runs once per finished collapse animation and decrements the counter it shares with
 * DismissHelper. When the counter reaches zero, it sorts the pending dismisses, passes their
 * positions to the owner's callback in one onDismiss call, resets each view's alpha, translation
 * and height, and then empties the list. The counter must equal the number of collapse animations
 * still running, or the removal fires early or never.
 */
package com.veltevan.bravelove.activity.animation;

import android.view.ViewGroup;

import java.util.Collections;

class CollapseEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {  
  
    final DismissHelper owner;  
  
    CollapseEndListener(DismissHelper helper) {  
        owner = helper;  
    }  
  
    @Override  
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {  
        owner.animationRefCount --;  
        if (owner.animationRefCount == 0){  
  
            // 对需要删除的item的下标进行排序  
            Collections.sort(owner.pendingDismisses);  
  
            // 将item删除..完成操作  
            int[] toRemove = new int[owner.pendingDismisses.size()];  
            // Slot i takes the position of sorted entry i, so the array keeps the order of the
            // sorted list whichever way the loop runs.
            for (int i = owner.pendingDismisses.size() - 1; i >= 0; i--) {  
                toRemove[i] = owner.pendingDismisses.get(i).position;  
            }  
			owner.callback.onDismiss(owner.target, toRemove);  
            // Views are reset after the callback because the animations left them faded, shifted
            // and shrunk.
            for(DismissHelper.PendingDismiss x : owner.pendingDismisses){  
                // 恢复item视图的状态和高度  
                com.nineoldandroids.view.ViewHelper.setAlpha(x.view, 1.0F);  
                com.nineoldandroids.view.ViewHelper.setTranslationX(x.view, 0.0F);  
                ViewGroup.LayoutParams lp = x.view.getLayoutParams();
                // WRAP_CONTENT undoes the fixed pixel height that the height animation set.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                x.view.setLayoutParams(lp);
            }  
  
            owner.pendingDismisses.clear();  
  
        }  
    }  
  
}
