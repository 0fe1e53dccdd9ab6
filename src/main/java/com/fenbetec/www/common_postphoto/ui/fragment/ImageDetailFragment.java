/*
 * Shows one image, loaded from a URL in the fragment arguments, in a zoomable view. The URL is
 * read in onCreate, the view and its PhotoViewAttacher are built in onCreateView, and the Glide
 * load starts in onActivityCreated, so the attacher exists before the load callback sets its
 * scales. Tapping the photo closes the host activity. A long press opens a bottom dialog whose one
 * item saves the view's picture to a timestamped JPEG, but only once camera and storage
 * permissions are held. Permission results go through EasyPermissions, which calls back into this
 * fragment's granted and denied handlers.
 */
package com.fenbetec.www.common_postphoto.ui.fragment;

import android.Manifest;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.wb.baselib.utils.SaveImageViewUtils;
import com.fenbetec.www.common_postphoto.R;
import com.fenbetec.www.common_postphoto.widget.PhotoViewAttacher;
import com.fenbetec.www.common_postphoto.widget.ProgressWheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ImageDetailFragment extends Fragment implements EasyPermissions.PermissionCallbacks{

    private String mImageUrl;
    private ImageView mImageView;
    private ProgressWheel progressBar;

    private PhotoViewAttacher mAttacher;

    /**
     * The URL travels in the arguments bundle under "url", so it is still there when the system
     * recreates the fragment; onCreate reads it back under the same key.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }
    /**
     * A save needs both permissions together; getPermission checks and requests the whole array at
     * once.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the URL stays null.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.image_layout, container, false);
        mImageView = (ImageView) view.findViewById(R.id.iv1);
        // The tap listener, the long-press listener and the scale calls in this class all go
        // through this attacher rather than through the ImageView itself.
        mAttacher = new PhotoViewAttacher(mImageView);

        progressBar = (ProgressWheel) view.findViewById(R.id.progress_wheel);

        // The wheel is hidden at once, and nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);


        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A tap anywhere on the photo ends the whole host activity, not just this
                // fragment.
                getActivity().finish();
            }
        });

        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<String> strings = new ArrayList<>();
                // This single entry is position 0, which onItemClick checks for.
                strings.add("保存图片");
                StyledDialog.buildBottomItemDialog(strings,"",new MyItemDialogListener(){

                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        if(position == 0){
                            // If a permission is missing, getPermission starts the request and
                            // returns false, so this choice saves nothing; after granting, the
                            // user must long-press and choose the item again.
                            if(getPermission()) {
                                SaveImageViewUtils saveImageViewUtils = new SaveImageViewUtils(getActivity());
                                try {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                                    // The cast requires the ImageView's parent in image_layout to
                                    // be a RelativeLayout; any other parent type throws
                                    // ClassCastException here.
                                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
                                    // The pattern gives 17 digits, from year down to millisecond,
                                    // so the name is "images" followed by those digits and
                                    // ".jpeg".
                                    String saveName = "images" + simpleDateFormat.format(new Date(System.currentTimeMillis())) + ".jpeg";
                                    saveImageViewUtils.SaveBitmapFromView(mImageView, saveName);
                                    lp.setMargins(0, 0, 0, 0);
                                } catch (ParseException e) {

                                }

                            }
                        }

                    }
                }).show();
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // with(this) ties the request to this fragment's lifecycle. The listener only observes the
        // load, and both of its callbacks return false, so Glide still handles the result itself.
        Glide.with(this)
                .load(mImageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide; nothing is shown to
                        // the user from here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //计算缩放比例
                        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();

                        Point point = new Point();
                        defaultDisplay.getSize(point);//使用point记录下手机屏幕的宽高


                        int screenWidth = point.x;  //手机屏幕的宽
                        int screenHeight = point.y; //手机屏幕的高

                        int imageWidth = resource.getIntrinsicWidth();  //获取图片的原始宽度
                        int imageHeight = resource.getIntrinsicHeight();    //获取图片的原始高度

                        // Both ratios compare the screen with the image's intrinsic size. For
                        // example, a 1080x1920 screen and a 540x1280 image give widthScale 2.0 and
                        // heightScale 1.5.
                        float widthScale = (float) (screenWidth * 1.0 / imageWidth);
                        float heightScale = (float) (screenHeight * 1.0 / imageHeight);

                        // The smaller ratio is the one at which the whole image fits on screen,
                        // and it becomes the attacher's minimum scale. In the example that is 1.5,
                        // while the initial scale below is 2.0.
                        if(widthScale < heightScale) {
                            mAttacher.setMinimumScale(widthScale);
                        }else{
                            mAttacher.setMinimumScale(heightScale);
                        }
                        //按宽度比例缩放
                        mAttacher.setScale(widthScale,0,0,true);
                        // Returning false lets Glide still put the drawable into mImageView.
                        return false;
                    }
                }).into(mImageView);
    }

    /**
     * Returns true only when every permission in the array is already held. Otherwise it asks with
     * request code 1 and returns false at once, before the user answers.
     */
    private boolean getPermission() {
        if(EasyPermissions.hasPermissions(getActivity(), permissions)) {
            return true;
        }else {
            EasyPermissions.requestPermissions(this, "需要获取您的相册、照相使用权限",
                    1, permissions);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing happens on a grant; the save that triggered the request is not retried.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(getActivity(), "请同意相关权限，否则功能无法使用", Toast.LENGTH_SHORT).show();
        // Once a permission is permanently denied, the system can no longer ask for it, so the app
        // settings dialog is shown instead, where the user can grant it.
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        }
    }

}
