/*
 * Declares an empty package-private interface with no methods.
 */
package com.veltevan.bravelove;

interface Marker {

}
