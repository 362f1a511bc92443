/*
 * Settings screen that opens the other admin screens, changes the logo and changes the primary
 * color. initUI builds a ColorPicker and paints a swatch from the color stored in shared
 * preferences. Choosing a color keeps it in a field and posts it as a hex string. Once
 * onVolleySuccess confirms the changeColor task, the same string is saved locally and the swatch
 * is repainted. A logo picked from the gallery is uploaded as a multipart request whose JSON reply
 * is checked in onResponse, and both paths show a progress dialog that their reply and error
 * callbacks dismiss.
 */
package com.velnovo.emenuadmin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.ColorInt;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.velnovo.emenuadmin.utils.Constants;
import com.velnovo.emenuadmin.utils.SharedPreferenceManager;
import com.pes.androidmaterialcolorpickerdialog.ColorPicker;
import com.pes.androidmaterialcolorpickerdialog.ColorPickerCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class SettingsActivity extends BaseActivity implements TextWatcher, Response.ErrorListener, Response.Listener<String>, ColorPickerCallback, VolleyListener<String> {

    /**
     * Swatch that shows the current primary color.
     */
    @BindView(R.id.vwColor)
    View colorView;
    /**
     * Built in initUI and used by changeColor and onColorChosen, so initUI must run before either
     * of them.
     */
    ColorPicker colorPicker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    @Override
    public void initUI() {
        super.initUI();
        displayUpArrow(R.id.toolbar);
        // Sets the picker's initial values, and chosen colors come back through onColorChosen.
        colorPicker = new ColorPicker(this, 127, 123, 67);
        colorPicker.setCallback(this);

        try {
            // If parseColor rejects the stored value, it throws, and the catch paints a fixed
            // default instead, so a bad preference does not stop the screen from loading.
            colorView.setBackgroundColor(Color.parseColor(SharedPreferenceManager.getSharedInstance().getPrimaryColor()));
        } catch (Exception e) {
            colorView.setBackgroundColor(Color.parseColor("#ffc19d"));
        }
    }

    /**
     * Holds the last chosen color so onVolleySuccess can save and show it once the server
     * confirms.
     */
    int color;
    @Override
    public void onColorChosen(@ColorInt int c) {
        color = c;
        // Masking with 0xFFFFFF drops alpha so the string always has six hex digits. For example,
        // 0xFF3366CC becomes 0x3366CC and is formatted as "#3366CC".
        NetworkManager.getInstance().post(Constants.changeColor, Params.changeColor(String.format("#%06X", (0xFFFFFF & color))), this);
        colorPicker.dismiss();
        // The dialog is closed by onVolleySuccess or by one of the Volley error callbacks.
        showProgress("Saving");
    }

    @OnClick(R.id.tvManageCategories)
    public void manageCategories(){
        startActivity(new Intent(this, ManageCategoriesActivity.class));
    }

    @OnClick(R.id.tvManageOffer1)
    public void manageOffer1(){
        Intent i = new Intent(this, ManageOfferActivity.class);
        // ManageOfferActivity gets the offer slot from the "offerPosition" extra, and the three
        // handlers differ only in passing 1, 2 or 3.
        i.putExtra("offerPosition", 1);
        startActivity(i);
    }

    @OnClick(R.id.tvManageOffer2)
    public void manageOffer2(){
        Intent i = new Intent(this, ManageOfferActivity.class);
        i.putExtra("offerPosition", 2);
        startActivity(i);
    }

    @OnClick(R.id.tvManageOffer3)
    public void manageOffer3(){
        Intent i = new Intent(this, ManageOfferActivity.class);
        i.putExtra("offerPosition", 3);
        startActivity(i);
    }

    @OnClick(R.id.tvChangePassword)
    public void changePassword(){
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.tvManageSliders)
    public void manageSliders(){
        startActivity(new Intent(this, ManageSlidersActivity.class));
    }

    @OnClick(R.id.tvChangeLogo)
    public void changeLogo() {
        // The gallery result comes back through onActivityResult, where the file is uploaded as
        // the logo.
        EasyImage.openGallery(this, 0);
    }

    @OnClick(R.id.tvChangeColor)
    public void changeColor(){
        colorPicker.show();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A network-level failure of the logo upload closes the progress dialog and shows a generic
     * message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        dismissProgress();
        error.printStackTrace();
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(String response) {
        dismissProgress();
        Log.d("response", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The "error" field is compared as a string. For example, {"error":"false"} shows
            // "Saved Successfully", and any other value shows "Saved Error". A missing field, or a
            // body that is not JSON, shows "Server Error". No reload follows here.
            if(jsonObject.has("error")){
                if(jsonObject.getString("error").equals("false"))
                    Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(this, "Saved Error", Toast.LENGTH_LONG).show();

            }else{
                Toast.makeText(this, "Server Error", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Server Error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onVolleySuccess(String task, String result) {
        dismissProgress();
        // The local preference and swatch change only after the server accepts the color. They use
        // the value held in color, with the hex string built the same way as the one that was
        // sent.
        if(task.equals(Constants.changeColor)){
            Toast.makeText(this, "Color Saved", Toast.LENGTH_LONG).show();
            SharedPreferenceManager.getSharedInstance().setPrimaryColor(String.format("#%06X", (0xFFFFFF & color)));
            colorView.setBackgroundColor(color);
        }
    }

    @Override
    public void onVolleyError(String task, String message) {
        // Each error callback closes the progress dialog so the screen is not left blocked after a
        // failed color save.
        dismissProgress();
        Toast.makeText(this, "Error: " + message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyFailed(String task, String message) {
        dismissProgress();
        Toast.makeText(this, "Error: "+ message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyNoConnection() {
        dismissProgress();
        Toast.makeText(this, "Error: No connection" , Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                //Some error handling
                e.printStackTrace();
            }

            @Override
            public void onImagePicked(File file, EasyImage.ImageSource source, int type) {
                showProgress("Saving");
                // The picked file is sent as a multipart POST built by Params.saveSlider to the
                // changeLogo endpoint, and its reply is handled by onResponse or onErrorResponse.
                NetworkManager.getInstance().requestQueue.add(
                        new MultipartRequest(Request.Method.POST,
                                Params.saveSlider(file),
                                Constants.changeLogo,
                                SettingsActivity.this, SettingsActivity.this)); }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                //Cancel handling, you might wanna remove taken photo if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(SettingsActivity.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });

    }

    private class CompressFile extends AsyncTask<File, Integer, File>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(File... params) {
            File file = params[0];
            try {

                return new Compressor(SettingsActivity.this)
                        .setMaxWidth(600)
                        .setMaxHeight(600)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            dismissProgress();
            if(file != null)
                NetworkManager.getInstance().requestQueue.add(
                        new MultipartRequest(Request.Method.POST,
                                Params.saveSlider(file),
                                Constants.changeLogo,
                                SettingsActivity.this, SettingsActivity.this));
            else{
                dismissProgress();
                Toast.makeText(SettingsActivity.this, "Compress Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
