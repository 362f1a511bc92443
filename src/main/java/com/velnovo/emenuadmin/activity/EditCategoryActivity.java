/*
 * Lets a manager add a new menu category or edit an existing one, choosing the mode from the "id"
 * intent extra, where 0 means add. In edit mode the current details are fetched and loaded into
 * the form. Save builds a Category, turns it into JSON and sends it either as a multipart upload
 * with the picked image or as a plain post without one. A picked gallery image is compressed on a
 * background thread, and the result is kept in imageFile for the next save. Plain posts answer
 * through the VolleyListener callbacks, keyed by request constant, while the multipart upload
 * answers through onResponse and onErrorResponse.
 */
package com.velnovo.emenuadmin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.VolleyHelper.MultipartRequest;
import com.velnovo.emenuadmin.VolleyHelper.NetworkManager;
import com.velnovo.emenuadmin.VolleyHelper.Params;
import com.velnovo.emenuadmin.VolleyHelper.VolleyListener;
import com.velnovo.emenuadmin.model.Categories;
import com.velnovo.emenuadmin.model.Category;
import com.velnovo.emenuadmin.utils.Constants;
import com.velnovo.emenuadmin.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Acts as VolleyListener for requests sent through NetworkManager.post, and as Volley's own
 * listener pair for the multipart request, which is added straight to the request queue.
 */
public class EditCategoryActivity extends BaseActivity implements VolleyListener<String>, Response.Listener<String>, Response.ErrorListener {

