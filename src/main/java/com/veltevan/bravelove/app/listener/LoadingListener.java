/*
 * Single-method callback interface: implementers receive one boolean through onResult.
 */
package com.veltevan.bravelove.app.listener;

public interface LoadingListener {
	public void onResult(boolean result);
}
