/*
 * Plain holder pairing a date with a label text.
 */
package app.tracking2;

import java.util.Date;

public final class TimestampedLabel {
    public Date timestamp;
    public String label;
}
