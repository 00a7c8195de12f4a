package com.gensee.fastsdk;

import android.app.Application;

/**
 * Stand-in for the Gensee live SDK entry, as far as the app start calls it: keeps the
 * application the live rooms run in.
 */
public class GenseeLive {

    private static Application sApplication;

    public static void initConfiguration(Application application) {
        sApplication = application;
    }
}
