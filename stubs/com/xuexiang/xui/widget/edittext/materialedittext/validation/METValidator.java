/** Stand-in for XUI's METValidator: one rule a MaterialEditText checks in validate(), with its error message. */
package com.xuexiang.xui.widget.edittext.materialedittext.validation;

public abstract class METValidator {

    protected String errorMessage;

    public METValidator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @param text    the current text
     * @param isEmpty whether the text is empty
     */
    public abstract boolean isValid(CharSequence text, boolean isEmpty);
}
