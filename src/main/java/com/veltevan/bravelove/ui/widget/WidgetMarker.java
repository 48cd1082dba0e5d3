/*
 * An empty package-private interface that declares no methods for implementers.
 */
package com.veltevan.bravelove.ui.widget;

interface WidgetMarker {
}
