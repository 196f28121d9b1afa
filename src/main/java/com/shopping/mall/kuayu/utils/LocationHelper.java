/*
 * Reads a position for request parameters and the city shown to the user, falling back to fixed
 * values whenever none is available. Every getter calls lastKnownLocation afresh, so nothing is
 * cached between calls. The singleton holds no state of its own; all calls go through the
 * application context.
 */
package com.shopping.mall.kuayu.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.shopping.mall.kuayu.application.MyApplication;

import java.util.List;
import java.util.Locale;

/**
 * The device's position: the newest last known location of Android's LocationManager when the app
 * may read it, else a fixed default in Ningbo. Coordinates are decimal degrees as strings.
 */
public class LocationHelper {

    /**
     * Used whenever no location can be read: no application context, no location permission, no
     * enabled provider with a fix, or a SecurityException.
     */
    private static final double DEFAULT_LATITUDE = 29.868336;
    private static final double DEFAULT_LONGITUDE = 121.54399;
    private static final String DEFAULT_CITY = "宁波市";

    private static LocationHelper instance;

    /**
     * Synchronized lazy creation, so threads racing on the first call still share one instance.
     */
    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public String getLatitude() {
        Location location = lastKnownLocation();
        // For example, a fix at 30.25 gives "30.25", while no fix gives "29.868336".
        return String.valueOf(location != null ? location.getLatitude() : DEFAULT_LATITUDE);
    }

    public String getLongitude() {
        Location location = lastKnownLocation();
        return String.valueOf(location != null ? location.getLongitude() : DEFAULT_LONGITUDE);
    }

    /**
     * The city of the last known location (through the platform geocoder), or the default city.
     */
    public String getCity() {
        Location location = lastKnownLocation();
        // Geocoder.isPresent() is false on devices without a geocoding backend, and then the
        // default city is returned without trying.
        if (location != null && Geocoder.isPresent()) {
            try {
                // Locale.CHINA asks for Chinese place names so they match DEFAULT_CITY.
                // getFromLocation blocks until the geocoder answers, so callers wait on it.
                List<Address> addresses = new Geocoder(MyApplication.getApplication(), Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // An address without a locality, such as a point at sea, also falls back to the
                // default.
                if (addresses != null && !addresses.isEmpty() && !TextUtils.isEmpty(addresses.get(0).getLocality())) {
                    return addresses.get(0).getLocality();
                }
            } catch (Exception ignored) {
                // No geocoding service: fall back to the default city.
            }
        }
        return DEFAULT_CITY;
    }

    private Location lastKnownLocation() {
        Context context = MyApplication.getApplication();
        if (context == null) {
            return null;
        }
        // Either permission is enough, because the last known fix of any enabled provider is
        // accepted.
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if ((!fine && !coarse) || manager == null) {
            return null;
        }
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers. A disabled GPS is therefore
            // skipped, while an older network fix can still win.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The fix with the largest timestamp wins. For example, network at time 1000 and
                // gps at 900 keeps the network fix.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Permission can be revoked between the check and the read; that case is treated like
            // having no location.
            return null;
        }
        return best;
    }
}
