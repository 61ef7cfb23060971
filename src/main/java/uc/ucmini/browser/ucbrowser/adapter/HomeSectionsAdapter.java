/*
 * Renders the home screen as a vertical list of sections, each shown as a horizontal stories row,
 * a titled four-column grid, or a Facebook native ad slot, chosen by the section's type string.
 * The constructor records which indexes hold ad slots and starts one NativeAdsManager load sized
 * to that count. When ads arrive they fill the slots in order, and slots left without an ad are
 * deleted from the shared sections list, which clears the per-position adapter cache and redraws
 * everything. All nested lists share one recycled view pool.
 */
package uc.ucmini.browser.ucbrowser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uc.ucmini.browser.ucbrowser.R;
import uc.ucmini.browser.ucbrowser.model.Element;
import uc.ucmini.browser.ucbrowser.model.Section;
import uc.ucmini.browser.ucbrowser.util.AppConstants;
import uc.ucmini.browser.ucbrowser.util.CommonUtil;
import uc.ucmini.browser.ucbrowser.util.HorizontalItemDecoration;
import uc.ucmini.browser.ucbrowser.view.ListingActivity;

public class HomeSectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Section> sections;
    /**
     * Ascending indexes of the NATIVE_AD sections as they stood at construction; later removals do
     * not update this list.
     */
    List<Integer> nativeAdPositions;
    NativeAdsManager nativeAdsManager;
    /**
     * One pool is shared by every nested list, so item views scrolled off one row can be reused by
     * another.
     */
    private RecyclerView.RecycledViewPool viewPool
            = new RecyclerView.RecycledViewPool();

    /**
     * Caches one inner adapter per outer position, written by both stories and data-container
     * binds; because it is keyed by position, it has to be cleared whenever sections move.
     */
    Map<Integer, RecyclerView.Adapter> posAdapterMap = new HashMap<>();
    public HomeSectionsAdapter(Context context, List<Section> sections) {
        this.context = context;
        this.sections = sections;
        nativeAdPositions = getNativeAdPositions(sections);
        // Requests as many ads as there are ad slots.
        nativeAdsManager = new NativeAdsManager(context, context.getString(R.string.home_fb_native_ad_id), nativeAdPositions.size());
        addAddListener();
    }

    /**
     * Example: types [STORIES, NATIVE_AD, DATA_CONTAINER, NATIVE_AD] give [1, 3].
     */
    private List<Integer> getNativeAdPositions(List<Section> sections) {
        List<Integer> nativeAdPositions = new ArrayList<>();
        int sectionI = 0;
        for(Section section : sections) {
            if(section.sectionType.equals(AppConstants.HOME_SECTION_TYPES.NATIVE_AD)) {
                nativeAdPositions.add(sectionI);
            }
            sectionI++;
        }
        return nativeAdPositions;
    }

    private void addAddListener() {
        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // Example: with two slots and one unique ad, the ad goes into the section at index
                // 1, and removeNotPopulatedAdSections(1) drops the section at index 3. When every
                // slot is filled, nothing is removed.
                final int loadedAdCount = nativeAdsManager.getUniqueNativeAdCount();
                addNativeAds(loadedAdCount);
                if (loadedAdCount == nativeAdPositions.size()) {
                    return;
                }
                removeNotPopulatedAdSections(loadedAdCount);
            }

            @Override
            public void onAdError(AdError adError) {
                // After a load failure no slot has an ad, so passing 0 removes every ad section.
                removeNotPopulatedAdSections(0);
            }
        });
        nativeAdsManager.loadAds();
    }

    /**
     * Removes each ad section whose original index is at or after the first slot that got no ad.
     * itemI counts every original index, including removed ones, so the comparisons use original
     * positions. Example: slots [1, 3] with 1 available give threshold 3, so only index 3 goes;
     * with 0 available the threshold is 1 and both go.
     */
    private void removeNotPopulatedAdSections(int availableAdsCount) {
        // With no ad slots there is nothing to remove, and get(availableAdsCount) would fail on
        // the empty list.
        if (nativeAdPositions.size() == 0) {
            return;
        }
        int itemI=0;
        Iterator<Section> sectionIterator = sections.iterator();
        while(sectionIterator.hasNext()){
            sectionIterator.next();
            if(nativeAdPositions.get(availableAdsCount) <= itemI
                    && nativeAdPositions.contains(itemI)) {
                sectionIterator.remove();
            }
            itemI++;
        }
        // Sections after a removed one shift down, so adapters cached under old positions would
        // attach to the wrong rows.
        posAdapterMap.clear();
        notifyDataSetChanged();
    }

    /**
     * nextNativeAd hands out ads in load order, and they fill slots in ascending position order;
     * no ad is taken once every slot has one.
     */
    private void addNativeAds(int loadedAdCount) {
        for (int i = 0; i < loadedAdCount; i++) {
            if (nativeAdPositions.size() > i) {
                NativeAd ad = nativeAdsManager.nextNativeAd();
                addNativeAd(nativeAdPositions.get(i),ad);
            }
        }
        notifyDataSetChanged();
    }

    private void addNativeAd(int position, NativeAd nativeAd) {
        sections.get(position).nativeAd = nativeAd;
    }

    @Override
    public int getItemViewType(int position) {
        // Any other type string yields -1.
        switch (sections.get(position).sectionType){
            case AppConstants.HOME_SECTION_TYPES.STORIES: return AppConstants.HOME_SECTION_TYPE_VAL.STORIES;
            case AppConstants.HOME_SECTION_TYPES.DATA_CONTAINER: return AppConstants.HOME_SECTION_TYPE_VAL.DATA_CONTAINER;
            case AppConstants.HOME_SECTION_TYPES.NATIVE_AD: return AppConstants.HOME_SECTION_TYPE_VAL.NATIVE_AD;
            default: return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType){
            case AppConstants.HOME_SECTION_TYPE_VAL.STORIES: view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.story_layout, parent, false);
                return new StoryViewHolder(view);
            case AppConstants.HOME_SECTION_TYPE_VAL.DATA_CONTAINER: view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.data_container, parent, false);
                return new DataContainerViewHolder(view);
            case AppConstants.HOME_SECTION_TYPE_VAL.NATIVE_AD: view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_container, parent, false);
                return new NativeAdContainerViewHolder(view);
            default: return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()){
            case AppConstants.HOME_SECTION_TYPE_VAL.STORIES: getStoriesSection(holder, position); break;
            case AppConstants.HOME_SECTION_TYPE_VAL.DATA_CONTAINER: getDataContainerSection(holder,position); break;
            case AppConstants.HOME_SECTION_TYPE_VAL.NATIVE_AD: getNativeAdContainerSection(holder, position); break;
        }
    }

    private void getNativeAdContainerSection(RecyclerView.ViewHolder holder, int position) {
        NativeAdContainerViewHolder nativeAdContainerViewHolder = (NativeAdContainerViewHolder) holder;
        NativeAd nativeAd = sections.get(position).nativeAd;
        // Clearing first stops a recycled holder from showing an ad rendered for another position;
        // a slot with no ad stays empty.
        nativeAdContainerViewHolder.nativeAdLayout.removeAllViews();
        if(nativeAd == null) {
            return;
        }
        inflateNativeAd(nativeAd, nativeAdContainerViewHolder.nativeAdLayout, context);
    }

    private void inflateNativeAd(NativeAd nativeAd,NativeAdLayout nativeAdLayout,
                                 Context context) {
        View adView = NativeAdView.render(context, nativeAd);
        // The rendered ad fills the width at a fixed height of 300 dp.
        nativeAdLayout.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dpToPixel(context, 300)));
        nativeAdLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_border));
    }

    private void getDataContainerSection(RecyclerView.ViewHolder holder, int position) {
        DataContainerViewHolder viewHolder = (DataContainerViewHolder) holder;
        Section section = sections.get(position);
        viewHolder.title.setText(section.sectionTitle);
        // Unlike the stories row, a new layout manager and adapter are built on every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setInitialPrefetchItemCount(section.elements.size());
        viewHolder.containerRv.setLayoutManager(gridLayoutManager);
        ListingAdapter containerListingAdapter = new ListingAdapter(context, section.elements);
        viewHolder.containerRv.setAdapter(containerListingAdapter);
        // The spacing decoration is added only while the list has none, so rebinding or recycling
        // the holder does not stack spacing.
        if(viewHolder.containerRv.getItemDecorationCount() == 0) {
            viewHolder.containerRv.addItemDecoration(new HorizontalItemDecoration(CommonUtil.dpToPixel(context, 10)));
            posAdapterMap.put(position, containerListingAdapter);
        }
        viewHolder.containerRv.setRecycledViewPool(viewPool);
        viewHolder.seeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ListingActivity.class);
                // The flag lets the start succeed even when the adapter's context is not an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The whole section travels as one Element, with its title as name and its
                // elements as apps, under the "element" key.
                intent.putExtra("element", mapElementListToElement(section.sectionTitle, section.elements));
                context.startActivity(intent);
            }
        });
    }

    private void getStoriesSection(RecyclerView.ViewHolder holder, int position) {
        StoryViewHolder viewHolder = (StoryViewHolder) holder;
        Section section = sections.get(position);
        // A stories row builds its layout manager and adapter once per position. Later binds only
        // reattach the stored adapter. The decoration is added only while the list has none.
        if(posAdapterMap.get(position) != null) {
            viewHolder.storyRv.setAdapter(posAdapterMap.get(position));
        } else {
            LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            viewHolder.storyRv.setLayoutManager(llm);
            StoryAdapter storyAdapter = new StoryAdapter(context, section.elements);
            viewHolder.storyRv.setAdapter(storyAdapter);
            posAdapterMap.put(position, storyAdapter);
            if (viewHolder.storyRv.getItemDecorationCount() == 0) {
                viewHolder.storyRv.addItemDecoration(new HorizontalItemDecoration(CommonUtil.dpToPixel(context, 10)));
            }
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    static class StoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView storyRv;
        public StoryViewHolder(@NonNull View itemView) {
            super(itemView);
            storyRv = itemView.findViewById(R.id.story_rv);
        }
    }

    static class DataContainerViewHolder extends RecyclerView.ViewHolder {
        TextView title , seeAll;
        RecyclerView containerRv;
        public DataContainerViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.container_title);
            containerRv = itemView.findViewById(R.id.container_rv);
            seeAll = itemView.findViewById(R.id.see_all);
        }
    }

    static class NativeAdContainerViewHolder extends RecyclerView.ViewHolder {
        NativeAdLayout nativeAdLayout;
        public NativeAdContainerViewHolder(@NonNull View itemView) {
            super(itemView);
            nativeAdLayout = itemView.findViewById(R.id.adContainer);
        }
    }

    /**
     * Wraps a section's title and elements in a single Element so the listing screen can receive
     * the full section.
     */
    private Element mapElementListToElement(String sectionTitle, List<Element> elements) {
        Element element = new Element();
        element.name = sectionTitle;
        element.apps = elements;
        return element;
    }
}
