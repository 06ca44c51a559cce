package max;

/**
 * A server or API version such as "9.6.10". Versions compare part by part as numbers, and a
 * missing part counts as 0, so "9.6" equals "9.6.0" and is below "9.6.10".
 */
public final class ServiceIndicationHeader implements Comparable<ServiceIndicationHeader> {
    public final String version;

    public ServiceIndicationHeader(String version) {
        this.version = version;
    }

    private int[] parts() {
        String[] strings = version.trim().split("\\.");
        int[] parts = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            // Only the leading digits of a part count, so "10-beta" reads as 10.
            String s = strings[i];
            int end = 0;
            while (end < s.length() && Character.isDigit(s.charAt(end))) {
                end++;
            }
            parts[i] = end == 0 ? 0 : Integer.parseInt(s.substring(0, end));
        }
        return parts;
    }

    @Override
    public int compareTo(ServiceIndicationHeader other) {
        int[] a = parts();
        int[] b = other.parts();
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0;
            int y = i < b.length ? b[i] : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ServiceIndicationHeader && compareTo((ServiceIndicationHeader) other) == 0;
    }

    @Override
    public int hashCode() {
        // Trailing zero parts are dropped so that equal versions hash alike.
        int[] parts = parts();
        int n = parts.length;
        while (n > 0 && parts[n - 1] == 0) {
            n--;
        }
        int hash = 1;
        for (int i = 0; i < n; i++) {
            hash = 31 * hash + parts[i];
        }
        return hash;
    }

    @Override
    public String toString() {
        return version;
    }
}
