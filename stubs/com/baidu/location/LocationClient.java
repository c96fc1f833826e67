// Stand-in for the Baidu location SDK class LocationClient (the vendor's location device can't be
// had here). start() reads the last known fix from Android's LocationManager (GPS, else network)
// and the city from android.location.Geocoder, then posts one BDLocation to the registered
// listeners on the main thread. With no fix the BDLocation has latitude/longitude 0 and no city.
// With openGps set, a started client keeps the GPS provider requested (the device's GPS stays on)
// until stop(); its fixes still reach the listeners only through start().
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    // One per client (a lambda capturing nothing would be one object shared by every client).
    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean isAgreePrivacy() {
        return agreePrivacy;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (option != null && option.openGps) {
            try {
                manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gps, Looper.getMainLooper());
            } catch (SecurityException noPermission) {
                // no GPS without the location permission
            }
        }
        final BDLocation result = locate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(result);
                }
            }
        });
    }

    public void stop() {
        manager().removeUpdates(gps);
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException noPermission) {
            fix = null;
        }
        if (fix == null) {
            return new BDLocation();
        }
        // Coordinates stay in Android's WGS-84, while the real client returns its configured
        // coordinate type, which is GCJ-02 unless set otherwise.
        return new BDLocation(fix.getLatitude(), fix.getLongitude(),
                cityOf(fix.getLatitude(), fix.getLongitude()), fix.getAccuracy(), fix.getBearing());
    }

    @SuppressWarnings("deprecation")
    private String cityOf(double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            return addresses.get(0).getLocality();
        } catch (IOException noGeocoder) {
            return null;
        }
    }
}
