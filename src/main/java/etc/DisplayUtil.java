package etc;

import android.content.Context;

public class DisplayUtil {

    public int DPFromPixel(Context in_c, int pixels)
    {
        // 150 pixels at density 3.0 give 50 dp, and the cast truncates.
        return (int) (pixels / in_c.getResources().getDisplayMetrics().density);
    }

    public int PixelFromDP(Context in_c, int dp)
    {
        return (int) (dp * in_c.getResources().getDisplayMetrics().density);
    }


}
