/*
 * Shows up to five lens buttons in a RelativeLayout, and a tap saves lens preferences and then
 * restarts the app. Every layout pass runs init, which finds the buttons by resource name, sets
 * their click listeners and repaints them all from the current lens value through switchToBack. A
 * tap runs switchToID and then onRestart. Preferences are stored as decimal strings through Intset
 * and read as ints through Intget. The static field app holds the last instance that was built or
 * initialised, so the static getVisibility can reach it.
 */
package com.draleria;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.google.android.apps.camera.processing.ProcessingService;

import java.util.ArrayList;
import java.util.List;

import unnamed.chn;
import unnamed.cip;
import unnamed.oae;

public class auxmode extends RelativeLayout {

    public static int IsCameraFront = 0;
    public static int IsCameraID = 0;

    /**
     * Overwritten by every constructor and every init call; getVisibility dereferences it, so an
     * instance must exist before that static method runs.
     */
    public static auxmode app;

    public List<Button> buttons = null;

    public auxmode(Context context) {
        super(context);
        IsCameraID = 0;
        app = this;
        buttons = new ArrayList<>();
    }

    public auxmode(Context context, AttributeSet attrs) {
        super(context, attrs);
        app = this;
        buttons = new ArrayList<>();
    }

    public auxmode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        app = this;
        buttons = new ArrayList<>();
    }

    /**
     * Returns 0 when the key is absent; a stored string that is not a decimal integer makes
     * parseInt throw NumberFormatException, and a non-string value under the key makes getString
     * throw ClassCastException.
     */
    public int Intget(String prefsString) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        int value = 0;
        if (prefs.contains(prefsString)) {
            value = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getString(prefsString, null));
        }
        return value;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    public void Intset(int value, String pref) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(pref, Integer.toString(value));
        editor.apply();
    }

    /**
     * Indexes 1, 2 and 3 store 3, while 0 and any other value store 1; for example x = 2 writes
     * "3" under pref_camera_aux_front_key.
     */
    public void switchToFront(int x) {

        int savemode = 0;

        switch (x) {
            case 0:
                savemode = 1;
                break;
            case 1:
                savemode = 3;
                break;
            case 2:
                savemode = 3;
                break;
            case 3:
                savemode = 3;
                break;
            default:
                savemode = 1;
                break;
        }

        Intset(savemode, "pref_camera_aux_front_key");
    }

    /**
     * Runs on every layout pass, so the list is cleared rather than appended to, and
     * setOnClickListener replaces any earlier listener, leaving one listener per button.
     */
    public void init() {

        app = this;

        // Fetches buttons 1 to 5, the ids that getName maps, in place of the last pass's. Ids not
        // found in the layout give null entries, which are skipped below.
        buttons.clear();
        for (int i = 1; i <= 5; i++) {
            buttons.add(getButton(i));
        }

        buttons.forEach(button -> {
            if (button != null) {
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The clicked view is matched back to its list entry by id, and only that
                        // entry triggers switchToID and then onRestart.
                        buttons.forEach(other -> {
                            if (other == null) {
                                return;
                            }
                            if (other.getId() == v.getId()) {
                                switchToID(v.getId(), other);
                                onRestart();
                            }
                        });
                    }
                });
            }


        });
        switchToBack();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        init();
    }

    /**
     * When ProcessingService.x is false, it blocks the calling thread for 500 ms, starts
     * CameraActivity as the root of a new task (CLEAR_TASK only takes effect together with
     * NEW_TASK) and ends the process with System.exit(0), so the caller's code after this call
     * does not run. Otherwise it only shows a centred long toast with an image inserted first.
     */
    public final void onRestart() {
        Context context = getContext();

        if (!ProcessingService.x) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                // rethrow never returns and throws the InterruptedException unwrapped; the throw
                // keyword only satisfies the compiler.
                throw rethrow(e);
            }
            Intent intent = new Intent(context, CameraActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            System.exit(0);
        } else {
            Toast toast = Toast.makeText(context, 2131952360, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout linearLayout = (LinearLayout) toast.getView();
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(2131231245);
            linearLayout.addView(imageView, 0);
            toast.show();
        }
    }

    /**
     * var is not read. Unless highlighted is true, the icon is the "_off" variant.
     */
    public void getBackground(int id, boolean highlighted, int var) {
        // The button is looked up again by number; a number with no button in the layout gives
        // null here, and the next line then throws NullPointerException.
        Button button = getButton(id);
        button.setBackgroundResource(getIconByID(id, highlighted));
        button.setVisibility(getVisibilityById(id));
    }

    /**
     * Highlights one button for the lens value: 0 highlights button 1, 2 highlights 2, 3
     * highlights 3, 4 highlights 5 and 5 highlights 4. Any other value, 1 included, changes no
     * button.
     */
    public void switchToBack() {

        String lens = cip.y(chn.ba);

        switch (oae.c(lens)) {
            case 0:
                getBackground(1, true, 0);
                getBackground(2, false, 0);
                getBackground(3, false, 0);
                getBackground(4, false, 0);
                getBackground(5, false, 0);
                break;
            case 2:
                getBackground(1, false, 0);
                getBackground(2, true, 0);
                getBackground(3, false, 0);
                getBackground(4, false, 0);
                getBackground(5, false, 0);
                break;
            case 3:
                getBackground(1, false, 0);
                getBackground(2, false, 0);
                getBackground(3, true, 0);
                getBackground(4, false, 0);
                getBackground(5, false, 0);
                break;
            case 4:
                getBackground(1, false, 0);
                getBackground(2, false, 0);
                getBackground(3, false, 0);
                getBackground(4, false, 0);
                getBackground(5, true, 0);
                break;
            case 5:
                getBackground(1, false, 0);
                getBackground(2, false, 0);
                getBackground(3, false, 0);
                getBackground(4, true, 0);
                getBackground(5, false, 0);
                break;
        }
    }

    /**
     * Turns one of five fixed button ids into an aux_get_N_key name, reads its value through cip.w
     * and saves that value under both pref_aux_mode_key and pref_camera_aux_back_key. The id order
     * is not the key order: the lowest id maps to aux_get_5_key. view is not read.
     */
    public void switchToID(int id, View view) {

        String pref = null;

        switch (id) {
            case 2131427858:
                pref = "aux_get_5_key";
                break;
            case 2131427859:
                pref = "aux_get_1_key";
                break;
            case 2131427860:
                pref = "aux_get_2_key";
                break;
            case 2131427861:
                pref = "aux_get_4_key";
                break;
            case 2131427862:
                pref = "aux_get_3_key";
                break;
        }
        int lens = cip.w(pref);
        Intset(lens, "pref_aux_mode_key");
        Intset(lens, "pref_camera_aux_back_key");

    }

    /**
     * Values 1 and 2 share the aux1 key, so 3 uses aux2, 4 uses aux3 and 5 uses aux4, while 0 and
     * unlisted values use the main back key.
     */
    public static String switchToPicturesize() {
        String switchTo;
        String lens = cip.y(chn.ba);
        switch (oae.c(lens)) {
            case 0:
                switchTo = "pref_camera_picturesize_back_key";
                break;
            case 1:
                switchTo = "pref_camera_picturesize_back_aux1_key";
                break;
            case 2:
                switchTo = "pref_camera_picturesize_back_aux1_key";
                break;
            case 3:
                switchTo = "pref_camera_picturesize_back_aux2_key";
                break;
            case 4:
                switchTo = "pref_camera_picturesize_back_aux3_key";
                break;
            case 5:
                switchTo = "pref_camera_picturesize_back_aux4_key";
                break;
            default:
                switchTo = "pref_camera_picturesize_back_key";
                break;
        }
        return switchTo;
    }

    /**
     * requested is applied only when the gate passes, and otherwise the whole panel becomes GONE;
     * being static, it acts on the instance held in app.
     */
    public static void getVisibility(int requested) {

        int visibility = 0;
        // Shown only when the main camera setting is 0 and there are more than three cameras
        int MainCameraState = oae.c(cip.y(chn.az));
        if (MainCameraState != 0 || Camera.getNumberOfCameras() <= 3) {
            visibility = View.GONE;
        } else {
            visibility = requested;
        }
        app.setVisibility(visibility);
    }

    public Button getButton(int id) {
        return findViewById(getButtonByID(id));
    }

    /**
     * A stored value of 0 gives GONE and every other value gives VISIBLE, so a value of 2 under
     * pref_aux_3_key shows button 3; numbers outside 1 to 5 read pref_aux_1_key.
     */
    public int getVisibilityById(int id) {

        String prefsString = null;

        switch (id) {
            case 1:
                prefsString = "pref_aux_1_key";
                break;
            case 2:
                prefsString = "pref_aux_2_key";
                break;
            case 3:
                prefsString = "pref_aux_3_key";
                break;
            case 4:
                prefsString = "pref_aux_4_key";
                break;
            case 5:
                prefsString = "pref_aux_5_key";
                break;
            default:
                prefsString = "pref_aux_1_key";
                break;
        }

        int visiblity = cip.w(prefsString);

        switch (visiblity) {
            default:
                visiblity = View.VISIBLE;
                break;
            case 0:
                visiblity = View.GONE;
                break;
        }
        return visiblity;
    }

    /**
     * For example, id 3 unhighlighted gives aux_wide_off; getIdentifier returns 0 when no drawable
     * has that name.
     */
    public int getIconByID(int id, boolean highlighted) {
        String name = getName(id);

        if (!highlighted) {
            name += "_off";
        }

        return this.getResources().getIdentifier(name, "drawable", this.getContext().getPackageName());
    }

    /**
     * Numbers outside 1 to 5 fall back to aux_main, so they share button 1's view and icon.
     */
    public String getName(int id) {
        String name = "aux_main";
        switch (id) {
            case 1:
                name = "aux_main";
                break;
            case 2:
                name = "aux_tele";
                break;
            case 3:
                name = "aux_wide";
                break;
            case 4:
                name = "aux_macro";
                break;
            case 5:
                name = "aux_zoom";
                break;
        }
        return name;
    }

    /**
     * Layout ids must carry the same names as the drawables, since getName supplies both lookups.
     */
    public int getButtonByID(int id) {
        String name = getName(id);
        String packageName = this.getContext().getPackageName();
        return this.getResources().getIdentifier(name, "id", packageName);
    }

    /**
     * Throws any Throwable without wrapping or declaring it: the cast to T is erased, and T is
     * inferred as RuntimeException at the call site, so checked exceptions pass through.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
