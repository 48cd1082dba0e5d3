/*
 * An empty package-private interface that declares no methods.
 */
package com.veltevan.bravelove.util;

interface Marker {
}
