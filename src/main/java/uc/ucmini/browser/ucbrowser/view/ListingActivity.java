/*
 * Reads one Element parcel from the starting intent and builds the list once in onCreate; nothing
 * later refreshes it.
 */
package uc.ucmini.browser.ucbrowser.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uc.ucmini.browser.ucbrowser.R;
import uc.ucmini.browser.ucbrowser.adapter.ListingAdapter;
import uc.ucmini.browser.ucbrowser.model.Element;
import uc.ucmini.browser.ucbrowser.util.CommonUtil;
import uc.ucmini.browser.ucbrowser.util.HorizontalItemDecoration;

/**
 * Shows the element extra: its name as the title and its apps in a four-column grid, as the home
 * sections do.
 */
public class ListingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);
        // A starter must put an Element under "element"; with none, reading its name on the next
        // line throws.
        Element element = getIntent().getParcelableExtra("element");
        setTitle(element.name);
        RecyclerView listingRecyclerView = findViewById(R.id.listing_rv);
        listingRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        listingRecyclerView.setAdapter(new ListingAdapter(this, element.apps));
        // The gap is given in dp and scaled by screen density, so 10 dp becomes 10 px at density 1
        // and 30 px at density 3.
        listingRecyclerView.addItemDecoration(new HorizontalItemDecoration(CommonUtil.dpToPixel(this, 10)));
    }
}
