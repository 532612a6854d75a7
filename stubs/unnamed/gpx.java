// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

/** An option of a given type. */
public class gpx {
    private final gpz type;

    public gpx(gpz type) {
        this.type = type;
    }

    public gpz a() {
        return type;
    }
}
