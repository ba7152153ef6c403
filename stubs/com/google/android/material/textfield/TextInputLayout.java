// Stand-in for Material's TextInputLayout: a vertical LinearLayout around an EditText child;
// setError shows the error on that field (null clears it).
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    public void setError(CharSequence error) {
        EditText editText = getEditText();
        if (editText != null) {
            // Uses EditText.setError here; Material's TextInputLayout shows the error as text
            // below the box.
            editText.setError(error);
        }
    }
}
