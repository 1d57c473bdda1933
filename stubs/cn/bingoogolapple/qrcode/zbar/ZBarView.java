// Plain stand-in for BGAQRCode's ZBarView (cn.bingoogolapple.qrcode.zbar): it fronts the camera, a device
// this project does not reach, and no registry serves the library. The decoding is QRCodeView's (zxing).
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
