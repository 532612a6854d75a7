// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

public class chn {
    public static final chi A = new chi("chn.A");
    public static final chi ad = new chi("chn.ad");
    /** Front and back white-balance profile. */
    public static final chi au = new chi("pref_awb_front_key");
    public static final chi av = new chi("pref_awb_back_key");
    /** Main-camera setting. */
    public static final chi az = new chi("pref_main_camera_key");
    /** The lens in use, written by auxmode.switchToID. */
    public static final chi ba = new chi("pref_aux_mode_key");
}