    /**
     * The view fields are filled by EditCategoryActivity_ViewBinding and must not be used before
     * binding or after unbind.
     */
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.et_category_name)
    EditText etCategoryName;
    @BindView(R.id.tv_category_id)
    TextView tvCategoryId;
    @BindView(R.id.et_priority)
    EditText etPriority;
    private static final String PHOTO_PATH = "Velnovo-EMenu";

    private int categoryId;
    /**
     * Parsed categoryDetails reply; only its first entry is read.
     */
    private Categories categories;
    /**
     * Null until CompressFile delivers a compressed image; save checks it to choose between a
     * multipart upload and a plain post.
     */
    File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent, which initUI treats as add mode; any other value
        // is the id to load, save and delete.
        categoryId = getIntent().getIntExtra("id", 0);
        setContentView(R.layout.activity_edit_category);
    }

    @Override
    public void initUI() {
        super.initUI();
        setToolbar(R.id.toolbar);
        displayUpArrow(R.id.toolbar);
        if (categoryId == 0) {
            setTitle("Add Category");
        } else {
            setTitle("Edit Category");
            fillCategoryDetails();
        }

    }

    /**
     * The reply comes back to onVolleySuccess under Constants.categoryDetails, which fills the
     * form.
     */
    private void fillCategoryDetails() {
        NetworkManager.getInstance().post(Constants.categoryDetails, Params.getCategoryDetails(categoryId), this);
    }

    /**
     * Nothing is sent until YES is tapped; the delete reply lands in onVolleySuccess, which closes
     * the screen, and no progress indicator is shown for it.
     */
    @OnClick(R.id.img_delete)
    public void delete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to delete this category?");
        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        NetworkManager.getInstance().post(Constants.deleteCategory, Params.getCategoryDetails(categoryId), EditCategoryActivity.this);
                    }
                });
        builder.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Three cases follow a valid form: with a new image it always uploads multipart; with no image
     * and an id such as 5 it posts the JSON alone; with no image and id 0 it stops, since a new
     * category needs an image, and hides the progress it just showed.
     */
    @OnClick(R.id.btnSave)
    public void save() {
        if (valid()) {
            showProgress("Saving Data");
            Category category = new Category();
            category.id = categoryId;
            category.name = etCategoryName.getText().toString();
            // Sent as text; valid() has already replaced a non-integer priority with "0".
            category.priority = etPriority.getText().toString();
            category.manager_id = SharedPreferenceManager.getSharedInstance().getUserId();
            String categoryJson = new Gson().toJson(category);
            Log.d("categoryJson", categoryJson);
            if (imageFile != null) {
                // The activity is passed as both listener and error listener, so this reply goes
                // to onResponse or onErrorResponse, not to onVolleySuccess.
                NetworkManager.getInstance().requestQueue.add(new MultipartRequest(Request.Method.POST, Params.saveCategory(categoryJson, imageFile), Constants.saveCategory, EditCategoryActivity.this, EditCategoryActivity.this));
            } else {
                if (categoryId != 0) {
                    NetworkManager.getInstance().post(Constants.saveCategory, Params.saveCategory(categoryJson), this);
                } else {
                    Toast.makeText(this, "Please choose an image", Toast.LENGTH_LONG).show();
                    dismissProgress();
                }
            }

        }

    }

    /**
     * Only an empty name fails. Priority never fails: "abc", "2.5" or "" are each rewritten to "0"
     * and the form still passes.
     */
    private boolean valid() {
        if (etCategoryName.getText().length() == 0) {
            etCategoryName.setError("Mandatory Field");
            return false;
        }
        try {
            Integer.parseInt(etPriority.getText().toString());
        } catch (NumberFormatException | NullPointerException nfe) {
            etPriority.setText("0");
        }
        return true;
    }

    /**
     * Routes each reply by the request constant it was sent with; save and delete close the
     * screen, while details fill the form and keep it open.
     */
    @Override
    public void onVolleySuccess(String requestCode, String result) {
        dismissProgress();
        if (requestCode.equals(Constants.saveCategory)) {
            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();
            finish();
        } else if (requestCode.equals(Constants.categoryDetails)) {
            categories = new Gson().fromJson(result, Categories.class);
            // Only entry 0 is read, so the details reply must hold at least one category.
            tvCategoryId.setText("Category Id: " + categories.categories.get(0).id);
            etCategoryName.setText(categories.categories.get(0).name);
            // Joining with "" turns the priority into text for the EditText, whatever its model
            // type.
            etPriority.setText("" + categories.categories.get(0).priority);
            Picasso.with(this).load(categories.categories.get(0).image).into(img);
        } else if (requestCode.equals(Constants.deleteCategory)) {
            Toast.makeText(this, "Deleted Successfully", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Failures hide the progress and show a message; the screen stays open.
     */
    @Override
    public void onVolleyError(String requestCode, String error) {
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Handled the same way as onVolleyError: progress is hidden, the message is shown and the
     * screen stays open.
     */
    @Override
    public void onVolleyFailed(String requestCode, String error) {
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyNoConnection() {
        dismissProgress();
        Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.img)
    public void showImageChooser() {
        EasyImage.openGallery(EditCategoryActivity.this, 0);
    }

    /**
     * EasyImage matches the gallery result and calls one of the callbacks below; anything else is
     * left to the superclass call above.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                // Compression runs off the main thread; imageFile is set only when the task
                // finishes.
                new CompressFile().execute(imageFile);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Remove the taken photo if the camera was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(EditCategoryActivity.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    /**
     * Shrinks the picked image before upload and hands the result back on the main thread.
     */
    private class CompressFile extends AsyncTask<File, Integer, File> {


        protected void onPreExecute() {
            super.onPreExecute();
        }

        // This is run in a background thread
        @Override
        protected File doInBackground(File... params) {
            File file = params[0];
            try {
                // Scales the image to fit within 640x480, saves it as JPEG at quality 75 in the
                // public Pictures folder, and returns the new file; an IOException yields null.
                return new Compressor(EditCategoryActivity.this)
                        .setMaxWidth(640)
                        .setMaxHeight(480)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFile(file);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Runs on the main thread, so it can update imageFile and the preview; a null result
         * leaves any earlier image in place.
         */
        protected void onPostExecute(File imageFile) {
            super.onPostExecute(imageFile);
            dismissProgress();
            if (imageFile != null) {
                EditCategoryActivity.this.imageFile = imageFile;
                Picasso.with(EditCategoryActivity.this).load(imageFile).into(img);
            } else {
                Toast.makeText(EditCategoryActivity.this, "Compress Error", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Reply of the multipart upload. An "error" value of "false" means success; any other value
     * still closes the screen but shows "Saved Error". A body without "error", or one that is not
     * JSON, shows "Server Error" and keeps the screen open.
     */
    @Override
    public void onResponse(String response) {
        dismissProgress();
        Log.d("response", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("error")) {
                String isError = jsonObject.getString("error");
                if (isError.equals("false")) {
                    Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(this, "Saved Error", Toast.LENGTH_LONG).show();
                    finish();
                }
            } else {
                Toast.makeText(this, "Server Error", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Server Error", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any Volley failure of the multipart upload ends here; the screen stays open so the user can
     * save again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        dismissProgress();
        error.printStackTrace();
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();

    }
}
