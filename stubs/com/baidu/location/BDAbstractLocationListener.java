// Stand-in for the Baidu location SDK class BDAbstractLocationListener (the vendor's location
// device can't be had here): the callback a LocationClient delivers its BDLocation to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
