/*
 * Binds one UsbDeviceConnection and UsbInterface through BaseUsbTransport and offers the result as
 * a UsbPort.
 */
package max;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;

public final class UsbInterfaceTransport extends BaseUsbTransport implements UsbPort {
   public UsbInterfaceTransport(UsbDeviceConnection usbDeviceConnection, UsbInterface usbInterface) {
      super(usbDeviceConnection, usbInterface);
   }
}
