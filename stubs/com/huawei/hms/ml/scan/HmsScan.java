// Stand-in for ScanKit's scan result (camera device stand-in): one decoded code, its text and its type.
// Parcelable so an activity can put it in an Intent extra.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {
    /** Format request meaning "every format ZXing can read"; also the scanType of a non-QR result. */
    public static final int ALL_SCAN_TYPE = 0;
    /** Format request / result type for QR codes. */
    public static final int QRCODE_SCAN_TYPE = 1;

    /** The decoded text. */
    public final String originalValue;
    /** QRCODE_SCAN_TYPE for a QR code, ALL_SCAN_TYPE for any other format. */
    public final int scanType;

    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(originalValue);
        out.writeInt(scanType);
    }

    public static final Parcelable.Creator<HmsScan> CREATOR = new Parcelable.Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in.readString(), in.readInt());
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
