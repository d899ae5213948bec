/*
 * Keeps two kinds of lists in the default shared preferences. One is a dashboard set of
 * DashboardItem objects stored as JSON strings. The others are keyed sets whose entries are a save
 * time and a JSON value joined by a bar. getInstance must run first, since it is the only place
 * the static prefs field is set. Writers clear the stored set and commit before committing the
 * changed set; dashboard items are matched through RecordMatcher, and a repeated keyed entry moves
 * to the newest time instead of being stored twice.
 */
package app.tracking2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dashboard.DashboardItem;
import json.JsonConverter;
import streams.ListStream;

public final class PreferencesStore {

    public static SharedPreferences prefs;
    /** The same preferences as prefs, under the name other classes read. */
    public static SharedPreferences preferences;
    public static PreferencesStore instance;

    /**
     * Adds the item, or replaces the first stored item found with equal json and type.
     */
    public static void saveToDashboard(DashboardItem strInput) {

        JsonConverter serializer = new JsonConverter();

        String key = serializer.toJson(strInput);

        SharedPreferences.Editor editor = prefs.edit();
        Set<String> set = prefs.getStringSet("DASHBOARD_KEY_SET", null);

        if (set == null) set = new HashSet<>();

        editor.remove("DASHBOARD_KEY_SET");
        editor.commit();

        List<DashboardItem> list = new ArrayList<>();
        for (String str : set) list.add((DashboardItem) serializer.fromJson(DashboardItem.class, str));

        if (ListStream.of(list).filter(new RecordMatcher(strInput, 1)).findFirst().value == null) {
            set.add(key); // INSERT
        } else {
            // UPDATE
            String existingKey = serializer.toJson(ListStream.of(list).filter(new RecordMatcher(strInput, 1)).findFirst().value);
            set.remove(existingKey);
            set.add(key);
        }

        editor.putStringSet("DASHBOARD_KEY_SET", set);
        editor.commit();
    }

    public static void putUniqueEntry(Object entry, String key) {

        SharedPreferences.Editor editor = prefs.edit();

        Set<String> entries = prefs.getStringSet(key, new HashSet<>());

        JsonConverter serializer = new JsonConverter();
        String serializedObject = serializer.toJson(entry);

        Calendar calendar = Calendar.getInstance();

        // each entry is stored as timestamp + "|" + value
        Map<Long, String> map = new HashMap<>();

        for (String item : entries) {
            // The bar is escaped because split takes a regular expression; only the text between
            // the first and second bar is kept as the value.
            String[] sections = item.split("\\|");
            long timestamp = Long.parseLong(sections[0]);

            // Entries saved in the same millisecond share one map key, so only one of them
            // survives here.
            map.put(timestamp, sections[1]);
        }

        // Example: with {100|A, 200|B}, saving A at 300 removes 100|A and leaves {200|B, 300|A}.
        if (map.containsValue(serializedObject)) {
            // UPDATE
            editor.remove(key);
            editor.commit();

            map.forEach(new RemoveMatchingEntry(serializedObject, entries));

            entries.add(calendar.getTimeInMillis() + "|" + serializedObject);
            editor.putStringSet(key, entries);
            editor.commit();
        } else {
            // INSERT
            editor.remove(key);
            editor.commit();

            entries.add(calendar.getTimeInMillis() + "|" + serializedObject);
            editor.putStringSet(key, entries);
            editor.commit();
        }

    }

    /**
     * Returns the stored values without their times, newest first; for {100|A, 200|B} the result
     * is [B, A].
     */
    public static ArrayList getSortedEntries(String key) {

        Set<String> entries = prefs.getStringSet(key, new HashSet<>());

        // each entry is stored as timestamp + "|" + value
        Map<Long, String> map = new HashMap<>();

        for (String item : entries) {
            String[] sections = item.split("\\|");
            long timestamp = Long.parseLong(sections[0]);

            map.put(timestamp, sections[1]);
        }

        ArrayList entryList = new ArrayList<>();

        Set<Map.Entry<Long, String>> set = map.entrySet();

        // newest first
        set.stream().sorted(Map.Entry.<Long, String>comparingByKey(Comparator.reverseOrder())).forEachOrdered(new CollectValues(entryList));

        return entryList;
    }

    /**
     * Removes the first stored item with equal json and type; if none matches, the set is written
     * back unchanged.
     */
    public static void removeFromDashboard(DashboardItem strInput) {
        JsonConverter serializer = new JsonConverter();

        String key = serializer.toJson((Object) strInput);

        SharedPreferences.Editor editor = prefs.edit();
        Set<String> set = prefs.getStringSet("DASHBOARD_KEY_SET", null);

        if (set == null) set = new HashSet<>();

        editor.remove("DASHBOARD_KEY_SET");
        editor.commit();

        List<DashboardItem> list = new ArrayList<>();

        for (String str : set)
            list.add((DashboardItem) serializer.fromJson(DashboardItem.class, str));

        if (ListStream.of(list).filter(new RecordMatcher(strInput, 2)).findFirst().value != null) {
            key = serializer.toJson(ListStream.of(list).filter(new RecordMatcher(strInput, 2)).findFirst().value);
            set.remove(key);
        }

        editor.putStringSet("DASHBOARD_KEY_SET", set);
        editor.commit();
    }

    public static boolean isOnDashboard(DashboardItem strInput) {
        // Read-only, so unlike the writers it uses an empty default and never commits.
        Set<String> set = prefs.getStringSet("DASHBOARD_KEY_SET", new HashSet<>());

        JsonConverter serializer = new JsonConverter();

        List<DashboardItem> list = new ArrayList<>();
        for (String str : set)
            list.add((DashboardItem) serializer.fromJson(DashboardItem.class, str));

        return ListStream.of(list).filter(new RecordMatcher(strInput, 0)).findFirst().value != null;
    }


    /**
     * The context is only used on the first call; later calls return the existing instance without
     * touching prefs.
     */
    public static synchronized PreferencesStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesStore();
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            preferences = prefs;
        }
        return instance;
    }
}
