// Stand-in for ScanKit's result listener (camera device stand-in): receives the codes RemoteView decoded from one frame.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
