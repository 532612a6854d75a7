// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

/** The settings defaults type. */
public class chh {
}
