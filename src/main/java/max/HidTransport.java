/*
 * USB transport that opens the first HID interface of a device and claims it. It then checks that
 * the interface has both an interrupt IN endpoint and an interrupt OUT endpoint before wrapping
 * the connection.
 */
package max;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.util.Pair;

import java.io.IOException;
import java.util.Objects;

public final class HidTransport extends UsbTransport {
    @Override
    public final DeviceConnection openConnection(UsbDevice device, UsbDeviceConnection connection) throws IOException {
        int i = 0;
        UsbInterface usbInterface;
        // Find the first HID interface (class 3) without subclass
        while (true) {
            // Running out of interfaces leaves usbInterface null, which is reported as an
            // unsupported connection type rather than as an I/O error.
            if (i >= device.getInterfaceCount()) {
                usbInterface = null;
                break;
            }
            usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == 3 && usbInterface.getInterfaceSubclass() == 0) {
                break;
            }
            i++;
        }
        if (usbInterface == null) {
            throw new IllegalStateException("The connection type is not available via this transport");
        }
        // Passing force as true lets Android detach a kernel driver that holds the interface.
        if (!connection.claimInterface(usbInterface, true)) {
            throw new IOException("Unable to claim interface");
        }
        UsbEndpoint usbEndpoint = null;
        UsbEndpoint usbEndpoint2 = null;
        // Pick the interrupt endpoints: direction 128 is in, otherwise out
        for (int i2 = 0; i2 < usbInterface.getEndpointCount(); i2++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i2);
            // Type 3 is an interrupt endpoint; if several exist, the last matching endpoint in
            // each direction wins.
            if (endpoint.getType() == 3) {
                if (endpoint.getDirection() == 128) {
                    usbEndpoint = endpoint;
                } else {
                    usbEndpoint2 = endpoint;
                }
            }
        }
        if (usbEndpoint == null || usbEndpoint2 == null) {
            // Released before throwing so that the claim made above does not stay held.
            connection.releaseInterface(usbInterface);
            throw new IOException("Unable to find interrupt endpoints");
        }
        Objects.requireNonNull(usbEndpoint);
        Objects.requireNonNull(usbEndpoint2);
        Pair pair = new Pair<>(usbEndpoint, usbEndpoint2);
        UsbEndpoint usbEndpoint3 = (UsbEndpoint) pair.first;
        UsbEndpoint usbEndpoint4 = (UsbEndpoint) pair.second;
        return new UsbDeviceInterface(connection, usbInterface);
    }

    public HidTransport(int typeCode, int subtypeCode) {
        super(typeCode, subtypeCode);
    }
}
