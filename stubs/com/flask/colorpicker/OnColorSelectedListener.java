// Stand-in for com.github.QuadFlask:colorpicker (not served): called while the user picks a colour.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
