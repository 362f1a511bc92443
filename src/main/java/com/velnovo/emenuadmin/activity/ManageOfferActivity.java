/*
 * Edits one offer slot, chosen by the "offerPosition" intent extra. The offer's details are
 * fetched on creation and fill the title, description, active checkbox and image. The user may
 * pick a new image from the gallery, which is shrunk on a background task before it is previewed
 * and kept for upload. Saving turns the form into JSON and sends it as a plain post, or as a
 * multipart request when a new image was picked. The two paths report back through different
 * callbacks, onVolleySuccess versus onResponse and onErrorResponse, and both close the screen on
 * success.
 */
package com.velnovo.emenuadmin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.CheckBox;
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
import com.velnovo.emenuadmin.model.Offers;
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

public class ManageOfferActivity extends BaseActivity implements VolleyListener<String>, Response.Listener<String>, Response.ErrorListener {

    @BindView(R.id.tvOfferId)
    TextView tvOfferId;

    @BindView(R.id.et_offer_title)
    EditText etOfferTitle;

    @BindView(R.id.et_offer_desc)
    EditText etOfferDesc;

    @BindView(R.id.cb_active)
    CheckBox cbActive;

    @BindView(R.id.img)
    ImageView imageView;

    /**
     * Slot number from the intent; 0, which is also the default when the extra is absent, ends the
     * activity.
     */
    int offerPosition;

    private Offers offers;

    /**
     * Set only after a picked image compresses successfully; when it is set, save uses the
     * multipart request.
     */
    private File imageFile;

    /**
     * Server id of the offer, 0 until the details reply sets it; save sends it back with the form.
     */
    int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offerPosition = getIntent().getIntExtra("offerPosition", 0);
        if (offerPosition == 0) {
            finish();
        }
        // Details are requested before the layout is set; the reply is handled in onVolleySuccess.
        getOfferDetails();
        setContentView(R.layout.activity_manage_offer);
    }

    private void getOfferDetails() {
        NetworkManager.getInstance().post(Constants.offerDetails, Params.getOfferDetails(offerPosition), this);
    }

    @OnClick(R.id.img)
    public void chooseImage() {
        EasyImage.openGallery(ManageOfferActivity.this, 0);
    }

    @OnClick(R.id.btn_save)
    public void save() {
        if (valid()) {
            showProgress("Saving Data");
            Offers om = new Offers();
            // Offer is an inner class of Offers, so an Offers instance is needed to create one.
            Offers.Offer offer = om.new Offer();
            offer.id = id;
            offer.title = etOfferTitle.getText().toString();
            offer.description = etOfferDesc.getText().toString();
            offer.position = offerPosition;
            offer.manager_id = SharedPreferenceManager.getSharedInstance().getUserId();
            // A checked box becomes status 1 and an unchecked one 0; the details reply is read
            // with the same mapping in reverse.
            if (cbActive.isChecked()) {
                offer.status = 1;
            } else {
                offer.status = 0;
            }

            String body = new Gson().toJson(offer);
            Log.d("offerJson", body);

            // With a new image, the request goes straight onto the queue with this activity as
            // both listener and error listener, so its reply reaches onResponse or
            // onErrorResponse. Without one, the reply reaches onVolleySuccess under the save URL.
            if (imageFile != null) {
                NetworkManager.getInstance().requestQueue.add(new MultipartRequest(Request.Method.POST, Params.saveOffer(body, imageFile), Constants.saveOffer, ManageOfferActivity.this, ManageOfferActivity.this));
            } else {
                NetworkManager.getInstance().post(Constants.saveOffer, Params.saveOffer(body), this);
            }
        }
    }

    private boolean valid() {
        // Title is checked before description, and only the first empty field gets the error, so
        // with both empty only the title is marked.
        if (etOfferTitle.getText().length() == 0) {
            etOfferTitle.setError("Mandatory Field");
            return false;
        }
        if (etOfferDesc.getText().length() == 0) {
            etOfferDesc.setError("Mandatory Field");
            return false;
        }
        return true;
    }

    @Override
    public void initUI() {
        super.initUI();
        setToolbar(R.id.toolbar);
        displayUpArrow(R.id.toolbar);
        setTitle("Manage Offer");
        // The header shows the slot number read in onCreate, for example "Offer 3".
        tvOfferId.setText("Offer " + offerPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage reads the picker result. A picked file is compressed off the main thread, and
        // a cancelled camera shot is deleted.
        EasyImage.handleActivityResult(requestCode, resultCode, data, ManageOfferActivity.this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                new CompressFile().execute(imageFile);
            }
            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Remove the photo taken by the camera if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(ManageOfferActivity.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    @Override
    public void onVolleySuccess(String requestUrl, String response) {
        dismissProgress();
        if (requestUrl.equals(Constants.offerDetails)) {
            offers = new Gson().fromJson(response, Offers.class);
            // Only the first offer in the reply is used. Its id is kept for save, and a status of
            // 1 ticks the checkbox while any other value clears it.
            id = offers.offers.get(0).id;
            etOfferTitle.setText(offers.offers.get(0).title);
            etOfferDesc.setText(offers.offers.get(0).description);
            if (offers.offers.get(0).status == 1) {
                cbActive.setChecked(true);
            } else {
                cbActive.setChecked(false);
            }
            Picasso.with(this).load(offers.offers.get(0).image).into(imageView);
        } else if (requestUrl.equals(Constants.saveOffer)) {
            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    @Override
    public void onVolleyError(String requestUrl, String error) {
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyFailed(String requestUrl, String error) {
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyNoConnection() {
        dismissProgress();
        Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(String response) {
        dismissProgress();
        Log.d("response", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("error")) {
                // Success means an "error" entry equal to "false"; any other value shows "Saved
                // Error" and still closes. A missing entry or an unparsable body shows "Server
                // Error" and keeps the form open. For example, {"error":"false"} closes with
                // "Saved Successfully".
                if (jsonObject.getString("error").equals("false")) {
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

    @Override
    public void onErrorResponse(VolleyError error) {
        dismissProgress();
        error.printStackTrace();
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
    }

    /**
     * Shrinks a picked image on a background thread and hands the result to the UI thread.
     */
    private class CompressFile extends AsyncTask<File, Integer, File> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(File... params) {
            File file = params[0];
            File compressedFile = null;
            try {
                // The output is a JPEG at quality 75, scaled to fit within 640 by 480 and written
                // to the public Pictures directory; an IOException leaves the result null.
                compressedFile = new Compressor(ManageOfferActivity.this)
                        .setMaxWidth(640)
                        .setMaxHeight(480)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return compressedFile;
        }

        @Override
        protected void onPostExecute(File compressedFile) {
            super.onPostExecute(compressedFile);
            dismissProgress();
            // Runs on the UI thread; a null result keeps any earlier imageFile and only shows
            // "Compress Error".
            if (compressedFile != null) {
                imageFile = compressedFile;
                Picasso.with(ManageOfferActivity.this).load(compressedFile).into(imageView);
            } else {
                Toast.makeText(ManageOfferActivity.this, "Compress Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
