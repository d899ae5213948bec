/*
 * Immutable code/name pair. It defines no equals or hashCode, so list operations such as contains
 * compare entries by identity.
 */
package tw.com.peldetra.yangming.a;

/** A port of the point-to-point search: UN/LOCODE and display name ("KAOHSIUNG, TAIWAN"). */
public class PortEntry {
    private final String code;
    private final String name;

    public PortEntry(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
