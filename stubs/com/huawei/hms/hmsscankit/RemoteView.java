// Stand-in for ScanKit's scanning view (camera device stand-in). While resumed it holds the platform
// camera (android.hardware.Camera), decodes each NV21 preview frame with ZXing inside the bounding box,
// and hands what it finds to the OnResultCallback on the camera's callback thread (the main thread).
//
// Frames: the size is camera.getParameters().getPreviewSize() (640x480 under Robolectric's ShadowCamera);
// only the Y plane (first width*height bytes) is read, and a shorter frame is ignored. The bounding box is
// taken in frame pixel coordinates and clipped to the frame; a box that misses the frame (or none) means
// the whole frame. A frame without a code gives no callback. Without continuous scanning, decoding stops
// after the first result; pauseContinuouslyScan() stops it too.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.FrameLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final boolean continuouslyScan;
    private final MultiFormatReader reader = new MultiFormatReader();
    private OnResultCallback callback;
    private Camera camera;
    private boolean scanning = true;

    private RemoteView(Context context, Rect boundingBox, int[] formats, boolean continuouslyScan) {
        super(context);
        this.boundingBox = boundingBox;
        this.continuouslyScan = continuouslyScan;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> wanted = new ArrayList<>();
        for (int format : formats) {
            if (format == HmsScan.ALL_SCAN_TYPE) {
                wanted = null; // no POSSIBLE_FORMATS hint: ZXing tries every format
                break;
            }
            if (format == HmsScan.QRCODE_SCAN_TYPE) {
                wanted.add(BarcodeFormat.QR_CODE);
            } else {
                throw new IllegalArgumentException("unsupported scan format " + format);
            }
        }
        if (wanted != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        }
        reader.setHints(hints);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /** Stops decoding frames for the rest of this view's life. */
    public void pauseContinuouslyScan() {
        scanning = false;
    }

    /** Toggles the torch; does nothing while the camera is not open (not resumed). */
    public void switchLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(getLightStatus()
                ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    /** True when the open camera's flash mode is torch. */
    public boolean getLightStatus() {
        return camera != null
                && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    /** Opens the camera and starts the preview with this view's frame callback. */
    public void onResume() {
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        if (camera == null) {
            return; // no back-facing camera
        }
        camera.setPreviewCallback(this::onPreviewFrame);
        camera.startPreview();
    }

    public void onPause() {
        closeCamera();
    }

    public void onStop() {
        closeCamera();
    }

    public void onDestroy() {
        closeCamera();
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (!scanning || callback == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        HmsScan[] found = decode(data, size.width, size.height);
        if (found == null) {
            return;
        }
        if (!continuouslyScan) {
            scanning = false;
        }
        callback.onResult(found);
    }

    /** Decodes the Y plane of an NV21 frame inside the clipped bounding box; null when no code is found. */
    private HmsScan[] decode(byte[] data, int width, int height) {
        if (data == null || data.length < width * height) {
            return null;
        }
        Rect area = new Rect(0, 0, width, height);
        if (boundingBox != null) {
            area.intersect(boundingBox); // leaves the whole frame when they do not intersect
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                data, width, height, area.left, area.top, area.width(), area.height(), false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            int type = result.getBarcodeFormat() == BarcodeFormat.QR_CODE
                    ? HmsScan.QRCODE_SCAN_TYPE : HmsScan.ALL_SCAN_TYPE;
            return new HmsScan[] {new HmsScan(result.getText(), type)};
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int[] formats = {HmsScan.ALL_SCAN_TYPE};
        private boolean continuouslyScan = true;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setFormat(int... formats) {
            this.formats = formats;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox == null ? null : new Rect(boundingBox),
                    formats, continuouslyScan);
        }
    }
}
