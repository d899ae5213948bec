/*
 * Holds the one step the tests run before starting the app: creating Firebase's init provider so
 * that FirebaseApp exists.
 */
package tw.com.peldetra.yangming;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * What the tests do before they start the app: the merged manifest of a real build starts
 * FirebaseApp through FirebaseInitProvider before the app runs; Robolectric creates content
 * providers only on demand, so the tests create it.
 */
final class TestApp {

    /**
     * Never instantiated; only the static method is used.
     */
    private TestApp() {
    }

    static void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "tw.com.peldetra.yangming.firebaseinitprovider");
    }
}
