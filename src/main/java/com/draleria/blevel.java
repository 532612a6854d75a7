/*
 * Supplies replacements, picked by ISO band, for a four-entry black level and a nine-entry color
 * transform. getPseudoBL takes its ISO from the static value that setISOResult stored earlier,
 * while getPseudoCT reads the ISO from the capture result it is given. Both return the caller's
 * array untouched when their conditions fail or the ISO lies outside 1 to 25600. Otherwise they
 * return a newly built array.
 */
package com.draleria;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.util.Log;

import com.dmgc_2;

import unnamed.mpb;

public class blevel {
        /**
         * Holds the last ISO passed to setISOResult and stays 0 until the first call; 0 matches no
         * band in getPseudoBL, which then returns its input.
         */
        static private int ISO_RESULT;

        private static int ISO() {
            return getISOResult();
        }

        public static float[] getPseudoBL(float[] blValue) {


            // A front-facing lens or pref_aux3rdcamera_key at 0 returns the caller's array
            // unchanged.
            if (dmgc_2.sCam == CameraCharacteristics.LENS_FACING_FRONT || dmgc_2.MenuValue("pref_aux3rdcamera_key") == 0) {
                return blValue;
            }

            // Follows the last value given to setISOResult, not anything in blValue.
            int iso = ISO();
            Log.d("BL IMX12", "ISO" + iso);

            // A matching band overwrites all four entries, so the 64.0 starting values are never
            // returned.
            float[] pseudoBL = new float[]{64.0F, 64.0F, 64.0F, 64.0F};
            float g0 = 64.0F;
            float g1 = 64.0F;
            float g2 = 64.0F;
            float g3 = 64.0F;

            // Bands are tried top to bottom and the first match wins; for example, ISO 300 falls
            // in the band above 220 up to 420 and gives {64.25, 64.25, 64.0625, 64.0625}.
            if (iso > 0 && iso <= 70) {
                g0 = 64.0625F;
                g1 = 64.0625F;
                g2 = 64.0F;
                g3 = 64.0F;
            } else if (iso > 70 && iso <= 120) {
                g0 = 64.0625F;
                g1 = 64.125F;
                g2 = 64.0625F;
                g3 = 64.0625F;
            } else if (iso > 120 && iso <= 220) {
                g0 = 64.125F;
                g1 = 64.125F;
                g2 = 64.0625F;
                g3 = 64.0625F;
            } else if (iso > 220 && iso <= 420) {
                g0 = 64.25F;
                g1 = 64.25F;
                g2 = 64.0625F;
                g3 = 64.0625F;
            } else if (iso > 420 && iso <= 820) {
                g0 = 64.25F;
                g1 = 64.3125F;
                g2 = 64.3125F;
                g3 = 64.3125F;
            } else if (iso > 820 && iso <= 1220) {
                g0 = 64.4375F;
                g1 = 64.4375F;
                g2 = 64.5F;
                g3 = 64.5F;
            } else if (iso > 1220 && iso <= 1620) {
                g0 = 64.5625F;
                g1 = 64.625F;
                g2 = 64.6875F;
                g3 = 64.6875F;
            } else if (iso > 1620 && iso <= 2220) {
                g0 = 64.6875F;
                g1 = 64.75F;
                g2 = 64.9375F;
                g3 = 64.9375F;
            } else if (iso > 2200 && iso <= 3170) {
                g0 = 64.9375F;
                g1 = 65.3125F;
                g2 = 65.3125F;
                g3 = 65.3125F;
            } else if (iso > 3170 && iso <= 25600) {
                g0 = 65.5F;
                g1 = 65.5F;
                g2 = 65.9375F;
                g3 = 66;
            } else {
                // An ISO of 0 or less, as before any setISOResult call, or above 25600 keeps the
                // caller's values.
                return blValue;
            }

            pseudoBL[0] = g0;
            pseudoBL[1] = g1;
            pseudoBL[2] = g2;
            pseudoBL[3] = g3;

            return pseudoBL;
        }

