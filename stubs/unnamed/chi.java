// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

/** A setting key: the name of the preference that holds the setting. */
public class chi {
    public final String name;

    public chi(String name) {
        this.name = name;
    }
}
