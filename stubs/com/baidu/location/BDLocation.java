// Stand-in for the Baidu location SDK class BDLocation (the vendor's location device can't be had
// here): one position fix as handed to listeners. With no fix, latitude and longitude stay 0.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String city;
    private float radius;
    private float direction;

    BDLocation() {
    }

    BDLocation(double latitude, double longitude, String city, float radius, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.radius = radius;
        this.direction = direction;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }
}