        /**
         * Replaces the transform only when it is non-null and non-empty and its first entry is
         * below 1.01; otherwise, or for an ISO outside 1 to 25600, the input comes back unchanged.
         * Each matching band returns a new nine-entry array; for example, ISO 100 gives one
         * starting with 1.6796875 and -0.9375.
         */
        public static float[] getPseudoCT(float[] colorTransform, mpb result) {
            // result is read before any check, so it must be usable even when the transform is
            // returned unchanged.
            int iso = result.a(CaptureResult.SENSOR_SENSITIVITY);

            if (colorTransform == null || colorTransform.length <= 0 || colorTransform[0] >= 1.01F) {
                return colorTransform;
            }

            if (iso > 0 && iso <= 70) {

                return new float[]{1.6796875F,
                        -0.9375F, 0.2578125F,
                        -0.1484375F, 1.0625F,
                        0.0859375F, 0.09375F,
                        -0.9140625F, 1.828125F
                };
            }
            if (iso > 70 && iso <= 120) {

                return new float[]{1.6796875F,
                        -0.9375F, 0.2578125F,
                        -0.1484375F, 1.0625F,
                        0.0859375F, 0.09375F,
                        -0.921875F, 1.828125F
                };
            }
            if (iso > 120 && iso <= 220) {

                return new float[]{1.671875F,
                        -0.921875F, 0.25F,
                        -0.1484375F, 1.0703125F,
                        0.078125F, 0.09375F,
                        -0.90625F, 1.8203125F
                };
            }
            if (iso > 220 && iso <= 420) {

                return new float[]{1.6328125F,
                        -0.7890625F, 0.15625F,
                        -0.15625F, 1.1484375F,
                        0.0078125F, 0.078125F,
                        -0.828125F, 1.75F
                };
            }
            if (iso > 420 && iso <= 820) {
                return new float[]{1.65625F,
                        -0.859375F, 0.203125F,
                        -0.15625F, 1.109375F,
                        0.046875F, 0.0859375F,
                        -0.8671875F, 1.7890625F
                };
            }
            if (iso > 820 && iso <= 1220) {

                return new float[]{1.6484375F,
                        -0.84375F, 0.1953125F,
                        -0.15625F, 1.125F,
                        0.03125F, 0.078125F,
                        -0.859375F, 1.7734375F
                };
            }
            if (iso > 1220 && iso <= 1620) {

                return new float[]{1.640625F,
                        -0.8203125F, 0.1796875F,
                        -0.15625F, 1.140625F,
                        0.0234375F, 0.078125F,
                        -0.84375F, 1.765625F
                };
            }
            if (iso > 1620 && iso <= 2220) {

                return new float[]{1.6796875F,
                        -0.9375F, 0.2578125F,
                        -0.1484375F, 1.0625F,
                        0.0859375F, 0.09375F,
                        -0.9140625F, 1.828125F
                };
            }
            if (iso > 2200 && iso <= 3170) {

                return new float[]{1.671875F,
                        -0.921875F, 0.25F,
                        -0.1484375F, 1.0625F,
                        0.0859375F, 0.09375F,
                        -0.9140625F, 1.8203125F
                };
            }
            if (iso > 3170 && iso <= 25600) {

                return new float[]{1.6796875F,
                        -0.9453125F, 0.2578125F,
                        -0.1484375F, 1.0625F,
                        0.0859375F, 0.09375F,
                        -0.921875F, 1.828125F
                };
            }
            return colorTransform;
        }

        public static int getISOResult() {
            return ISO_RESULT;
        }

        /**
         * Auto-unboxing makes a null isoResult throw NullPointerException after it is logged;
         * getPseudoBL reads the stored value later.
         */
        public static void setISOResult(Integer isoResult) {
            Log.d("ISO Result", String.valueOf(isoResult));
            ISO_RESULT = isoResult;
        }
}
