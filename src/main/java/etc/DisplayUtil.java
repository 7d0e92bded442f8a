package etc;

import android.content.Context;

public class DisplayUtil {

    public int DPFromPixel(Context in_c, int pixels)
    {
        // Uses 1.5 as the reference density: 150 at density 3.0 gives 150 / 1.5 * 3 = 300, and the
        // cast truncates.
        int dp = (int) (pixels / DEFAULT_HDIP_DENSITY_SCALE * in_c.getResources().getDisplayMetrics().density);
        return dp;
    }

    public int PixelFromDP(Context in_c, int dp)
    {
        int pixels = (int) (dp / in_c.getResources().getDisplayMetrics().density * DEFAULT_HDIP_DENSITY_SCALE);
        return pixels;
    }


    private static final float DEFAULT_HDIP_DENSITY_SCALE = 1.5f;

}
