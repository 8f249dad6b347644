/*
 * Shows a recipe maker's name, résumé text and photo, and turns a tap on the photo into a screen
 * transition request. newInstance packs the four values into the arguments bundle, onCreate copies
 * them into fields, and onCreateView binds the views, fills them and wires the click. The tap
 * stores the maker id in PreferenceManager before posting a TransitionFragmentEvent of type 42 on
 * the default EventBus, so whatever handles the event can read that id. onDestroyView unbinds,
 * which sets the view fields back to null.
 */
package com.selronex.dxd.mainpage.recipes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RecipeMakerSummaryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RecipeMakerSummaryFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate; each value must be written and read under
     * the same key, or onCreate reads the default instead.
     */
    private static final String ARG_ID = "PARAM_ID";
    private static final String ARG_NAME = "PARAM_NAME";
    private static final String ARG_PHOTO = "PARAM_PHOTO";
    private static final String ARG_RESUME = "PARAM_RESUME";

    private String makerName;
    private String makerPhoto;
    private int makerId;
    private String makerResume;

    @Bind(R.id.makerName)
    TextView makerNameTV;

    @Bind(R.id.makerPhoto)
    CircleImageView makerPhotoIV;

    @Bind(R.id.makerResume)
    TextView makerResumeTV;

    /**
     * The system recreates fragments through this constructor, so all state comes from the
     * arguments bundle rather than from constructor parameters.
     */
    public RecipeMakerSummaryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RecipeMakerSummaryFragment.
     */
    public static RecipeMakerSummaryFragment newInstance(int makerId, String makerName, String makerPhoto, String makerResume) {
        RecipeMakerSummaryFragment fragment = new RecipeMakerSummaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, makerName);
        args.putString(ARG_PHOTO, makerPhoto);
        args.putInt(ARG_ID, makerId);
        args.putString(ARG_RESUME, makerResume);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, id 0 and null strings, so the views
        // show empty text and the loader is given a null photo address.
        if (getArguments() != null) {
            makerId = getArguments().getInt(ARG_ID);
            makerName = getArguments().getString(ARG_NAME);
            makerPhoto = getArguments().getString(ARG_PHOTO);
            makerResume = getArguments().getString(ARG_RESUME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recipe_maker_summary, container, false);
        // Binding must come before the setText calls, because the annotated fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);

        makerNameTV.setText(makerName);
        makerResumeTV.setText(makerResume);
        ImageLoader.getInstance().displayImage(makerPhoto, makerPhotoIV);

        makerPhotoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is saved before the post, so it is already in place when subscribers
                // handle the event.
                PreferenceManager.getInstance().setCurrentMakerId(makerId);
                EventBus eventBus = EventBus.getDefault();
                TransitionFragmentEvent event = new TransitionFragmentEvent();
                event.setType(42);
                eventBus.post(event);
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

}
