/*
 * Lets a manager add a new menu item or edit an existing one, choosing the mode from the "id"
 * intent extra, where 0 means add. Add mode loads the category list at once. Edit mode loads the
 * item first and then the categories, so the category grid can open with the item's category
 * already selected. The CategoriesAdapter selection becomes category_id on save, and save chooses
 * a multipart upload when a compressed image is waiting or a plain JSON post otherwise. Plain
 * posts answer through the VolleyListener callbacks, keyed by request constant, while the
 * multipart upload answers through onResponse and onErrorResponse.
 */
package com.velnovo.emenuadmin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velnovo.emenuadmin.adapter.CategoriesAdapter;
import com.velnovo.emenuadmin.interfaces.RecyclerViewOnClickListener;
import com.velnovo.emenuadmin.model.Item;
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
 * Also takes category grid clicks through RecyclerViewOnClickListener, besides the two response
 * routes used by save.
 */
public class EditItemActivity extends BaseActivity implements VolleyListener<String>, Response.ErrorListener, Response.Listener<String>, RecyclerViewOnClickListener {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.et_item_name)
    EditText etItemName;
    @BindView(R.id.et_short_description)
    EditText etItemShortDescription;
    @BindView(R.id.et_item_price)
    EditText etItemPrice;
    @BindView(R.id.tv_item_id)
    TextView tvItemId;
    @BindView(R.id.rvCategories)
    RecyclerView rvCategories;
    @BindView(R.id.et_item_priority)
    EditText etItemPriority;
    @BindView(R.id.et_long_description)
    EditText etItemLongDescription;
    /**
     * Parsed getCategories reply; its list feeds the adapter.
     */
    com.velnovo.emenuadmin.model.Response categories;
    /**
     * Parsed itemDetails reply; non-null only in edit mode once details have arrived, and the
     * categories handler reads it to preselect a category.
     */
    com.velnovo.emenuadmin.model.Response items;
    /**
     * Created in the first getCategories reply and reused after that; save and valid read the
     * chosen category from it.
     */
    CategoriesAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    int itemId;
    public int selectedCategory = -1;
    /**
     * Null until CompressFile delivers a compressed image; save checks it to choose how to send.
     */
    File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent, which initUI treats as add mode.
        itemId = getIntent().getIntExtra("id", 0);
        setContentView(R.layout.activity_edit_item);
    }

    @Override
    public void initUI() {
        super.initUI();
        setToolbar(R.id.toolbar);
        displayUpArrow(R.id.toolbar);
        // Edit mode does not ask for categories here; the itemDetails handler asks for them once
        // the item is known.
        if (itemId == 0) {
            setTitle("Add Item");
            getAllCategories();
        } else {
            setTitle("Edit Item");
            fillItemDetails();
        }
        rvCategories.setHasFixedSize(true);
        // Two columns of categories per row.
        mLayoutManager = new GridLayoutManager(EditItemActivity.this, 2);
        rvCategories.setLayoutManager(mLayoutManager);

    }

    private void fillItemDetails() {
        // The reply reaches onVolleySuccess under Constants.itemDetails.
        NetworkManager.getInstance().post(Constants.itemDetails, Params.getItemDetails(itemId), this);
    }

    private void getAllCategories() {
        // Asks for the logged-in manager's categories; the reply builds or refreshes the grid
        // adapter.
        NetworkManager.getInstance().post(Constants.getCategories, Params.managerId(), this);
    }

    @OnClick(R.id.img)
    public void chooseImage() {
        EasyImage.openGallery(EditItemActivity.this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            // Compression runs off the main thread; imageFile is set only when the task finishes.
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                new CompressFile().execute(imageFile);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Remove the taken photo if the camera was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(EditItemActivity.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    /**
     * Nothing is sent until YES is tapped; the reply reaches onVolleySuccess under
     * Constants.deleteItem and closes the screen.
     */
    @OnClick(R.id.img_delete)
    public void delete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to delete this item?");
        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Sends itemId with the deleteItem code.
                        NetworkManager.getInstance().post(Constants.deleteItem, Params.getCategoryDetails(itemId), EditItemActivity.this);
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
     * Like category save: with an image it uploads multipart; with none it posts the JSON alone
     * for an existing item, and for a new item (itemId 0) it shows a toast and hides the progress
     * instead.
     */
    @OnClick(R.id.btnSave)
    public void save() {

        if (valid()) {
            showProgress("Saving Data");
            Item item = new Item();
            item.id = itemId;
            item.title = etItemName.getText().toString();
            item.price = etItemPrice.getText().toString();
            item.short_description = etItemShortDescription.getText().toString();
            item.long_description = etItemLongDescription.getText().toString();
            // valid() has made sure the category list loaded, since mAdapter is created only in
            // the getCategories response.
            item.category_id = String.valueOf(mAdapter.getSelectedCategory());
            // Sent as text; valid() has already rewritten a non-integer priority to "0".
            item.priority = etItemPriority.getText().toString();
            item.image = "1000.jpg";
            item.manager_id = SharedPreferenceManager.getSharedInstance().getUserId();
            String itemJson = new Gson().toJson(item);
            Log.d("itemJson", itemJson);

            if (imageFile != null) {
                // The activity is both listener and error listener, so this reply goes to
                // onResponse or onErrorResponse.
                NetworkManager.getInstance().requestQueue.add(new MultipartRequest(Request.Method.POST, Params.saveItem(itemJson, imageFile), Constants.saveItem, EditItemActivity.this, EditItemActivity.this));
            } else {
                if (itemId != 0) {
                    NetworkManager.getInstance().post(Constants.saveItem, Params.saveItem(itemJson), this);
                } else {
                    Toast.makeText(this, "Please choose an image", Toast.LENGTH_LONG).show();
                    dismissProgress();
                }
            }
        }

    }

    /**
     * Checks run in a fixed order: name, price, short description, long description, then
     * category. The first failure marks the field and stops. A priority that is not an int is set
     * to "0" and the form still passes. Until categories have loaded there is no mAdapter, and the
     * form asks for a category.
     */
    private boolean valid() {
        if (etItemName.getText().length() == 0) {
            etItemName.setError("Mandatory Field");
            return false;
        }
        if (etItemPrice.getText().length() == 0) {
            etItemPrice.setError("Mandatory Field");
            return false;
        }
        if (etItemShortDescription.getText().length() == 0) {
            etItemShortDescription.setError("Mandatory Field");
            return false;
        }
        if (etItemLongDescription.getText().length() == 0) {
            etItemLongDescription.setError("Mandatory Field");
            return false;
        }
        if (mAdapter == null || mAdapter.getSelectedCategory() == -1) {
            Toast.makeText(this, "Please choose a category", Toast.LENGTH_LONG).show();
            return false;
        }
        try {
            Integer.parseInt(etItemPriority.getText().toString());
        } catch (NumberFormatException | NullPointerException nfe) {
            etItemPriority.setText("0");
        }
        return true;
    }

    /**
     * Routes each reply by the request constant it was sent with.
     */
    @Override
    public void onVolleySuccess(String requestCode, String result) {
        dismissProgress();
        if (requestCode.equals(Constants.getCategories)) {
            categories = new Gson().fromJson(result, com.velnovo.emenuadmin.model.Response.class);
            // In the edit flow: details arrive, items is set and categories are requested; the
            // first categories reply finds no adapter, builds one and selects the item's category,
            // e.g. "3" parsed to 3. A later categories reply refreshes the same adapter and
            // selects that category again.
            if (mAdapter != null) {
                if (items != null) {
                    // category_id is held as text; a non-numeric value makes parseInt throw
                    // NumberFormatException.
                    mAdapter.changeDataset(categories.categories, Integer.parseInt(items.items.get(0).category_id));
                } else {
                    mAdapter.changeDataset(categories.categories);
                }
            } else {
                mAdapter = new CategoriesAdapter(categories.categories, this);
                if (items != null) {
                    mAdapter.setSelectedCategory(Integer.parseInt(items.items.get(0).category_id));
                }
                rvCategories.setAdapter(mAdapter);
            }
        } else if (requestCode.equals(Constants.saveItem)) {
            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();
            finish();
        } else if (requestCode.equals(Constants.itemDetails)) {
            // items is set before getAllCategories is sent, so the categories reply can read the
            // item's category.
            items = new Gson().fromJson(result, com.velnovo.emenuadmin.model.Response.class);
            getAllCategories();
            // Only entry 0 is read, so the reply must hold at least one item.
            tvItemId.setText("Item Id: " + items.items.get(0).id);
            etItemName.setText(items.items.get(0).title);
            etItemPrice.setText(items.items.get(0).price);
            etItemLongDescription.setText(items.items.get(0).long_description);
            etItemShortDescription.setText(items.items.get(0).short_description);
            // Joining with "" turns the priority into text for the EditText, whatever its model
            // type.
            etItemPriority.setText("" + items.items.get(0).priority);
            Picasso.with(this).load(items.items.get(0).image).into(img);
        } else if (requestCode.equals(Constants.deleteItem)) {
            Toast.makeText(this, "Deleted Successfully", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onVolleyError(String requestCode, String error) {
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyFailed(String requestCode, String error) {
        // Same handling as onVolleyError: hide progress, show the message, keep the screen open.
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyNoConnection() {
        dismissProgress();
        Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dismissProgress();
        error.printStackTrace();
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();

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
     * Passes the click to the base handler; save reads the selected category from mAdapter, not
     * from anything set here.
     */
    @Override
    public void onRecyclerViewItemClick(int position) {
        super.onRecyclerViewItemClick(position);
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
                return new Compressor(EditItemActivity.this)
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
         * Runs on the main thread; a null result shows "Compress Error" and keeps any earlier
         * imageFile.
         */
        protected void onPostExecute(File imageFile) {
            super.onPostExecute(imageFile);
            dismissProgress();
            if (imageFile != null) {
                EditItemActivity.this.imageFile = imageFile;
                Picasso.with(EditItemActivity.this).load(imageFile).into(img);
            } else {
                Toast.makeText(EditItemActivity.this, "Compress Error", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
