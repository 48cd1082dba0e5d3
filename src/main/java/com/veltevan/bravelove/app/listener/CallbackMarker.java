/*
 * Empty package-private interface: it declares no methods or constants.
 */
package com.veltevan.bravelove.app.listener;

interface CallbackMarker {

}
