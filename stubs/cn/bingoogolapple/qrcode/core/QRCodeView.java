// Stand-in (stubs/): the QR scanner view's base class (the scanner library is not served). The camera is a device:
// a "scan" reads the picture that the setting `qrcode.image` (a Java system property holding a file path) names.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public static final String IMAGE_SETTING = "qrcode.image";

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    private boolean cameraOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Spots once in the current picture; a code found is handed to the delegate on the main thread. */
    public void startSpotAndShowRect() {
        if (!cameraOn || mDelegate == null) return;
        String path = System.getProperty(IMAGE_SETTING);
        if (path == null) return;
        final String text = processImage(path);
        if (text != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (cameraOn && mDelegate != null) mDelegate.onScanQRCodeSuccess(text);
                }
            });
        }
    }

    /** The text of the QR code in the picture at that path, or null. */
    protected abstract String processImage(String path);
}
