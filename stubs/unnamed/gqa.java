// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

public enum gqa {
    GOOGLE_AWB_AUTO,
    GOOGLE_AWB_ON,
    ASTRO_ON
}
