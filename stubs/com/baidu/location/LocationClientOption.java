// Stand-in for the Baidu location SDK class LocationClientOption (the vendor's location device
// can't be had here): holds the options the app sets; the stand-in client acts on openGps alone.
package com.baidu.location;

public class LocationClientOption {
    public boolean openGps;
    private boolean needAddress;
    private boolean needLocationDescribe;
    private boolean onceLocation;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }
}
