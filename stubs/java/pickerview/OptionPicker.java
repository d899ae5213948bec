package pickerview;

import java.util.List;

import options.PickerOptionsBuilder;

/**
 * Stands in for Android-PickerView's OptionsPickerView (not served) under its readable member
 * names: the picker of x0.c_2 built from a PickerOptionsBuilder.
 */
public class OptionPicker extends x0.c_2 {
    public OptionPicker(PickerOptionsBuilder builder) {
        super(builder.toOptions());
    }

    public void setItems(List<?> items) {
        b(items);
    }

    public void show() {
        c();
    }
}
