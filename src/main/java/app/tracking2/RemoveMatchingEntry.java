/*
 * Map visitor that, for each timestamp whose value equals the key, removes the rebuilt time and
 * value string from the set.
 */
package app.tracking2;

import java.util.Set;
import java.util.function.BiConsumer;

public final class RemoveMatchingEntry implements BiConsumer {
    public final String key;
    public final Set set;

    public RemoveMatchingEntry(String str, Set set) {
        key = str;
        this.set = set;
    }

    @Override
    public final void accept(Object timestamp, Object value) {
        Long time = (Long) timestamp;
        String currentValue = (String) value;
        if (currentValue.equals(key)) {
            // Rebuilt in the same format putUniqueEntry writes, so the string matches the stored
            // entry.
            String entry = time + "|" + key;
            set.remove(entry);
        }
    }
}
