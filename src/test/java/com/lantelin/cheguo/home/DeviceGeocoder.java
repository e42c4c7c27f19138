package com.lantelin.cheguo.home;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host device's geocoder: every position lies in the city a test puts in {@link #city}
 * (none: no address).
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    static String city;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (city == null) {
            return new ArrayList<>();
        }
        Address address = new Address(java.util.Locale.CHINA);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setLocality(city);
        return Collections.singletonList(address);
    }
}
