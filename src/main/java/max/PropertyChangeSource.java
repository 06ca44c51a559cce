package max;

import java.beans.PropertyChangeSupport;

/**
 * A source of property changes: keeps the listeners of a subclass (CallStatusMonitor) and fires
 * its changes to them. The support is made on first use.
 */
public abstract class PropertyChangeSource {
    private PropertyChangeSupport propertyChangeSupport;

    public synchronized PropertyChangeSupport getPropertyChangeSupport() {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new PropertyChangeSupport(this);
        }
        return propertyChangeSupport;
    }
}
