/*
 * Bundles the items list, sync host, result store and content resolver into one holder whose
 * fields are final references set once.
 */
package app.sync;

import android.content.ContentResolver;

import storage.ResultStore;

import java.util.ArrayList;

public final class SyncContext {
    public final SyncHost host;
    public final ResultStore repository;
    public final ContentResolver resolver;
    public final ArrayList items;

    public SyncContext(ArrayList items, SyncHost host, ResultStore repository, ContentResolver resolver) {
        this.host = host;
        this.repository = repository;
        this.resolver = resolver;
        this.items = items;
    }
}
