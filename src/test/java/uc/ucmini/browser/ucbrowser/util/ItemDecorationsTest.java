/*
 * Robolectric check of the spacing that the item decorations give a grid. offsets lays out a real
 * RecyclerView of six 10-pixel items in three columns, asks a decoration for each child's offsets
 * and joins them as Rect short strings. The test then compares those strings for one horizontal
 * decoration and for the margin decoration with and without outer edges.
 */
package uc.ucmini.browser.ucbrowser.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ItemDecorationsTest {

    /** The offsets the decoration gives each of six items in a three-column grid. */
    private static String offsets(RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        // Measuring and laying out at 300 by 300 creates the children, so getChildAt finds all six
        // items (two rows of three) instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);
        StringBuilder offsets = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, list.getChildAt(i), list, new RecyclerView.State());
            offsets.append(rect.toShortString());
        }
        return offsets.toString();
    }

    @Test
    public void itemsGetTheirOffsets() {
        assertEquals("[30,0][30,30]".repeat(6), offsets(new HorizontalItemDecoration(30)));
        // With edges, a column's left is 30 minus 10 per column index and its right is 10 per
        // column plus 10, so neighbouring gaps sum to 30 (column 0 right 10 plus column 1 left
        // 20); only the first row gets a top of 30, and every bottom is 30.
        assertEquals("[30,30][10,30][20,30][20,30][10,30][30,30][30,0][10,30][20,0][20,30][10,0][30,30]",
                offsets(new RecyclerViewMargin(30, 3, true)));
        // Without edges the outer sides get 0 while inner gaps still sum to 30 (left 0/10/20,
        // right 20/10/0); top is 30 only from the second row on, and bottom is always 0.
        assertEquals("[0,0][20,0][10,0][10,0][20,0][0,0][0,30][20,0][10,30][10,0][20,30][0,0]",
                offsets(new RecyclerViewMargin(30, 3, false)));
    }
}
