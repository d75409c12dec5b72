// Bridge into Material's bottom sheet (1.12.0 serves BottomSheetDialog but keeps these members package-private):
// the touch-outside state that the library-internal copy in DialogClickListener3 (default mode) reads.
package com.google.android.material.bottomsheet;

/**
 * Reads the touch-outside state that BottomSheetDialog keeps package-private, for the copy of its
 * touch-outside click handler in DialogClickListener3 (default mode).
 */
public final class BottomSheetDialogAccess {
    private BottomSheetDialogAccess() {
    }

    public static boolean isCancelable(BottomSheetDialog dialog) {
        return dialog.cancelable;
    }

    // The dialog reads android:windowCloseOnTouchOutside from its theme once, unless
    // setCanceledOnTouchOutside was called, and caches the answer.
    public static boolean closesOnTouchOutside(BottomSheetDialog dialog) {
        return dialog.shouldWindowCloseOnTouchOutside();
    }
}
