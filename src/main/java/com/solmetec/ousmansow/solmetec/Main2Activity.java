/*
 * Hosts a TagFragment inside this screen and reacts when an item in its list is picked by opening
 * MainActivity with the picked string passed along as the "ctgTag" extra.
 */
package com.solmetec.ousmansow.solmetec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class Main2Activity extends AppCompatActivity implements TagFragment.OnListFragmentInteractionListener {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        TagFragment tagFragment = new TagFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.detailplaceholder, tagFragment);
        // Because the add is placed on the back stack, the first back press removes the fragment
        // and leaves the placeholder empty, and only a second press leaves the activity.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    @Override
    public void onListFragmentInteraction(String item) {
        Intent i = new Intent(Main2Activity.this, MainActivity.class);
        // MainActivity has to read the same "ctgTag" key to receive the picked item.
        i.putExtra("ctgTag", item);
        startActivity(i);

    }
}
