package etc;

import android.content.Context;

public class DisplayUtil {

    public int DPFromPixel(Context in_c, int pixels)
    {
        // 150 pixels at density 3.0 give 50 dp, and the cast truncates.
        int dp = (int) (pixels / in_c.getResources().getDisplayMetrics().density);
        return dp;
    }

    public int PixelFromDP(Context in_c, int dp)
    {
        int pixels = (int) (dp * in_c.getResources().getDisplayMetrics().density);
        return pixels;
    }


}
