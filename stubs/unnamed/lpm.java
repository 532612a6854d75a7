// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

public enum lpm {
    FPS_120_HFR_4X,
    FPS_240_HFR_8X
}
