/*
 * Lists every stored Category sorted by sortOrder and, on a tap, opens ArticleCategoryActivity
 * with that category's url and title. onAttach opens a Realm instance that onDetach closes.
 * onCreateView injects the list view and then fills it from a query on that instance, which relies
 * on onAttach running before onCreateView in the fragment lifecycle. resetListScroll scrolls the
 * list back to its first row, so the view must already have been created.
 */
package au.com.velrolix.android.ampshoppingcentre.centralUI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Category;

import butterknife.ButterKnife;
import butterknife.InjectView;

import io.realm.Realm;
import io.realm.RealmResults;

public class CategoryMenuFragment extends Fragment {

    @InjectView(R.id.list_view)
    ListView mListView;

    private Realm mRealm;

    public CategoryMenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_menu, container, false);
        ButterKnife.inject(this, rootView);
        // Must follow inject, because configureListView works on mListView and its query needs the
        // mRealm opened in onAttach.
        configureListView(mListView, rootView);
        return rootView;

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onDetach() {
        mRealm.close();
        mRealm = null;

        super.onDetach();
    }

    public void resetListScroll(){
        mListView.smoothScrollToPosition(0);
    }

    private void configureListView(ListView list, View view) {
        // Configure adapter
        final RealmResults<Category> data = mRealm.where(Category.class).findAll();
        // The click listener below indexes the same data object that the adapter receives, so a
        // tapped row i is looked up as data.get(i) in those same results.
        data.sort("sortOrder");

        CategoryAdapter adapter = new CategoryAdapter(getActivity(), R.layout.category_cell, data);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Category category = data.get(i);

                Intent browserIntent = new Intent(getActivity(), ArticleCategoryActivity.class);
                browserIntent.putExtra("url", category.getUrl());
                browserIntent.putExtra("title", category.getTitle());
                startActivity(browserIntent);
            }
        });


    }

}
