/*
 * RecyclerView adapter that shows a list of Element items as image-and-title tiles, leaving out
 * the first element it is given. Each bound tile takes its image from a bundled drawable name, a
 * remote URL or nothing, in that order, and its click either opens the element's landing link or
 * starts ListingActivity with the element. The context passed in is used for resources, image
 * loading and starting activities.
 */
package uc.ucmini.browser.ucbrowser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import uc.ucmini.browser.ucbrowser.R;
import uc.ucmini.browser.ucbrowser.model.Element;
import uc.ucmini.browser.ucbrowser.util.AppConstants;
import uc.ucmini.browser.ucbrowser.util.CommonUtil;
import uc.ucmini.browser.ucbrowser.view.ListingActivity;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    List<Element> elements;



    public StoryAdapter(Context context, List<Element> elements) {

        this.context = context;
        // subList drops the first element, so a list of 5 gives 4 tiles; an empty list makes
        // subList(1, 0) throw IndexOutOfBoundsException. The result is a view backed by the
        // caller's list, not a copy.
        this.elements = elements.subList(1, elements.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_item, parent, false);

        return new StoryAdapter.StoryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryItemHolder storyItemHolder = (StoryItemHolder) holder;

        final Element element = elements.get(position);

        // Every branch sets or clears the image, so a recycled holder never keeps the picture of
        // the item it showed before.
        if(element.iconName!=null){
            // getIdentifier looks the name up among this package's drawables and returns 0 when no
            // drawable has that name.
            int id = context.getResources().getIdentifier(element.iconName, "drawable", context.getPackageName());
            storyItemHolder.story.setImageResource(id);

        }else if(element.iconUrl!=null){
            CommonUtil.loadImageWithGlide(element.iconUrl,context,storyItemHolder.story);

        }else {
            Glide.with(context).clear(storyItemHolder.story);
        }
        storyItemHolder.title.setText(element.name);

        // The captured final element ties the listener to the item bound at this position, and
        // rebinding the holder replaces the listener.
        storyItemHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handleStoryClick(element);


            }
        });
    }


    /**
     * Only the LINK type opens landingUrl; any other type, null included, opens the listing
     * screen. Calling equals on the constant keeps a null elementType from throwing.
     */
    private void handleStoryClick(Element element){
        if(AppConstants.ELEMENT_TYPE.LINK.equals(element.elementType)){
            CommonUtil.openLink(context,element.landingUrl);
        }else {
            openListingActivity(element);
        }

    }
    private void openListingActivity(Element element) {
        Intent intent = new Intent(context, ListingActivity.class);
        // NEW_TASK lets startActivity run even when the adapter was given a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("element", element);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Always one less than the size of the list passed to the constructor.
        return elements.size();
    }

    /**
     * Looks up the image, title and clickable container once per inflated row, so binding reuses
     * them.
     */
    static class StoryItemHolder extends RecyclerView.ViewHolder {

        ImageView story;
        TextView title;
        LinearLayout layout;

        public StoryItemHolder(View itemView) {
            super(itemView);

            story = itemView.findViewById(R.id.story_img);
            title = itemView.findViewById(R.id.story_title);
            layout = itemView.findViewById(R.id.story_item);
        }
    }
}
