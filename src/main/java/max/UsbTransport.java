/*
 * Opens typed connections to one USB device using a process-wide registry that maps connection
 * classes to driver factories. Registration and lookup both lock the shared map, and lookup
 * returns the first registered class that can be assigned to the requested type. openConnection
 * finds a factory, checks USB permission, opens the device and hands the raw connection to the
 * factory, closing it again when creation fails with IOException.
 */
package max;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.yubico.yubikit.core.YubiKeyConnection;

public final class UsbTransport {
    /**
     * Shared by every transport; HashMap iteration order is unspecified, so when several
     * registered classes match, which one wins is not fixed.
     */
    public static final HashMap factories = new HashMap();
    public final UsbDevice device;
    public final UsbManager usbManager;

    public UsbTransport(UsbManager usbManager, UsbDevice usbDevice) {
        this.usbManager = usbManager;
        this.device = usbDevice;
    }

    public static UsbDeviceDriver findConnectionFactory(Class cls) {
        HashMap hashMap = factories;
        synchronized (hashMap) {
            Iterator it = hashMap.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    return null;
                }
                Map.Entry entry = (Map.Entry) it.next();
                // Matches when the registered class is the requested type or a subtype of it, so a
                // request for an interface matches any registered class that implements it.
                if (cls.isAssignableFrom((Class) entry.getKey())) {
                    return (UsbDeviceDriver) entry.getValue();
                }
            }
        }
    }

    public static void registerConnectionFactory(Class cls, UsbDeviceDriver provider) {
        HashMap hashMap = factories;
        synchronized (hashMap) {
            // Registering the same class again replaces its earlier factory.
            hashMap.put(cls, provider);
        }
    }

    public final <T extends YubiKeyConnection> T openConnection(Class<T> cls) throws IOException {
        UsbDeviceDriver findConnectionFactory = findConnectionFactory(cls);
        if (findConnectionFactory == null) {
            // The factory check comes before the permission check, so an unsupported type fails
            // with IllegalStateException even without permission.
            throw new IllegalStateException("The connection type is not available via this transport");
        }
        UsbManager usbManager = this.usbManager;
        UsbDevice usbDevice = this.device;
        if (usbManager.hasPermission(usbDevice)) {
            UsbDeviceConnection openDevice = this.usbManager.openDevice(usbDevice);
            // openDevice returns null when the device cannot be opened, which is reported as
            // IOException.
            if (openDevice == null) {
                throw new IOException("Unable to open USB device");
            }
            try {
                return (T) findConnectionFactory.createDevice(usbDevice, openDevice);
            } catch (IOException e) {
                // The opened handle is closed before the IOException is rethrown so the device is
                // not left open.
                openDevice.close();
                throw e;
            }
        }
        StringBuilder sb = new StringBuilder("No permission granted to communicate with device ");
        sb.append(usbDevice.getProductName());
        // Without permission, a ProtocolIOException naming the device's product is thrown and the
        // device is never opened.
        throw new ProtocolIOException(sb.toString());
    }
}
