// Stand-in for Material's MaterialCalendar members (obfuscated name): the day selector w0 and getString n().
package com.google.android.material.datepicker;

import android.view.View;

public class j_2 {
    public View w0;
    public android.content.Context context;

    public String n(int resId) {
        return context.getString(resId);
    }
}
