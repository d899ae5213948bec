package w0;

/**
 * Stands in for Android-PickerView's OnOptionsSelectListener (not served): told the index of the
 * option chosen when the picker is confirmed.
 */
public interface b {
    /**
     * Takes a single index, while the library's listener also gets the indexes of two more columns
     * and the clicked view.
     */
    void b(int position);
}
