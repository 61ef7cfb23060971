// Stand-in for SimpleRatingBar, which no registry serves; see the README.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Stand-in for SimpleRatingBar's RotationRatingBar, which no registry serves: the platform's star
 * rating view.
 */
public class RotationRatingBar extends RatingBar {
    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
