/*
 * Shows a menu list read from a remote XML config. onCreate shows the spinner and calls
 * loadMenuConfig, which runs loadConfigSync on a new thread to fetch and parse the config into the
 * shared entries field. On the main thread it then gives that list to a MoreMenuListAdapter in the
 * recycler view and hides the spinner. An exception anywhere in that chain reaches onError, which
 * hides the spinner and shows a toast. onDestroy clears the adapter's static selection and cancels
 * the subscription.
 */
package com.belravel.nrl.live.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.common.android.ui.menu.NavigationSideMenuEntry;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.activity.adapter.MoreMenuListAdapter;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MoreMenuActivity extends YinzUniversalActivity{

    public String TAG = "MoreMenuActivity";

    /**
     * Held so onDestroy can unsubscribe, which stops a late result from reaching this activity's
     * views after it is gone.
     */
    private Subscription mSubscription;
    private MoreMenuListAdapter mAdapter;
    /**
     * Written on the worker thread by loadConfigSync and read on the main thread in onNext; each
     * load replaces it with a new list.
     */
    private ArrayList<NavigationSideMenuEntry> entries;
    private RecyclerView recyclerView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_menu_activity);
        Log.d("abcd", Config.SUBMENU_CONFIG_URL);

        // The spinner stays up until onNext or onError calls hideSpinner.
        super.showSpinner();

        recyclerView = (RecyclerView)findViewById(R.id.more_menu_recycler_view);
        // The application context, not the activity, is passed into the background work.
        loadMenuConfig(getApplicationContext());

    }

    private void loadMenuConfig(final Context context) {
        // subscribeOn runs the map, and so the network call and parsing, on a new thread;
        // observeOn delivers onNext and onError on the main thread, where views may be changed.
        // Any exception thrown inside loadConfigSync arrives at onError.
        mSubscription = Observable.just(Config.SUBMENU_CONFIG_URL)
                .map(new Func1<String, List<NavigationSideMenuEntry>>() {
                    @Override
                    public List<NavigationSideMenuEntry> call(String s) {
                        loadConfigSync(s, context);
                        return entries;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NavigationSideMenuEntry>>() {

                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   Log.d(TAG, "onError: " + e.toString());
                                   hideSpinner();
                                   Toast.makeText(MoreMenuActivity.this, "Unable to load menu", Toast.LENGTH_LONG).show();
                               }

                               @Override
                               public void onNext(List<NavigationSideMenuEntry> navigationSideMenuEntries) {

                                   // The adapter keeps this list as is, and the layout manager,
                                   // animator and adapter are all set in this one step once
                                   // loading has finished.
                                   mAdapter = new MoreMenuListAdapter(entries);
                                   RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                   recyclerView.setLayoutManager(mLayoutManager);
                                   recyclerView.setItemAnimator(new DefaultItemAnimator());
                                   recyclerView.setAdapter(mAdapter);
                                   hideSpinner();

                               }
                           }
                );

    }

    private void loadConfigSync(String url, final Context context) {

        Connection connection = ConnectionFactory.getConnectionNoParameters(url);

        Node n = null;
        if(connection.successfulResponse())
        {
            String sresponse = new String(connection.data);
            n = NodeFactory.nodeFromString(sresponse);
        }
        // Only direct children named "Item" become menu entries.
        ArrayList<Node> navigationNodes = n.getChildrenWithName("Item");

        Log.d("abcd", Integer.toString(navigationNodes.size()));
        // i counts kept entries only, so ids stay consecutive: for Items A (rejected by the check
        // below), B and C, B gets id "0" and C gets "1".
        int i = 0;
        entries = new ArrayList<>();

        for (Node child : navigationNodes) {

            NavigationSideMenuEntry entry = new NavigationSideMenuEntry(child, String.valueOf(i));

            // Entries not valid for this device's form factor and platform are skipped without
            // using up an id.
            if (!NavigationMenuEntry.validateFormFactorAndPlatform(entry)){
                continue;
            }
            entries.add(entry);

            i++;
        }

    }


    @Override
    protected void onDestroy() {
        // Clears the path recorded by the adapter's click handler so it does not outlive this
        // screen.
        MoreMenuListAdapter.selectionMenuFromMore = "";
        super.onDestroy();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
