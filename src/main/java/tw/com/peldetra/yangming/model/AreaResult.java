/*
 * Wraps the list of areas a search returns so the whole list travels as one Serializable object;
 * the list is null until set, and the getter hands back the stored list itself.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Service search areas.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class AreaResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<Area> areas;

    public ArrayList<Area> getAreas() {
        return areas;
    }

    public void setAreas(ArrayList<Area> areas) {
        this.areas = areas;
    }
}
