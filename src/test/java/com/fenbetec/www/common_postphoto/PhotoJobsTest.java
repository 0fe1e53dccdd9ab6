/*
 * Exercises the picture picker (ISListActivity) and the full-screen viewer (ISLookActivity), both
 * opened through the ISNav singleton from a plain host activity. Gallery is registered under
 * MediaStore.AUTHORITY, so the picker's gallery queries read an in-memory SQLite table that the
 * test fills. setUp clears the static Constant.imageList and sets a Glide image loader before
 * either screen opens. The picture helper writes small PNG files to the cache directory; both
 * tests use them. tap, touch and currentImage imitate a grid item click, a timed finger press, and
 * finding the pager's visible page.
 */
package com.fenbetec.www.common_postphoto;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenbetec.www.common_postphoto.common.Constant;
import com.fenbetec.www.common_postphoto.common.ImageLoader;
import com.fenbetec.www.common_postphoto.config.ISListConfig;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;
import com.fenbetec.www.common_postphoto.ui.ISListActivity;
import com.fenbetec.www.common_postphoto.ui.ISLookActivity;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking pictures from the device's gallery, and looking at pictures full screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest {

    private Application app;
    /**
     * The caller passed to ISNav, so the picker's result is set for this activity.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // rememberSelected stores the chosen paths in this static list. Without clearing it, a
        // previous test's picks would start out selected.
        Constant.imageList.clear();
        app = RuntimeEnvironment.getApplication();
        // Sends content resolver calls for MediaStore URIs to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // as the callers do: thumbnails through Glide
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    @Test
    public void picksUpToMaxNumNewestFirstAndReturnsThePaths() throws Exception {
        // Reading the gallery needs this permission; it is granted before the picker opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String[] paths = new String[4];
        for (int i = 0; i < 4; i++) {
            paths[i] = picture("p" + i).getAbsolutePath();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, paths[i]);
            // Larger DATE_ADDED means newer, so p3 is the newest and p0 the oldest.
            values.put(MediaStore.Images.Media.DATE_ADDED, 1000 + i);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // needCamera puts a camera cell at grid position 0. maxNum(3) caps the selection and the
        // confirm label shows chosen/max.
        ISListConfig config = new ISListConfig.Builder().multiSelect(true).rememberSelected(true)
                .btnBgColor(Color.BLUE).btnTextColor(Color.WHITE).statusBarColor(Color.BLUE)
                .title("图片").titleColor(Color.WHITE).needCamera(true).titleBgColor(Color.BLUE)
                .maxNum(3).build();
        ISNav.getInstance().toListActivity(host, config, 222);
        ISListActivity picker = Screens.next(ISListActivity.class);
        assertEquals("图片", text(picker, R.id.photo_title));
        GridView grid = picker.findViewById(R.id.photo_grid);
        // Five children: the camera cell plus the four inserted pictures.
        TestHost.waitFor(() -> grid.getChildCount() == 5, 5000);
        // camera first, then the newest picture
        assertEquals("拍照", text(picker, R.id.photo_camera));
        assertEquals(paths[3], grid.getItemAtPosition(1));

        // Positions 1, 2 and 3 hold paths[3], paths[2] and paths[1], newest first, so three picks
        // fill the cap.
        tap(grid, 1);
        tap(grid, 2);
        tap(grid, 3);
        assertEquals("确定(3/3)", text(picker, R.id.photo_confirm));
        // A fourth pick beyond maxNum is refused with a toast, and the count stays at 3.
        tap(grid, 4);
        assertEquals("最多选择3张图片", ShadowToast.getTextOfLatestToast());
        // Tapping a chosen picture again unselects it (paths[1]), leaving 2 of 3.
        tap(grid, 3);
        assertEquals("确定(2/3)", text(picker, R.id.photo_confirm));
        Screens.click(picker, R.id.photo_confirm);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<String> result = shadowOf(picker).getResultIntent().getStringArrayListExtra("result");
        // The result keeps the picking order: paths[3], then paths[2].
        assertEquals(Arrays.asList(paths[3], paths[2]), result);
        // rememberSelected: the next picker opens with them chosen
        assertEquals(result, Constant.imageList);
    }

    @Test
    public void looksFromStartNumSwipesSavesAndClosesOnTap() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setStartNum(1) is zero-based, so the viewer opens on the second picture and the index
        // reads "2/3".
        ISLookConfig config = new ISLookConfig.Builder().setLock(false).setStartNum(1)
                .setPhotoPaths(Arrays.asList(picture("a").getPath(), picture("b").getPath(), picture("c").getPath()))
                .build();
        ISNav.getInstance().toLookPhotoActivity(host, config);
        ISLookActivity look = Screens.next(ISLookActivity.class);
        ViewPager pager = look.findViewById(R.id.photo_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(look, R.id.photo_index));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(look, R.id.photo_index));
        // unlocked: the delete button takes the picture out of the pager
        Screens.click(look, R.id.photo_delete);
        // Deleting the last of three pages leaves two, and the pager shows the new last page:
        // "2/2".
        assertEquals("2/2", text(look, R.id.photo_index));

        View image = currentImage(pager);
        // A 600 ms hold is a long press; it opens a sheet whose first item saves the picture.
        touch(image, 600);
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保存图片", sheet.getListView().getAdapter().getItem(0));
        shadowOf(sheet).clickOnItem(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));

        // A hold of 0 ms is a plain tap, which closes the viewer.
        touch(image, 0);
        assertTrue(Screens.waitWithClock(look::isFinishing));
    }

    private static void tap(GridView grid, int position) {
        // The grid's children start at position 0 here (all five are laid out), so child index
        // equals position. The position is also passed as the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** The ImageView of the pager's current page. */
    private static View currentImage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.iv1);
            }
        }
        throw new AssertionError("no current page");
    }

    /** A finger down, held for holdMillis, then up. */
    private static void touch(View view, long holdMillis) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling the main looper advances the clock by holdMillis, so callbacks posted on
        // ACTION_DOWN, such as a long-press check, run before the up. Both events share the down
        // time, so they form one gesture.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMillis));
        long up = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * Writes a 40 x 30 grey PNG named name.png into the cache directory and returns the file. The
     * same name overwrites the earlier file.
     */
    private File picture(String name) throws Exception {
        File file = new File(app.getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The device's media store: one images table the test fills. */
    public static class Gallery extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) makes a database that lives only in memory, so each
            // provider starts empty.
            db = SQLiteDatabase.create(null);
            // _data and date_added are the column names behind MediaStore.Images.Media.DATA and
            // DATE_ADDED.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored. The caller's projection, selection and sortOrder go straight to
            // the table, so the picker's own sort decides the order.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the caller's URI with the new row id appended.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
