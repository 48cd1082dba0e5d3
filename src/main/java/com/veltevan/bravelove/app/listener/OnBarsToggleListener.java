/*
 * Single-method callback interface whose onFinish takes no arguments and returns nothing.
 */
package com.veltevan.bravelove.app.listener;

public interface OnBarsToggleListener {

	public void onFinish();

}
