/*
 * The screen shown after sign-in. It loads the manager's items on every resume and lists them with
 * an ItemsAdapter. A tap on a row opens the item's editor with its id. The parsed response is kept
 * so that a list position can be mapped back to an item id.
 */
package com.velnovo.emenuadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.VolleyHelper.NetworkManager;
import com.velnovo.emenuadmin.VolleyHelper.Params;
import com.velnovo.emenuadmin.VolleyHelper.VolleyListener;
import com.velnovo.emenuadmin.adapter.ItemsAdapter;
import com.velnovo.emenuadmin.model.Response;
import com.velnovo.emenuadmin.utils.Constants;
import com.google.gson.Gson;

/**
 * The manager's menu items after sign-in. Tapping an item opens EditItemActivity with its id; the
 * floating button opens it with no id, and the settings button opens SettingsActivity.
 */
public class DashboardActivity extends BaseActivity implements VolleyListener<String> {

    /**
     * The last parsed answer. The adapter shows its items list, so list positions and indexes into
     * that list match.
     */
    Response items;
    RecyclerView mRecyclerView;
    private ItemsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
    }

    @Override
    public void initUI() {
        super.initUI();
        setToolbar(R.id.toolbar);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an "id" extra, the editor opens for a new item.
                startActivity(new Intent(DashboardActivity.this, EditItemActivity.class));
            }
        });
        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, SettingsActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every return, so added, edited and deleted items show.
        showProgress("Loading");
        // The progress dialog appears each time the screen returns, and one of the four callbacks
        // dismisses it.
        NetworkManager.getInstance().post(Constants.getItems, Params.managerId(), this);
    }

    @Override
    public void onVolleySuccess(String requestUrl, String response) {
        dismissProgress();
        // Gson maps the whole body onto Response, and only its items list is used.
        items = new Gson().fromJson(response, Response.class);
        // The first answer creates the adapter. Later answers swap in the new list, so the
        // RecyclerView keeps the same adapter.
        if (mAdapter != null) {
            mAdapter.changeDataset(items.items);
        } else {
            mAdapter = new ItemsAdapter(items.items, this);
            mRecyclerView.setAdapter(mAdapter);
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
    public void onRecyclerViewItemClick(int position) {
        // The base handler does nothing, so this call has no effect.
        super.onRecyclerViewItemClick(position);
        Intent intent = new Intent(this, EditItemActivity.class);
        // The item is read from the list the adapter showed, so the tapped position maps to the
        // same item.
        intent.putExtra("id", items.items.get(position).id);
        startActivity(intent);
    }
}
