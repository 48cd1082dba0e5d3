/*
 * Empty package-private interface: it declares no methods or constants.
 */
package com.veltevan.bravelove.activity.animation;

interface AnimationMarker {

}
