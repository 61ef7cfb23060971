/*
 * Binds a flat list of Element items to icon-and-label cells, and tapping a cell opens that
 * element's landing URL through CommonUtil.openLink. HomeSectionsAdapter creates one of these for
 * each data-container section it binds.
 */
package uc.ucmini.browser.ucbrowser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import uc.ucmini.browser.ucbrowser.R;
import uc.ucmini.browser.ucbrowser.model.Element;
import uc.ucmini.browser.ucbrowser.util.CommonUtil;

public class ListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Element> elements;
    public ListingAdapter(Context context, List<Element> elements) {
        this.context = context;
        this.elements = elements;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_element, parent, false);
        return new ListingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ListingViewHolder listingViewHolder = (ListingViewHolder) holder;
        // RecyclerView supplies positions from 0 to elements.size() - 1.
        final Element element = elements.get(position);
        // A named drawable takes precedence over iconUrl, and getIdentifier returns 0 when no
        // drawable has that name. If both are null the icon is cleared, so a recycled holder
        // does not keep the previous item's image.
        if (element.iconName != null) {
            int elementImage = context.getResources().getIdentifier(element.iconName, "drawable", context.getPackageName());
            listingViewHolder.iconImage.setImageResource(elementImage);
        } else if (element.iconUrl != null) {
            CommonUtil.loadImageWithGlide(element.iconUrl, context, listingViewHolder.iconImage);
        } else {
            Glide.with(context).clear(listingViewHolder.iconImage);
        }
        listingViewHolder.iconDisplayName.setText(element.name);
        // The listener captures this bind's element, so binding a recycled holder again replaces
        // the link with the current item's.
        listingViewHolder.appItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openLink(context, element.landingUrl);
            }
        });
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    /**
     * Caches the three child views of item_element, so findViewById runs once per created holder
     * instead of on every bind.
     */
    class ListingViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView iconDisplayName;
        LinearLayout appItem;
        public ListingViewHolder(@NonNull View itemView) {
            super(itemView);
            iconDisplayName = itemView.findViewById(R.id.app_display_name);
            iconImage = itemView.findViewById(R.id.app_icon);
            appItem = itemView.findViewById(R.id.app_item);
        }
    }
}
