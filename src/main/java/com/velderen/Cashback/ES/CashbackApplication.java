/*
 * Application entry that rebuilds the API endpoint URLs once per process, before any activity
 * starts.
 */
package com.velderen.Cashback.ES;

import android.app.Application;

import app.endpoints.ApiEndpoints;

public class CashbackApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Once at start, after servicesBaseUrl holds its value.
        ApiEndpoints.initUrls();
    }
}
