/*
 * Concrete UsbInterfaceConnection that passes a device connection and one of its interfaces
 * straight to the base class.
 */
package max;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;

public final class UsbDeviceInterface extends UsbInterfaceConnection {
    public UsbDeviceInterface(UsbDeviceConnection usbDeviceConnection, UsbInterface usbInterface) {
        super(usbDeviceConnection, usbInterface);
    }
}
