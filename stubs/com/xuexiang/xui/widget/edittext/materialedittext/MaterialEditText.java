/**
 * Stand-in for XUI's MaterialEditText: an EditText that checks its validators in validate() and shows the first failure
 * as its error. The layout may declare rules: met_allowEmpty="false" (message met_errorEmpty) and met_regexp (message
 * met_errorMessage); they run before the validators added in code.
 */
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.xuexiang.xui.widget.edittext.materialedittext.validation.METValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MaterialEditText extends AppCompatEditText {

    private final List<METValidator> mValidators = new ArrayList<>();

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            return;
        }
        if ("false".equals(attr(context, attrs, "met_allowEmpty"))) {
            addValidator(new METValidator(attr(context, attrs, "met_errorEmpty")) {
                @Override
                public boolean isValid(CharSequence text, boolean isEmpty) {
                    return !isEmpty;
                }
            });
        }
        String regexp = attr(context, attrs, "met_regexp");
        if (regexp != null) {
            final Pattern pattern = Pattern.compile(regexp);
            addValidator(new METValidator(attr(context, attrs, "met_errorMessage")) {
                @Override
                public boolean isValid(CharSequence text, boolean isEmpty) {
                    return isEmpty || pattern.matcher(text).matches();
                }
            });
        }
    }

    /** The layout's value of one of the app's met_* attributes, as text, or null. */
    private static String attr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getString(0);
        } finally {
            a.recycle();
        }
    }

    public MaterialEditText addValidator(METValidator validator) {
        mValidators.add(validator);
        return this;
    }

    /**
     * Runs the validators in order. The first failing one sets its message as the error and
     * makes this return false; with no failure the error is cleared. No validators: true.
     */
    public boolean validate() {
        CharSequence text = getText() == null ? "" : getText();
        boolean isEmpty = text.length() == 0;
        for (METValidator validator : mValidators) {
            if (!validator.isValid(text, isEmpty)) {
                setError(validator.getErrorMessage());
                return false;
            }
        }
        setError(null);
        return true;
    }

    public String getEditValue() {
        return getText() == null ? "" : getText().toString();
    }

    public void clear() {
        setText(null);
    }
}
