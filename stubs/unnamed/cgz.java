// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

public class cgz {
    public static final chi e = new chi("cgz.e");
    public static final chi f = new chi("cgz.f");
}
