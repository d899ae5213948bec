/*
 * Consumer that appends each map entry's value, cast to String, to the given list in the order
 * entries arrive.
 */
package app.tracking2;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Consumer;

public final class CollectValues implements Consumer {
    public final ArrayList output;

    public CollectValues(ArrayList arrayList) {
        output = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        String value = (String) ((Map.Entry) obj).getValue();
        output.add(value);
    }
}
