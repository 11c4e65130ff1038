/* Stand-in for the outside library lib.core, which cannot be had here. */
package lib.core.bundle.model;

public class BundleDescriptor implements Descriptor {
    private Object first;
    private Object second;
    private String title;

    public BundleDescriptor(Object first, Object second, String title) {
        this.first = first;
        this.second = second;
        this.title = title;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }

    public String getTitle() {
        return title;
    }
}
