/*
 * Plain holder with public mutable fields, filled by JSON parsing. A field missing from the stored
 * text stays null.
 */
package model;

/**
 * One recent cargo search, kept as JSON under CARGO_RECENT: the track type the server returned
 * ("B/L No", "Booking No" or "Container No") and the number it returned.
 */
public class HistoryItem {
    public String trackType;
    public String trackingNo;
}
