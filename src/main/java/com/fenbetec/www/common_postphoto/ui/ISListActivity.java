/*
 * Lets the user pick images from the device's media store in a grid, with an optional camera cell
 * at position 0. In single mode a tap returns right away. In multi mode taps toggle a selection
 * capped at maxNum, and the confirm button returns it. A camera shot is saved into a new media
 * store row, and its file path is added to the selection before returning. Every exit through
 * returnResult sends the paths as the "result" string list, and with rememberSelected the
 * selection is also stored in Constant.imageList for the next launch.
 */
package com.fenbetec.www.common_postphoto.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.R;
import com.fenbetec.www.common_postphoto.common.Constant;
import com.fenbetec.www.common_postphoto.config.ISListConfig;

import java.util.ArrayList;

/**
 * 选图页：列出相册图片（MediaStore），单选点即返回，多选最多 maxNum 张，确定后以 "result" 返回路径
 */
public class ISListActivity extends AppCompatActivity {

    /**
     * Both permission requests come back to onRequestPermissionsResult, which tells them apart by
     * these codes; REQUEST_CAMERA is used only for the capture result.
     */
    private static final int REQUEST_STORAGE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final int REQUEST_CAMERA = 3;

    private ISListConfig config;
    /**
     * File paths in grid order, newest first; grid positions are shifted by one when the camera
     * cell is shown.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Keeps the order of picking, and that order is the order returned to the caller.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private ImageAdapter adapter;
    private TextView confirmTv;
    /**
     * Set just before launching the camera, so onActivityResult can read the saved file's path or
     * delete the row if the capture is cancelled.
     */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_list);
        config = (ISListConfig) getIntent().getSerializableExtra("config");
        // Restored before updateConfirm runs, so the confirm label counts the remembered picks
        // from the start.
        if (config.rememberSelected) {
            selected.addAll(Constant.imageList);
        }
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }
        findViewById(R.id.photo_title_bar).setBackgroundColor(config.titleBgColor);
        TextView titleTv = findViewById(R.id.photo_title);
        titleTv.setText(config.title);
        titleTv.setTextColor(config.titleColor);
        TextView backTv = findViewById(R.id.photo_back);
        backTv.setTextColor(config.titleColor);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmTv = findViewById(R.id.photo_confirm);
        confirmTv.setBackgroundColor(config.btnBgColor);
        confirmTv.setTextColor(config.btnTextColor);
        // Hidden in single mode because there a tap already returns the result.
        confirmTv.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });
        // Needs both config and confirmTv, which are set above.
        updateConfirm();

        GridView grid = findViewById(R.id.photo_grid);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With needCamera, position 0 is the camera cell and getItem maps the other
                // positions down by one; for example, position 3 shows images.get(2).
                if (config.needCamera && position == 0) {
                    openCamera();
                } else {
                    onImageClick(adapter.getItem(position));
                }
            }
        });

        // Loading waits for the storage permission; loadImages uses adapter, so the adapter has to
        // be created before this point.
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void loadImages() {
        images.clear();
        // The DATA column gives each image's file path, sorted by DATE_ADDED descending so the
        // newest shows first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty; the notify below still runs.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void onImageClick(String path) {
        // Single mode replaces any earlier (including remembered) selection with this one path and
        // returns at once.
        if (!config.multiSelect) {
            selected.clear();
            selected.add(path);
            returnResult();
            return;
        }
        // Deselecting is always allowed, even at the limit.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= config.maxNum) {
            Toast.makeText(this, getString(R.string.photo_max_num, config.maxNum), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        // Fills the photo_confirm format string with the current count and the limit, for example
        // 2 and 9.
        confirmTv.setText(getString(R.string.photo_confirm, selected.size(), config.maxNum));
    }

    private void returnResult() {
        // Constant.imageList is replaced only when rememberSelected is on; otherwise it is left as
        // it was.
        if (config.rememberSelected) {
            Constant.imageList.clear();
            Constant.imageList.addAll(selected);
        }
        Intent data = new Intent();
        // The selected list itself is returned, so the caller gets paths in the order they were
        // picked.
        data.putStringArrayListExtra("result", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private void openCamera() {
        // Applies the same limit as tapping, but only in multi mode; in single mode a shot simply
        // replaces the selection.
        if (config.multiSelect && selected.size() >= config.maxNum) {
            Toast.makeText(this, getString(R.string.photo_max_num, config.maxNum), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!hasPermission(Manifest.permission.CAMERA)) {
            // After a grant, onRequestPermissionsResult calls openCamera again, which rechecks the
            // limit.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // 拍的照片直接存进相册，返回它在相册里的路径
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, and ends here if insert returned no row.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // On cancel, removes the empty row created in openCamera so no blank entry stays in
            // the media store.
            getContentResolver().delete(cameraUri, null, null);
            return;
        }
        Cursor cursor = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Multi mode appends without another limit check, because openCamera checked the
                // limit before launching.
                if (!config.multiSelect) {
                    selected.clear();
                }
                selected.add(cursor.getString(0));
            }
            cursor.close();
        }
        // Returns even when the cursor yields no row, in which case the result is the selection as
        // it was.
        returnResult();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked, because each request asks for a single permission.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            Toast.makeText(this, R.string.photo_permission, Toast.LENGTH_SHORT).show();
            // Without storage access the grid cannot load, so the picker closes; a camera denial
            // only shows the toast and leaves the grid usable.
            if (requestCode == REQUEST_STORAGE) {
                finish();
            }
        } else if (requestCode == REQUEST_STORAGE) {
            loadImages();
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            openCamera();
        }
    }

    private class ImageAdapter extends BaseAdapter {

        /**
         * 1 when the camera cell is shown, else 0; getCount and getItem both use it.
         */
        private int offset() {
            return config.needCamera ? 1 : 0;
        }

        @Override
        public int getCount() {
            return images.size() + offset();
        }

        @Override
        public String getItem(int position) {
            // null marks the camera cell, for example position 0 with needCamera, and getView
            // draws that cell when it gets null.
            return position < offset() ? null : images.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are recycled, possibly from the other kind of cell, so both branches below set
            // the image, the camera label and the check box every time.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.photo_item_image, parent, false);
            }
            ImageView imageView = convertView.findViewById(R.id.photo_image);
            TextView cameraTv = convertView.findViewById(R.id.photo_camera);
            CheckBox checkBox = convertView.findViewById(R.id.photo_check);
            String path = getItem(position);
            if (path == null) {
                imageView.setImageDrawable(null);
                cameraTv.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            } else {
                // Relies on ISNav.init having been called; otherwise getImageLoader() is null and
                // this call throws.
                ISNav.getInstance().getImageLoader().displayImage(ISListActivity.this, path, imageView);
                cameraTv.setVisibility(View.GONE);
                checkBox.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
                // Checked state is taken from selected on each bind, so the notifyDataSetChanged
                // after a toggle is what updates the boxes.
                checkBox.setChecked(selected.contains(path));
            }
            return convertView;
        }
    }
}
