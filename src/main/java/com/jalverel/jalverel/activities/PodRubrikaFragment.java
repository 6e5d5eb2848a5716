/*
 * Shows a titled vertical list in one of two modes. In subcategory mode the list items and the
 * title open SingleCategory. In link mode the items open WebViewExternalActivity with each item's
 * link. Each factory stores its data under its own argument keys, and onCreate infers the mode
 * from which pair is present. onCreateView then binds the views, sets the title and underline
 * width and fills the list for that mode; the back button removes the fragment through the
 * activity's fragment manager.
 */
package com.jalverel.jalverel.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalverel.jalverel.Interfaces.OnItemClickListener;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.adapters.PodRubrikaAdapter;
import com.jalverel.jalverel.custom.MyTextView;
import com.jalverel.jalverel.objects.MainButtonItem;
import com.jalverel.jalverel.objects.SubCategorie;

import java.util.ArrayList;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class PodRubrikaFragment extends Fragment {
    /**
     * Keys for subcategory mode. Link mode uses the separate linkTitle/linkList keys, so onCreate
     * can tell which factory built the fragment.
     */
    private static final String ARG_TITLE = "param1";
    private static final String ARG_LIST = "list";
    private static final String ARG_LINK_TITLE = "linkTitle";
    private static final String ARG_LINK_LIST = "linkList";
    private static final String ARG_CATEGORY_ID = "param2";

    private String title;
    private String categoryId;
    private ArrayList<SubCategorie> list;
    private ArrayList<MainButtonItem> mainDataLinks;
    /**
     * False selects the subcategory list, true the link list; it defaults to false until onCreate
     * sets it.
     */
    private boolean isDataLinkCall;
    private View rootView;

    @Bind(R.id.podRubrikeBackButton)
    LinearLayout backButton;

    @Bind(R.id.rubrikaTitle)
    MyTextView titleText;

    @Bind(R.id.orangeUnderLiner)
    View underLiner;

    @Bind(R.id.recyclerViewPodRubrike)
    RecyclerView podRubrikeList;



    /**
     * Android recreates fragments through this no-argument constructor, which is why all data
     * travels in the arguments Bundle rather than constructor parameters.
     */
    public PodRubrikaFragment() {
        // Required empty public constructor
    }

    /**
     * Subcategory mode: the id is what the title click passes on as category_id.
     */
    public static PodRubrikaFragment newInstance(String id, String title, ArrayList<SubCategorie> list) {
        PodRubrikaFragment fragment = new PodRubrikaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CATEGORY_ID, id);
        args.putParcelableArrayList(ARG_LIST, list);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Link mode: only the title and link list are stored; onCreate switches to link mode because
     * these keys are present.
     */
    public static PodRubrikaFragment newInstance(String title,ArrayList<MainButtonItem> list, boolean isDatalink ) {
        PodRubrikaFragment fragment = new PodRubrikaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LINK_TITLE, title);
        args.putParcelableArrayList(ARG_LINK_LIST,list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The subcategory pair is checked first, so if both pairs were present the fragment
            // would use subcategory mode. The category id is read without its own null check.
            if(getArguments().getString(ARG_TITLE)!=null&&getArguments().getParcelableArrayList(ARG_LIST)!=null) {
                title = getArguments().getString(ARG_TITLE);
                categoryId = getArguments().getString(ARG_CATEGORY_ID);
                list =getArguments().getParcelableArrayList(ARG_LIST);
                isDataLinkCall =false;
            }
            else if(getArguments().getString(ARG_LINK_TITLE)!=null&&getArguments().getParcelableArrayList(ARG_LINK_LIST)!=null){
                title = getArguments().getString(ARG_LINK_TITLE);
                mainDataLinks =getArguments().getParcelableArrayList(ARG_LINK_LIST);
                isDataLinkCall =true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_pod_rubrika, container, false);
        // Must run before any @Bind field is touched below, or those fields are still null.
        ButterKnife.bind(this, rootView);
        titleText.setText(title.toUpperCase());
        // Only subcategory mode makes the title clickable, opening the whole category with the
        // same id and title keys that list items use.
        if(!isDataLinkCall) {
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), SingleCategory.class);
                    i.putExtra("category_id", categoryId);
                    i.putExtra("category_title",title);
                    startActivity(i);
                }
            });
        }
        // The underline scales at 23 px per title character, e.g. "Sport" has 5 characters and
        // gives a width of 115 px.
        underLiner.getLayoutParams().width = title.length() * 23;

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        // The mode chosen in onCreate decides which list and click behaviour the RecyclerView
        // gets.
        if(!isDataLinkCall) {
            fillList();
        }
        else{
            fillDataList();
        }
        return rootView;
    }

    private void fillDataList(){
        // The adapter receives the link list plus the mode flag, which is true on this path.
        PodRubrikaAdapter adapter = new PodRubrikaAdapter(getActivity(),mainDataLinks,isDataLinkCall);
        podRubrikeList.setHasFixedSize(true);
        podRubrikeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        podRubrikeList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //open web view activity
                Intent i = new Intent(getActivity(),WebViewExternalActivity.class);
                // The clicked position indexes straight into mainDataLinks, the same list handed
                // to the adapter.
                i.putExtra("url",mainDataLinks.get(position).getLink());
                getActivity().startActivity(i);
            }
        });
    }

    private void fillList(){
        // This two-argument adapter constructor is used for subcategory items.
        PodRubrikaAdapter adapter = new PodRubrikaAdapter(getActivity(),list);
        podRubrikeList.setHasFixedSize(true);
        podRubrikeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        podRubrikeList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(getActivity(),SingleCategory.class);
                // Passes the clicked subcategory's own id and title, so SingleCategory opens that
                // subcategory rather than the parent.
                i.putExtra("category_id",list.get(position).getId());
                i.putExtra("category_title",list.get(position).getCategoryTitle());
                Log.i("sub_category_id", list.get(position).getId());
                startActivity(i);
            }
        });
    }

    private void removeFragment(){

        // commit only schedules the removal; the fragment is taken off after the manager runs the
        // transaction.
        getActivity().getFragmentManager().beginTransaction().remove(this).commit();
    }

}
