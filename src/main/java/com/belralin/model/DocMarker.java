/*
 * An empty interface with no members, so implementing it adds no methods.
 */
package com.belralin.model;

public interface DocMarker {
}
