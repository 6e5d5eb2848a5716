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
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "list";
    private static final String ARG_PARAM3 = "linkTitle";
    private static final String ARG_PARAM4 = "linkList";
    private static final String ARG_PARAM5 = "param2";

    private String title;
    private String categoryId;
    private ArrayList<SubCategorie> list;
    private ArrayList<MainButtonItem> mainDataLinks;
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



    public PodRubrikaFragment() {
        // Required empty public constructor
    }

    public static PodRubrikaFragment newInstance(String id, String param1, ArrayList<SubCategorie> list) {
        PodRubrikaFragment fragment = new PodRubrikaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM5, id);
        args.putParcelableArrayList(ARG_PARAM2, list);
        fragment.setArguments(args);
        return fragment;
    }
    public static PodRubrikaFragment newInstance(String param1,ArrayList<MainButtonItem> list, boolean isDatalink ) {
        PodRubrikaFragment fragment = new PodRubrikaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM3, param1);
        args.putParcelableArrayList(ARG_PARAM4,list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if(getArguments().getString(ARG_PARAM1)!=null&&getArguments().getParcelableArrayList(ARG_PARAM2)!=null) {
                title = getArguments().getString(ARG_PARAM1);
                categoryId = getArguments().getString(ARG_PARAM5);
                list =getArguments().getParcelableArrayList(ARG_PARAM2);
                isDataLinkCall =false;
            }
            else if(getArguments().getString(ARG_PARAM3)!=null&&getArguments().getParcelableArrayList(ARG_PARAM4)!=null){
                title = getArguments().getString(ARG_PARAM3);
                mainDataLinks =getArguments().getParcelableArrayList(ARG_PARAM4);
                isDataLinkCall =true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_pod_rubrika, container, false);
        ButterKnife.bind(this, rootView);
        titleText.setText(title.toUpperCase());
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
        underLiner.getLayoutParams().width = title.length() * 23;

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        if(!isDataLinkCall) {
            fillList();
        }
        else{
            fillDataList();
        }
        return rootView;
    }

    private void fillDataList(){
        PodRubrikaAdapter adapter = new PodRubrikaAdapter(getActivity(),mainDataLinks,isDataLinkCall);
        podRubrikeList.setHasFixedSize(true);
        podRubrikeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        podRubrikeList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //open web view activity
                Intent i = new Intent(getActivity(),WebViewExternalActivity.class);
                i.putExtra("url",mainDataLinks.get(position).getLink());
                getActivity().startActivity(i);
            }
        });
    }

    private void fillList(){
        PodRubrikaAdapter adapter = new PodRubrikaAdapter(getActivity(),list);
        podRubrikeList.setHasFixedSize(true);
        podRubrikeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        podRubrikeList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(getActivity(),SingleCategory.class);
                i.putExtra("category_id",list.get(position).getId());
                i.putExtra("category_title",list.get(position).getCategoryTitle());
                Log.i("sub_category_id", list.get(position).getId());
                startActivity(i);
            }
        });
    }

    private void removeFragment(){

        getActivity().getFragmentManager().beginTransaction().remove(this).commit();
    }

}
