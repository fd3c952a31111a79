/** Stand-in for XUI's NotAllowEmptyValidator: fails on empty text. */
package com.xuexiang.xui.widget.edittext.materialedittext.validation;

public class NotAllowEmptyValidator extends METValidator {

    public NotAllowEmptyValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        return !isEmpty;
    }
}
