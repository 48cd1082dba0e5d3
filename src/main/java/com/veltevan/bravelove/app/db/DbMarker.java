/*
 * Declares an empty, package-private interface with no members.
 */
package com.veltevan.bravelove.app.db;

interface DbMarker {
}
