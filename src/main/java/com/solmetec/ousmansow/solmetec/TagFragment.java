/*
 * Reads the tag texts once, when the fragment is created, so tags stored later appear only once it
 * is created again. The host is cast to the listener on attach and dropped on detach, and each tap
 * passes the tapped row's text to it.
 */
package com.solmetec.ousmansow.solmetec;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the distinct tag texts of the stored notes. A tap hands the tag to the activity, which
 * must implement OnListFragmentInteractionListener.
 */
public class TagFragment extends ListFragment {
    private OnListFragmentInteractionListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyDBHandler db = new MyDBHandler(getContext(), null, null, 5);
        setListAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, db.tagsToString()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with a ClassCastException.
        mListener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        mListener.onListFragmentInteraction((String) l.getItemAtPosition(position));
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(String item);
    }
}
