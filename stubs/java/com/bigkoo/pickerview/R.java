package com.bigkoo.pickerview;

/**
 * Stands in for the R class of Android-PickerView (not served): its option picker layout is the
 * app's own layout pickerview_options (res/layout), ids btnSubmit, btnCancel, options1.
 */
public final class R {
    private R() {
    }

    public static final class layout {
        public static final int pickerview_options = tw.com.peldetra.yangming.R.layout.pickerview_options;

        private layout() {
        }
    }

    public static final class id {
        public static final int btnSubmit = tw.com.peldetra.yangming.R.id.btnSubmit;
        public static final int btnCancel = tw.com.peldetra.yangming.R.id.btnCancel;
        public static final int options1 = tw.com.peldetra.yangming.R.id.options1;

        private id() {
        }
    }
}
