package com.veltevan.bravelove.ui.widget.text;

/**
 * Marker interface for text transformations.
 */
interface TransformationMarker {
}
