package com.veltevan.bravelove.ui.widget.dialog;

/**
 * Marker interface for dialogs.
 */
interface DialogMarker {

}
