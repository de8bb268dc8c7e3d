/*
 * Lists feedback choices from Realm on one screen and reports the tapped position. Subclasses
 * change the rows through subtype(), the heading through heading() and the receiver of the tap
 * through rowTapped(). onCreateView copies each matching FeedbackInfo's text into a plain list
 * before closing Realm, so the adapter never reads Realm objects. The reported position is an
 * index into the query sorted by sortOrder, so the host must run the same query to map it back to
 * a row.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.FeedbackInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Second feedback page: lists the feedback types (FeedbackInfo rows of subtype "1" by sortOrder)
 * and reports the tapped row's position, which the activity looks up in the same sorted list.
 * FeedbackSubtypeFragment lists the subtypes the same way.
 */
public class FeedbackTypeFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_feedback_list, container, false);
        ((TextView) rootView.findViewById(R.id.heading_text)).setText(heading());

        // A Realm instance opened for this one query and closed once the texts are copied out.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<FeedbackInfo> results = realm.where(FeedbackInfo.class)
                                                  .equalTo("subtype", subtype())
                                                  .findAllSorted("sortOrder");
        // The texts are copied because Realm results cannot be read after their instance is
        // closed.
        ArrayList<String> texts = new ArrayList<>();
        for (FeedbackInfo info : results) {
            texts.add(info.getText());
        }
        realm.close();

        ListView listView = (ListView) rootView.findViewById(R.id.list_view);
        // When no rows match, the list is simply empty; no placeholder is shown.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, texts));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Goes through the overridable rowTapped so that a subclass's listener receives
                // the tap.
                rowTapped(position);
            }
        });

        return rootView;
    }

    /**
     * The subtype value that rows must equal; FeedbackSubtypeFragment overrides it to select a
     * different set.
     */
    String subtype() {
        return "1";
    }

    String heading() {
        return "What is your feedback about?";
    }

    /**
     * mListener is set in onAttach and cleared in onDetach, so this only works while the fragment
     * is attached.
     */
    void rowTapped(int position) {
        mListener.onTypeFragmentInteraction(position);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        try {

            // Subclasses call super.onAttach, so a host of FeedbackSubtypeFragment must implement
            // this interface as well as its own.
            mListener = (OnFragmentInteractionListener) activity;

        } catch (ClassCastException e) {

            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {

        super.onDetach();

        mListener = null;
    }

    public interface OnFragmentInteractionListener {

        void onTypeFragmentInteraction(int index);
    }
}
