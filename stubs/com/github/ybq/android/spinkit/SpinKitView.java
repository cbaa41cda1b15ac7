// Small replacement for the SpinKit library's view (not served here): an indeterminate spinner.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SpinKit's style attributes are ignored.
        setIndeterminate(true);
    }
}
