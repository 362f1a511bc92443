/*
 * Lists the manager's sliders, uploads a new slider image picked from the gallery and deletes a
 * slider after a confirm dialog. initUI posts a getSliders request, and its reply comes back in
 * onVolleySuccess. That method fills or refreshes the adapter and keeps the parsed Sliders in a
 * field that the delete dialog later indexes by row position. Uploads go through a
 * MultipartRequest whose replies land in onResponse or onErrorResponse, while list and delete
 * calls use the NetworkManager listener callbacks, told apart by task name. A successful delete,
 * and any upload reply that parses as JSON, ends with the whole list being fetched again.
 */
package com.velnovo.emenuadmin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.velnovo.emenuadmin.adapter.SlidersAdapter;
import com.velnovo.emenuadmin.model.Sliders;
import com.velnovo.emenuadmin.utils.Constants;
import com.google.gson.Gson;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ManageSlidersActivity extends BaseActivity implements VolleyListener<String>, Response.ErrorListener
        ,Response.Listener<String> {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Created on the first list reply and reused afterwards, so later reloads only swap its data.
     */
    SlidersAdapter mAdapter;
    /**
     * Holds the most recent list reply, and the adapter is given its sliders list. A row position
     * therefore indexes the same item here that the user tapped.
     */
    Sliders sliders;
    private LinearLayoutManager mLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_sliders);
    }

    @Override
    public void initUI() {
        super.initUI();
        getAllSliders();

        // use a linear layout manager
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void getAllSliders() {
        NetworkManager.getInstance().post(Constants.getSliders, Params.managerId(), this);
    }

    @Override
    public void onVolleySuccess(String task, String result) {
        // Task names tell replies apart, because list and delete requests share this one listener.
        if(task.equals(Constants.getSliders)){
            // Gson maps the whole JSON body onto Sliders, and its sliders list becomes the adapter
            // data.
            sliders = new Gson().fromJson(result, Sliders.class);
            // After the first load the existing adapter only has its data replaced, so a reload
            // after a save or delete does not reset the RecyclerView's adapter.
            if(mAdapter != null)
                mAdapter.changeDataset(sliders.sliders);
            else{
                mAdapter = new SlidersAdapter(sliders.sliders, this);
                mRecyclerView.setAdapter(mAdapter);
            }
        }else if(task.equals(Constants.deleteSlider)){
            Toast.makeText(this, "Deleted Successfully", Toast.LENGTH_LONG).show();
            // The list is fetched again from the server so the deleted row disappears; the local
            // list is not edited.
            getAllSliders();
        }
    }

    @OnClick(R.id.fab)
    public void chooseImage() {
        // The chosen image returns through onActivityResult, and the 0 is handed back as the type
        // argument of the EasyImage callbacks.
        EasyImage.openGallery(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage reads the result intent and reports a picked file, an error or a cancel
        // through the callbacks below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                //Some error handling
                e.printStackTrace();
            }

            @Override
            public void onImagePicked(File file, EasyImage.ImageSource source, int type) {
               // The progress dialog stays up until onResponse or onErrorResponse dismisses it.
               showProgress("Saving");
                // Added straight to the shared request queue as a multipart POST, so its replies
                // go to this activity's Response listener methods, not to the VolleyListener
                // callbacks.
                NetworkManager.getInstance().requestQueue.add(
                        new MultipartRequest(Request.Method.POST,
                                Params.saveSlider(file),
                                Constants.saveSlider,
                                ManageSlidersActivity.this, ManageSlidersActivity.this));
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                //Cancel handling, you might wanna remove taken photo if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(ManageSlidersActivity.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed upload closes the progress dialog opened in onImagePicked.
        dismissProgress();
        error.printStackTrace();
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyError(String task, String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyFailed(String task, String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyNoConnection() {
        Toast.makeText(this, "No connection", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(String response) {
        dismissProgress();
        Log.d("response", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The "error" field is compared as a string. For example, {"error":"false"} shows
            // "Saved Successfully", {"error":"true"} shows "Saved Error", and a body without the
            // field shows "Server Error". getString turns a JSON boolean false into "false" as
            // well.
            if(jsonObject.has("error")){
                if(jsonObject.getString("error").equals("false"))
                    Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(this, "Saved Error", Toast.LENGTH_LONG).show();

            }else{
                Toast.makeText(this, "Server Error", Toast.LENGTH_LONG).show();
            }
            // The list is fetched again whenever the body parsed as JSON, even when it reports an
            // error, but not when parsing throws.
            getAllSliders();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Server Error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRecyclerViewItemClick(final int position) {
        super.onRecyclerViewItemClick(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to delete this slider?").setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The slider id is looked up in the stored list at the tapped position, and the
                // reply arrives in onVolleySuccess as the deleteSlider task.
                NetworkManager.getInstance().post(Constants.deleteSlider, Params.deleteSlider(sliders.sliders.get(position).id), ManageSlidersActivity.this
                );
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
