package c2;

/**
 * Stands in for Android-PickerView's WheelView.DividerType (not served): FILL draws the
 * selection dividers across the whole wheel, WRAP only under the text.
 */
public enum a_2 {
    FILL,
    WRAP
}
