// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

public class chs {
    public static final chi d = new chi("chs.d");
    public static final chi f = new chi("chs.f");
    public static final chi g = new chi("chs.g");
}
