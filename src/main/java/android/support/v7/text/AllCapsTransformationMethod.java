/*
 * Upper-cases text for display: getTransformation converts each text with the locale read from the
 * configuration at construction, and focus changes are ignored.
 */
package android.support.v7.text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

/**
 * Upper-cases any text shown through it, using the locale read once in the constructor.
 */
public class AllCapsTransformationMethod implements TransformationMethod {
    private Locale locale;

    public AllCapsTransformationMethod(Context context) {
        // The locale decides the case mapping, so in a Turkish locale, for instance, a lowercase i
        // becomes a dotted capital I.
        this.locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        // A later locale change is not picked up. Null input stays null.
        return charSequence != null ? charSequence.toString().toUpperCase(this.locale) : null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
