/*
 * Prepares the process at startup: installs MultiDex, builds a Dagger object graph from an
 * InjectionModule, injects the application into it, then starts Flurry with the key from string
 * resources. The graph sits in a static field so any code can reach it through
 * getApplicationGraph.
 */
package com.rallalia.cricketpredictions.shared;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.rallalia.cricketpredictions.R;
import com.flurry.android.FlurryAgent;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public class App extends Application {

    /**
     * Stays null until onCreate runs, so getApplicationGraph returns null if called earlier.
     */
    private static ObjectGraph objectGraph;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before providers and onCreate, so classes loaded from then on can come from
        // secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        objectGraph = ObjectGraph.create(getModules().toArray());
        objectGraph.inject(this);

        // Called before init so the agent starts with its own logging already off.
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(this, getString(R.string.flurry_api_key));
    
}
    public static ObjectGraph getApplicationGraph() {
        return objectGraph;
    }

    private List<Object> getModules() {
        return Arrays.asList(
                new Object[]{new InjectionModule(this)}
        );
    }
}
