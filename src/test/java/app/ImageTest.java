/*
 * Exercises the picture code on real JPEG files written into the test activity's files folder: the
 * original-image cache, the scale and EXIF rotation helpers, the zoom viewer and the display
 * helpers. Sizes are read back from a cached file's bounds or from the bitmap a view ends up
 * showing. Loading is asynchronous, so those reads wait first.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.ImageView;

import com.polites.android.ViewPager_ImageZoom;
import com.renredex.imagepicker.PicassoImgLoader;
import com.renredex.imagepicker.R;
import com.renredex.imagepicker.UilImgLoader;
import lib.image.lib_get_rotate;
import lib.image.lib_imagePath;
import lib.image.lib_image_get_scale;
import lib.image.lib_image_save_original_getsize_callback;
import lib.image.zoom.viewpager.Activity_Image_Zoom_ViewPager;
import lib.item.item_pic;
import lib.util_image.util_image;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picture viewer, picture cache, picture display; the scale and rotation rules. */
@RunWith(RobolectricTestRunner.class)
public class ImageTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A JPEG of w x h pixels, with an EXIF orientation when orientation is not 0. */
    private File picture(String name, int w, int h, int orientation) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Orientation 0 skips the EXIF write, so the file has no orientation tag and reads as
        // normal.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    private static int[] size(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds only: the stored width and height, before any EXIF turn and without decoding
        // pixels.
        BitmapFactory.decodeFile(file.getPath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static int shownWidth(final ImageView view) throws Exception {
        // Waits, with a limit of 5, for a drawable to appear, then reads the shown bitmap's width,
        // which reveals how the loader scaled the picture.
        TestSupport.waitFor(5, () -> view.getDrawable() != null);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    /** Runs the picture cache for url and returns its callback messages. */
    private List<JSONObject> cache(String url, int required, boolean expectReply) throws Exception {
        final List<JSONObject> got = new ArrayList<JSONObject>();
        new lib_image_save_original_getsize_callback(activity, url, required, got::add);
        // A reply is expected only when caching succeeds; failing inputs wait the shorter limit
        // and must collect nothing.
        assertEquals(expectReply, TestSupport.waitFor(expectReply ? 5 : 1, () -> !got.isEmpty()));
        return got;
    }

    private File cached(String url) throws Exception {
        // The cache entry is the MD5 name of the url inside the cache's original folder, so the
        // test finds it without going through the cache class.
        return new File(new lib_imagePath().f_get_imagepath_cache_original(activity), new lib_imagePath().f_makeFileName(url));
    }

    @Test public void cacheDownloadsOnceShrinksAndTurns_thenServesTheCachedFile() throws Exception {
        File source = picture("wide.jpg", 400, 200, 0);
        String url = Uri.fromFile(source).toString();
        assertEquals("reload", cache(url, 100, true).get(0).getString("act"));
        // 400 by 200 with required 100 is shrunk until its longer side is 100, giving 100 by 50,
        // and the reply's act is reload.
        assertArrayEquals(new int[]{100, 50}, size(cached(url)));

        // With the source deleted, the second call still replies reload and the file keeps its
        // size, so the picture was served from the cache and not fetched again.
        source.delete();
        assertEquals("reload", cache(url, 100, true).get(0).getString("act"));
        assertArrayEquals(new int[]{100, 50}, size(cached(url)));

        String turned = Uri.fromFile(picture("turned.jpg", 400, 200, ExifInterface.ORIENTATION_ROTATE_90)).toString();
        cache(turned, 1000, true);
        // EXIF 90 makes the cache turn the pixels: 400 by 200 is stored as 200 by 400, and
        // required 1000 leaves the picture unshrunk.
        assertArrayEquals(new int[]{200, 400}, size(cached(turned)));

        String missing = Uri.fromFile(new File(activity.getFilesDir(), "missing.jpg")).toString();
        // A missing source or an empty url sends no reply and writes no cache file.
        cache(missing, 100, false);
        assertFalse(cached(missing).exists());
        cache("", 100, false);
    }

    @Test public void scaleIsSmallestPowerOfTwo_rotationFollowsExif() throws Exception {
        Uri wide = Uri.fromFile(picture("scale.jpg", 400, 200, 0));
        // Longer side 400: required 400 needs scale 1, 399 needs 2 (giving 200), and 100 needs 4
        // (400 / 4 = 100).
        assertEquals(1, lib_image_get_scale.f_get_scale(activity, wide, 400));
        assertEquals(2, lib_image_get_scale.f_get_scale(activity, wide, 399));
        assertEquals(4, lib_image_get_scale.f_get_scale(activity, wide, 100));

        assertEquals(0, lib_get_rotate.f_get_rotate(wide));
        int[][] cases = {{ExifInterface.ORIENTATION_ROTATE_90, 90}, {ExifInterface.ORIENTATION_ROTATE_180, 180}, {ExifInterface.ORIENTATION_ROTATE_270, 270}};
        for (int[] c : cases) {
            assertEquals(c[1], lib_get_rotate.f_get_rotate(Uri.fromFile(picture("r" + c[0] + ".jpg", 40, 20, c[0]))));
        }
    }

    @Test public void viewerOpensAtPositionAndReturnsNewPositionOnlyWhenChanged() throws Exception {
        ArrayList<item_pic> pics = new ArrayList<item_pic>();
        for (int i = 0; i < 3; i++) pics.add(new item_pic("" + i, "", picture("p" + i + ".jpg", 400, 200, 0).getPath()));
        Intent intent = new Intent().putParcelableArrayListExtra("arItem", pics).putExtra("position", 1);

        Activity_Image_Zoom_ViewPager same = Robolectric.buildActivity(Activity_Image_Zoom_ViewPager.class, intent).setup().get();
        final ViewPager_ImageZoom pager = same.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TestSupport.idle();
        // After idling, the pages on both sides of position 1 are built as well, so three children
        // exist.
        assertEquals(3, pager.getChildCount());
        // Page 0 shows its picture at its full width, 400, rather than scaled to the view.
        assertEquals(400, shownWidth((ImageView) pager.getChildAt(0)));
        same.onBackPressed();
        assertTrue(same.isFinishing());
        // Leaving from the opening position sets no result intent.
        assertNull(shadowOf(same).getResultIntent());

        Activity_Image_Zoom_ViewPager moved = Robolectric.buildActivity(Activity_Image_Zoom_ViewPager.class, intent).setup().get();
        ((ViewPager_ImageZoom) moved.findViewById(R.id.viewPager)).setCurrentItem(2);
        moved.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(moved).getResultCode());
        // Moving to another page makes back return RESULT_OK with act reload_image_zoom and the
        // new position, 2.
        assertEquals("reload_image_zoom", shadowOf(moved).getResultIntent().getStringExtra("act"));
        assertEquals(2, shadowOf(moved).getResultIntent().getIntExtra("position", -1));
    }

    @Test public void helpersShowTheFilesPicture_emptyPathLeavesViewCleared() throws Exception {
        String path = picture("show.jpg", 800, 600, 0).getPath();
        ImageView view = new ImageView(activity);
        // For the 800 by 600 picture, the thumbnail comes out 200 wide, getImage gives 400
        // (halved), and getImageFull keeps 800.
        util_image.getImageThumb(path, view);
        assertEquals(200, shownWidth(view));
        view = new ImageView(activity);
        util_image.getImage(path, view);
        assertEquals(400, shownWidth(view));
        // An empty path clears the view's drawable instead of keeping the earlier picture.
        util_image.getImage("", view);
        assertNull(view.getDrawable());
        view = new ImageView(activity);
        util_image.getImageFull(path, view);
        assertEquals(800, shownWidth(view));

        view = new ImageView(activity);
        new PicassoImgLoader().onPresentImage(view, path, 100);
        // With size 100 this loader shows 75 wide; the other loader is only checked for showing
        // something.
        assertEquals(75, shownWidth(view));
        view = new ImageView(activity);
        new UilImgLoader().onPresentImage(view, path, 100);
        assertTrue(shownWidth(view) > 0);
    }
}
