/*
 * Watches USB attach and detach events and hands recognized USB key devices to a callback.
 * register swaps in a fresh DeviceListener after unregistering any previous one, and each listener
 * keeps the devices it opened so detach can close them. Both methods are synchronized on the
 * monitor, so at most one listener is active at a time. When the toggle is enabled, opening a
 * device may first go through a permission request.
 */
package max;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.HashMap;

public final class UsbKeyMonitor {
  public static final ClassLogger LOG;
  public DeviceListener activeListener = null;
  public final Context context;
  public final UsbManager usbManager;

  public UsbKeyMonitor(final Context context) {
    this.context = context;
    // "usb" is the platform USB service name, so this yields the system UsbManager.
    this.usbManager = (UsbManager) context.getSystemService("usb");
  }

  public final synchronized void unregister() {
    DeviceListener it = this.activeListener;
    if (it != null) {
      UsbDeviceWatcher.unregisterListener(this.context, it);
      this.activeListener = null;
    }

  }

  public final synchronized void register(Toggle toggle, ResultConsumer<? super UsbKeyDevice> callback) {
    // Unregistering first means the previous listener stops receiving events before the new one is
    // registered.
    this.unregister();
    DeviceListener it = this.activeListener = new DeviceListener(toggle, callback);
    UsbDeviceWatcher.registerListener(this.context, it);
  }

  static {
    // Connection factories are registered once, when the class loads, before LOG is created.
    UsbTransport.registerConnectionFactory(UsbEndpointConnection.class, new EndpointConnectionFactory(11, 0));
    UsbTransport.registerConnectionFactory(UsbInterfaceTransport.class, new InterfaceTransportFactory(3, 1));
    UsbTransport.registerConnectionFactory(UsbDeviceInterface.class, new HidTransport(3, 0));
    LOG = ClassLoggerFactory.getLogger(UsbKeyMonitor.class);
  }


  public final class DeviceListener implements UsbDeviceWatcher.Listener {
    public final HashMap<UsbDevice, UsbKeyDevice> devices = new HashMap<>();
    public final Toggle toggle;
    public final ResultConsumer<? super UsbKeyDevice> callback;

    public DeviceListener(Toggle toggle,
                          ResultConsumer callback) {
      this.toggle = toggle;
      this.callback = callback;
    }

    @Override
    public final void onDetached(UsbDevice usbDevice) {
      // Only devices this listener opened are closed; unknown devices are ignored.
      UsbKeyDevice device = (UsbKeyDevice) this.devices.remove(usbDevice);
      if (device != null) {
        device.close();
      }

    }

    @Override
    public final void onAttached(UsbDevice usbDevice) {
      UsbKeyMonitor monitor = UsbKeyMonitor.this;
      try {
        // Construction throws IllegalArgumentException for unrecognized devices, which skips the
        // put below, so the map holds only opened devices.
        UsbKeyDevice device = new UsbKeyDevice(monitor.usbManager, usbDevice);
        this.devices.put(usbDevice, device);
        // With the toggle enabled and no permission yet, delivery waits for
        // PermissionResultCallback; with the toggle off the callback gets the device at once, even
        // without permission.
        if (this.toggle.enabled && !device.usbManager.hasPermission(device.usbDevice)) {
          UsbKeyMonitor.LOG.info("request permission");
          UsbDeviceWatcher.requestPermission(monitor.context, usbDevice, new PermissionResultCallback(this, device));
          return;
        }

        this.callback.invoke(device);
      } catch (IllegalArgumentException e) {
        LogHelper.log(4, UsbKeyMonitor.LOG,
                "Attached usbDevice(vid={},pid={}) is not recognized as a valid YubiKey",
                usbDevice.getVendorId(), usbDevice.getProductId());
      }

    }
  }
}
