/** Stand-in for parkingwang keyboard's OnInputChangedListener: told about every change of the plate number being typed. */
package com.parkingwang.keyboard;

public interface OnInputChangedListener {

    /** Called after each key; completed is true once the plate has all its characters. */
    void onChanged(String number, boolean isCompleted);

    /** Called when the last character was typed (auto-completed) or the OK key was pressed. */
    void onCompleted(String number, boolean isAutoCompleted);
}
