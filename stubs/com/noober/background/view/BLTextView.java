// Stand-in for BackgroundLibrary (com.noober.background), which no registry serves: a text view. The app's
// layouts give it a plain background, so the library's bl_* attributes have nothing to draw.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class BLTextView extends AppCompatTextView {
    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
