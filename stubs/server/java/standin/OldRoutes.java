package standin;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * What the older screens ask for that no endpoint of the program serves: the use log of
 * util.VesselApi.sendLog (POST /old/log, a flat JSON body, answered with {}) and the APK the
 * older update dialog downloads from the server's files.
 */
final class OldRoutes {
    static final String OLD = "/old";

    /** Logged uses: "category/action/from/to". */
    static final List<String> LOG = new java.util.concurrent.CopyOnWriteArrayList<>();

    private OldRoutes() {
    }

    static void reset() {
        LOG.clear();
    }

    static void register(Map<String, StandInServer.Route> r) {
        // The APK served at the route below is the zip built by SystemRoutes.apk, which holds only
        // a README and cannot be installed as an Android package.
        r.put(OLD + "/log", c -> {
            LOG.add(c.field("category", "") + "/" + c.field("action", "") + "/" + c.field("from", "") + "/" + c.field("to", ""));
            return new JsonObject();
        });
        // the older update dialog downloads the APK from the server's files
        r.put("/files/mobile/apk/Bluewave.apk",
                c -> new StandInServer.Reply(200, "application/vnd.android.package-archive", SystemRoutes.apk()));
    }
}
