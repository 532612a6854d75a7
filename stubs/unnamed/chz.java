// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

public class chz {
    public static final chi c = new chi("chz.c");
}
