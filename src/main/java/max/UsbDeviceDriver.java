/*
 * Describes a driver that reports which USB devices it supports and opens a typed connection from
 * a device and its open Android connection, which may fail with IOException.
 */
package max;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;
import com.yubico.yubikit.core.YubiKeyConnection;

public interface UsbDeviceDriver<T extends YubiKeyConnection> {
    T createDevice(UsbDevice device, UsbDeviceConnection connection) throws IOException;

    boolean isSupported(UsbDevice device);
}
