// Stand-in for the image cropper's CropImageActivity. Reads CROP_IMAGE_EXTRA_SOURCE and
// CROP_IMAGE_EXTRA_OPTIONS (an e) from the CROP_IMAGE_EXTRA_BUNDLE extra. With no source Uri it
// first asks for an image (ACTION_GET_CONTENT, image/*). The image is centre-cropped to the
// options' aspect ratio when B fixes it, saved as a PNG in the cache dir, and its file Uri returned
// as a d_2.a_2 under CROP_IMAGE_EXTRA_RESULT with RESULT_OK. A cancelled pick or an unreadable
// image returns RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    public static final int PICK_IMAGE_REQUEST = 200;

    public e options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = null;
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        if (bundle != null) {
            bundle.setClassLoader(getClassLoader());
            source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
            options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        }
        if (options == null) {
            options = new e();
        }
        if (savedInstanceState != null) {
            // Recreated while the picker was open: its answer still comes to onActivityResult.
            return;
        }
        if (source == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE_REQUEST);
        } else {
            // Crops at once with no crop screen, unlike the library's activity, which lets the
            // user adjust the crop window.
            crop(source);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            crop(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public void crop(Uri source) {
        Bitmap picture = null;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException ex) {
            ex.printStackTrace();
        }
        Uri result = null;
        if (picture != null) {
            Bitmap cropped = options.B ? centreCrop(picture, options.C, options.D) : picture;
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                // Always PNG at quality 100; the library's options default to JPEG at quality 90.
                if (cropped.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    result = Uri.fromFile(file);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        if (result == null) {
            // Failures give RESULT_CANCELED here; the library instead returns its own error result
            // code with the exception.
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("CROP_IMAGE_EXTRA_RESULT", new d_2.a_2(result));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /** The largest centred part of the picture with the ratio ratioX:ratioY. */
    public static Bitmap centreCrop(Bitmap picture, int ratioX, int ratioY) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * ratioY / ratioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * ratioX / ratioY);
        }
        cropWidth = Math.max(1, cropWidth);
        cropHeight = Math.max(1, cropHeight);
        return Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
