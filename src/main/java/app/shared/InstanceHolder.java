/*
 * Exposes one eagerly created shared instance through the static INSTANCE field.
 */
package app.shared;

import common.Marker;

public final class InstanceHolder implements Marker {

    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
