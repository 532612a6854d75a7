/*
 * Holds white-balance calibration data as public static fields: three single floats and pairs of
 * float arrays, each pair made of an R/G ratio table and a B/G ratio table. awbbase reads both
 * arrays of a pair with one index, so entries at the same index belong together and paired arrays
 * have equal lengths. The fields are not final, so any write to them changes what later
 * calibration builds read. awbbase selects the 2016 rear, 2017, 2019 rear and IMX586 pairs.
 */
package com;

public class awbdata {

    /**
     * These three are single values, not tables, and follow the same naming pattern as the pairs
     * below.
     */
    public static float NEXUS_DEFAULT_WB_CALIB_GRGB = 1.0F;
    public static float NEXUS_DEFAULT_2019_FRONT_WB_CALIB_GRGB = 1.0009775F;
    public static float NEXUS_DEFAULT_2019_TELE_WB_CALIB_GRGB = 0.9941406F;

    /**
     * The 2016 arrays hold 16 entries with repeated pairs: indexes 0, 9, 12 and 13 all hold B/G
     * 0.6864161 with R/G 0.4789849, and indexes 3, 7, 14 and 15 all hold 0.44676545 with
     * 0.64594114. Selecting this pair therefore yields 16 illuminant entries, several of them
     * equal. Pairing is by name, not by declaration order, since B_G is declared before R_G here.
     */
    public static float[] NEXUS_EXPERIMENTAL_2016_WB_CALIB_B_G = new float[]{0.6864161F, 0.76931924F, 0.34084547F, 0.44676545F, 0.3976252F, 0.26975086F, 0.55698436F, 0.44676545F, 0.5921095F, 0.6864161F, 0.25033233F, 0.34084547F, 0.6864161F, 0.6864161F, 0.44676545F, 0.44676545F};
    public static float[] NEXUS_EXPERIMENTAL_2016_WB_CALIB_R_G = new float[]{0.4789849F, 0.442842F, 0.88774407F, 0.64594114F, 0.58401686F, 1.1131755F, 0.55829304F, 0.64594114F, 0.5381625F, 0.4789849F, 0.96712637F, 0.8674805F, 0.4789849F, 0.4789849F, 0.64594114F, 0.64594114F};
    /**
     * The front pair repeats the same index pattern as the rear pair, for example index 0, 9, 12
     * and 13 all equal 0.45419505 in the B/G table.
     */
    public static float[] NEXUS_EXPERIMENTAL_2016_FRONT_WB_CALIB_B_G = new float[]{0.45419505F, 0.4423781F, 0.8008711F, 0.59523225F, 0.55316937F, 1.0265143F, 0.5231485F, 0.59523225F, 0.5231485F, 0.45419505F, 0.8008711F, 0.7823376F, 0.45419505F, 0.45419505F, 0.59523225F, 0.59523225F};
    public static float[] NEXUS_EXPERIMENTAL_2016_FRONT_WB_CALIB_R_G = new float[]{0.72146124F, 0.7592262F, 0.3752295F, 0.45897773F, 0.44465324F, 0.28412443F, 0.5940661F, 0.45897773F, 0.5940661F, 0.72146124F, 0.3752295F, 0.3747195F, 0.72146124F, 0.72146124F, 0.45897773F, 0.45897773F};
    /**
     * The 2017, 2018 and 2019 families have five entries each, and the last two entries are 0.0 in
     * both arrays of every pair.
     */
    public static float[] NEXUS_EXPERIMENTAL_2017_WB_CALIB_B_G = new float[]{0.65527344F, 0.5263672F, 0.3486328F, 0.0F, 0.0F};
    public static float[] NEXUS_EXPERIMENTAL_2017_WB_CALIB_R_G = new float[]{0.5058594F, 0.6279297F, 0.7314453F, 0.0F, 0.0F};
    public static float[] NEXUS_EXPERIMENTAL_2018_WB_CALIB_B_G = new float[]{0.6660156F, 0.5253906F, 0.35742188F, 0.0F, 0.0F};
    public static float[] NEXUS_EXPERIMENTAL_2018_WB_CALIB_R_G = new float[]{0.5136719F, 0.6308594F, 0.73828125F, 0.0F, 0.0F};
    /**
     * This pair is what awbbase uses for index 3 and for any index it does not recognise.
     */
    public static float[] NEXUS_EXPERIMENTAL_2019_WB_CALIB_R_G = new float[]{0.45703125F, 0.5703125F, 0.6669922F, 0.0F, 0.0F};
    public static float[] NEXUS_EXPERIMENTAL_2019_WB_CALIB_B_G = new float[]{0.6542969F, 0.52441406F, 0.35058594F, 0.0F, 0.0F};
    public static float[] NEXUS_EXPERIMENTAL_2019_FRONT_WB_CALIB_B_G = new float[]{0.671875F, 0.5253906F, 0.35058594F, 0.0F, 0.0F};
    public static float[] NEXUS_EXPERIMENTAL_2019_FRONT_WB_CALIB_R_G = new float[]{0.48632812F, 0.61328125F, 0.71875F, 0.0F, 0.0F};
    public static float[] NEXUS_EXPERIMENTAL_2019_TELE_WB_CALIB_B_G = new float[]{0.6074219F, 0.4765625F, 0.31640625F, 0.0F, 0.0F};
    public static float[] NEXUS_EXPERIMENTAL_2019_TELE_WB_CALIB_R_G = new float[]{0.53222656F, 0.6611328F, 0.76171875F, 0.0F, 0.0F};

