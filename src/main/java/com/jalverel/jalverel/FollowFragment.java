/*
 * Shows one list whose content kind is fixed by the FollowType passed to newInstance and read back
 * from the arguments in onCreate. After the layout is inflated and bound, the fragment registers
 * on the default EventBus. Article and category fill events reach every registered instance, and
 * each handler acts only when its kind matches this fragment's type. A handler builds a fresh
 * adapter over the event's list and sets a click listener that opens the article web view or the
 * category screen for the tapped row. The fragment unregisters in onDestroyView.
 */
package com.jalverel.jalverel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalverel.jalverel.Interfaces.OnItemClickListener;
import com.jalverel.jalverel.activities.SingleCategory;
import com.jalverel.jalverel.activities.WebViewActivity;
import com.jalverel.jalverel.adapters.FollowingObjectsAdapter;
import com.jalverel.jalverel.events.FollowedArticlesFillEvent;
import com.jalverel.jalverel.events.FollowedCategoriesFillEvent;
import com.jalverel.jalverel.objects.FollowedArticle;
import com.jalverel.jalverel.objects.FollowedCategory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists followed articles or followed categories, depending on its {@link FollowType}.
 */
public class FollowFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the FollowType; onCreate reads it back with the
     * same key.
     */
    private static final String ARG_FOLLOW_TYPE = "param1";
    private View rootView;
    @Bind(R.id.recyclerView)
    RecyclerView followingList;
    private FollowingObjectsAdapter adapter;
    /**
     * Default EventBus instance; events must be posted on this same bus for the onEvent handlers
     * here to run.
     */
    private EventBus bus = EventBus.getDefault();
    /**
     * Stays null if the fragment has no arguments, and then neither onEvent handler fills the
     * list.
     */
    private FollowType followType;
    public static enum FollowType {
        CATEGORY,ARTICLE
    }
    /**
     * The type is stored in the arguments bundle as a Serializable enum, so it is still there when
     * the system recreates the fragment.
     */
    public static FollowFragment newInstance(FollowType followType) {
        FollowFragment fragment = new FollowFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FOLLOW_TYPE, followType);
        fragment.setArguments(args);
        return fragment;
    }

    public FollowFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            followType = (FollowType) getArguments().getSerializable(ARG_FOLLOW_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_follow, container, false);
        // Must run before any event arrives, since both fill methods dereference followingList.
        ButterKnife.bind(this,rootView);

        // Registering after binding means events reach the fragment only once followingList is
        // set.
        bus.register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onCreateView, so fill events stop reaching the fragment once
        // its view is gone.
        bus.unregister(this);
        super.onDestroyView();
    }
    @Subscribe
    public void onEvent(FollowedArticlesFillEvent result) {
        // An articles event that reaches a CATEGORY fragment is ignored.
        if(followType == FollowType.ARTICLE){
            fillarticlesInList(result.getArticles());
        }
    }

    /**
     * Creates a new adapter on every event, so a later event replaces the whole list instead of
     * appending to it.
     */
    private void fillarticlesInList(final ArrayList<FollowedArticle> articles) {
        followingList.setHasFixedSize(true);
        followingList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        adapter = new FollowingObjectsAdapter(this.getContext(),articles,true);
        followingList.setAdapter(adapter);
        // The click position indexes the same articles list that was given to the adapter, so rows
        // and list entries stay in step.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens WebViewActivity with the tapped article's link, id and title as extras.
                Intent i = new Intent(getContext(), WebViewActivity.class);
                i.putExtra("news_url",articles.get(position).getArticleLink());
                i.putExtra("article_id",articles.get(position).getArticleId());
                i.putExtra("article_title",articles.get(position).getTitle());
                startActivity(i);
            }
        });
    }

    @Subscribe
    public void onEvent(FollowedCategoriesFillEvent result) {
        // Mirror of the article handler: only a CATEGORY fragment reacts.
        if(followType == FollowType.CATEGORY){
            fillCategoriesInList(result.getCategories());
        }
    }
    private void fillCategoriesInList(final ArrayList<FollowedCategory> categories) {
        followingList.setHasFixedSize(true);
        followingList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // Uses the two-argument adapter constructor, unlike the article list, which passes an
        // extra true.
        adapter = new FollowingObjectsAdapter(this.getContext(),categories);
        followingList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Builds the Intent from getActivity() rather than getContext() and passes the
                // category id and title to SingleCategory.
                Intent i = new Intent(getActivity(), SingleCategory.class);
                i.putExtra("category_id",categories.get(position).getCategoryId());
                i.putExtra("category_title",categories.get(position).getCategoryTitle());
                startActivity(i);
            }
        });
    }

}
