// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

public class pak {
    public static pak b = new pak();

    /** Held by the host; false until set. */
    public boolean sabreFix;

    public boolean SabreFix() {
        return sabreFix;
    }
}