    /**
     * GM1 has 16 entries per array, the same length as the 2016 tables.
     */
    public static float[] SAVITAR_GM1_WB_CALIB_R_G = new float[]{0.388668f, 0.333214f, 0.707638f, 0.538015f, 0.481287f, 0.91f, 0.461145f, 0.538015f, 0.45053735f, 0.388668f, 0.84f, 0.705769f, 0.391618f, 0.388668f, 0.538015f, 0.538015f};
    public static float[] SAVITAR_GM1_WB_CALIB_B_G = new float[]{0.658303f, 0.705075f, 0.32566f, 0.406785f, 0.389555f, 0.23f, 0.530104f, 0.406785f, 0.56202716f, 0.658303f, 0.25f, 0.308535f, 0.654631f, 0.658303f, 0.406785f, 0.406785f};
    /**
     * GW1 and most of the pairs below have 8 entries per array, so selecting one yields 8
     * illuminant entries.
     */
    public static float[] SAVITAR_GW1_WB_CALIB_R_G = new float[]{0.503625f, 0.473056f, 0.900343f, 0.675729f, 0.607903f, 1.11547f, 0.589943f, 0.641816f};
    public static float[] SAVITAR_GW1_WB_CALIB_B_G = new float[]{0.683020f, 0.753330f, 0.388876f, 0.454178f, 0.443968f, 0.330927f, 0.619013f, 0.449073f};
    /**
     * Each BG12k21k variant is its base 8-entry table with one value added at the front and one at
     * the end, giving 10 entries. For example, the GW1 variant's R/G table starts with 0.214104,
     * then holds the eight GW1 values and ends with 1.42839. The OV13855 and HMX variants follow
     * the same rule.
     */
    public static float[] SAVITAR_GW1_BG12k21k_WB_CALIB_R_G = new float[]{0.214104f, 0.503625f, 0.473056f, 0.900343f, 0.675729f, 0.607903f, 1.11547f, 0.589943f, 0.641816f, 1.42839f};
    public static float[] SAVITAR_GW1_BG12k21k_WB_CALIB_B_G = new float[]{0.945349f, 0.683020f, 0.753330f, 0.388876f, 0.454178f, 0.443968f, 0.330927f, 0.619013f, 0.449073f, 0.246637f};
    /**
     * awbbase selects this pair for index 4.
     */
    public static float[] SAVITAR_IMX586_WB_CALIB_R_G = new float[]{0.500f, 0.467f, 0.809f, 0.623f, 0.546f, 0.983f, 0.569f, 0.5845f};
    public static float[] SAVITAR_IMX586_WB_CALIB_B_G = new float[]{0.637f, 0.672f, 0.356f, 0.457f, 0.421f, 0.300f, 0.521f, 0.439f};
    public static float[] SAVITAR_IMX586_OFILM_WB_CALIB_R_G = new float[]{0.483146f, 0.448772f, 0.876533f, 0.669941f, 0.592502f, 1.07277f, 0.568499f, 0.631221f};
    public static float[] SAVITAR_IMX586_OFILM_WB_CALIB_B_G = new float[]{0.622057f, 0.652606f, 0.333155f, 0.409754f, 0.386876f, 0.272592f, 0.524326f, 0.398315f};
    public static float[] SAVITAR_OV13855_WB_CALIB_R_G = new float[]{0.439f, 0.407f, 0.740f, 0.608f, 0.558f, 0.913f, 0.495f, 0.583f};
    public static float[] SAVITAR_OV13855_WB_CALIB_B_G = new float[]{0.750f, 0.787f, 0.448f, 0.572f, 0.527f, 0.393f, 0.624f, 0.5495f};
    /**
     * The B/G array is declared before the R/G array in this pair, and both extend the OV13855
     * tables as described above.
     */
    public static float[] SAVITAR_OV13855_BG12k21k_WB_CALIB_B_G = new float[]{0.917f, 0.750f, 0.787f, 0.448f, 0.572f, 0.527f, 0.393f, 0.624f, 0.5495f, 0.340f};
    public static float[] SAVITAR_OV13855_BG12k21k_WB_CALIB_R_G = new float[]{0.363f, 0.439f, 0.407f, 0.740f, 0.608f, 0.558f, 0.913f, 0.495f, 0.583f, 1.391f};
    /**
     * SEMCO, CEPHEUS and VIOLET are further 8-entry pairs that share the IMX586 name prefix but
     * hold their own values.
     */
    public static float[] SAVITAR_IMX586_SEMCO_WB_CALIB_B_G = new float[]{0.603405f, 0.632865f, 0.334359f, 0.392793f, 0.374113f, 0.277816f, 0.509319f, 0.383453f};
    public static float[] SAVITAR_IMX586_SEMCO_WB_CALIB_R_G = new float[]{0.479778f, 0.442410f, 0.856835f, 0.654490f, 0.576220f, 1.051230f, 0.560285f, 0.615355f};
    public static float[] SAVITAR_IMX586_CEPHEUS_WB_CALIB_B_G = new float[]{0.642238f, 0.683576f, 0.347468f, 0.412713f, 0.417198f, 0.287979f, 0.535638f, 0.414956f};
    public static float[] SAVITAR_IMX586_CEPHEUS_WB_CALIB_R_G = new float[]{0.493319f, 0.454779f, 0.901987f, 0.623091f, 0.557147f, 1.102160f, 0.565422f, 0.590119f};
    public static float[] SAVITAR_IMX363_WB_CALIB_B_G = new float[]{0.733977f, 0.784988f, 0.364499f, 0.447110f, 0.440643f, 0.295310f, 0.604971f, 0.443877f};
    public static float[] SAVITAR_IMX363_WB_CALIB_R_G = new float[]{0.448004f, 0.415866f, 0.766840f, 0.628226f, 0.539858f, 0.936039f, 0.510997f, 0.584042f};
    public static float[] SAVITAR_IMX586_VIOLET_WB_CALIB_B_G = new float[]{0.640718f, 0.686270f, 0.337900f, 0.413500f, 0.394100f, 0.285700f, 0.537030f, 0.416252f};
    public static float[] SAVITAR_IMX586_VIOLET_WB_CALIB_R_G = new float[]{0.502900f, 0.457500f, 0.903440f, 0.623410f, 0.552900f, 1.050000f, 0.586400f, 0.597620f};
    public static float[] SAVITAR_HMX_WB_CALIB_R_G = new float[]{0.482260f, 0.446230f, 0.847236f, 0.635086f, 0.564103f, 1.018240f, 0.551392f, 0.599595f};
    public static float[] SAVITAR_HMX_WB_CALIB_B_G = new float[]{0.646660f, 0.685240f, 0.378234f, 0.421163f, 0.418487f, 0.329796f, 0.551195f, 0.419825f};
    /**
     * This pair extends the 8-entry HMX tables by one leading and one trailing value.
     */
    public static float[] SAVITAR_HMX_BG12k21k_WB_CALIB_R_G = new float[]{0.337899f, 0.482260f, 0.446230f, 0.847236f, 0.635086f, 0.564103f, 1.018240f, 0.551392f, 0.599595f, 1.293240f};
    public static float[] SAVITAR_HMX_BG12k21k_WB_CALIB_B_G = new float[]{0.852996f, 0.646660f, 0.685240f, 0.378234f, 0.421163f, 0.418487f, 0.329796f, 0.551195f, 0.419825f, 0.253212f};

    }
