/*
 * Application entry point that initialises the map SDK, publishes itself as a static instance and
 * creates the shared JSON converter. It then sets the default Realm configuration and registers
 * the auth service type with the service factory.
 */
package com.briveren.it3.ralvaza;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import com.briveren.mapsdk.VNPTMap;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import app.util.errors.ServiceFactory;

import maps.MapProvider;

import json.JsonConverter;

import app.resource.DorriNexApp;

public class App extends DorriNexApp {
    public static App instance;

    public JsonConverter jsonConverter;

    @Override
    public final void onCreate() {
        super.onCreate();

        VNPTMap.getInstance(this, "YOUR_VNPT_MAP_KEY", MapProvider.Gomaps);

        instance = this;

        jsonConverter = new JsonConverter();

        // Bắt đầu Init Realm Database
        Realm.init(this);

        // On a schema change the local database is wiped and rebuilt instead of migrated, so
        // stored data is lost.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build());

        ServiceFactory.getInstance().register(ModuleServiceType.AUTH_SERVICE);
    }

}
