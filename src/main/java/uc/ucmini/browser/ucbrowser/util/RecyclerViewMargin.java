/*
 * Spaces a grid evenly from each item's column. With includeEdge, the outer edges also get the
 * full margin; without it, only the gaps between items do.
 */
package uc.ucmini.browser.ucbrowser.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewMargin extends RecyclerView.ItemDecoration {
    private int margin;
    private final int columns;
    private boolean includeEdge;

    public RecyclerViewMargin(int margin, int columns, boolean includeEdge) {
        this.margin = margin;
        this.columns = columns;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // columns must be above zero, or this modulo throws.
        int column = position % columns; // item column
        if (includeEdge){
            // With margin 12 and 3 columns: column 0 gets left 12 and right 4, column 1 gets 8 and
            // 8, column 2 gets 4 and 12. Each gap between columns adds up to 12, because a
            // column's left offset is the margin minus the previous column's right offset.
            outRect.left = margin - column * margin / columns;
            outRect.right = (column + 1) * margin / columns;

            // Only the first row gets a top margin; every row gets a bottom margin.
            if (position < columns){ // top edge
                outRect.top = margin;
            }
            outRect.bottom = margin; // item bottom
        } else {
            // With margin 12 and 3 columns: column 0 gets left 0 and right 8, column 1 gets 4 and
            // 4, column 2 gets 8 and 0. Outer edges stay at 0 and inner gaps add up to 12.
            outRect.left = column * margin / columns;
            outRect.right = margin - (column + 1) * margin / columns;
            // Every row except the first gets a top margin, so the margin only falls between rows.
            if (position >= columns){
                outRect.top = margin; // item top
            }
        }
    }
}
