/*
 * Lists the manager's menu categories and opens EditCategoryActivity to add or edit one. The list
 * is fetched from the categories endpoint during setup and again on every resume, so changes made
 * in the editor show when the user comes back. Each reply either builds the adapter or swaps its
 * data. The last parsed reply is kept so that a tapped row's position can be turned into that
 * category's id.
 */
package com.velnovo.emenuadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.VolleyHelper.NetworkManager;
import com.velnovo.emenuadmin.VolleyHelper.Params;
import com.velnovo.emenuadmin.VolleyHelper.VolleyListener;
import com.velnovo.emenuadmin.adapter.ManageCategoriesAdapter;
import com.velnovo.emenuadmin.model.Response;
import com.velnovo.emenuadmin.utils.Constants;
import com.google.gson.Gson;

public class ManageCategoriesActivity extends BaseActivity implements VolleyListener<String> {

    private static final String TAG = ManageCategoriesActivity.class.getSimpleName();

    /**
     * Latest parsed reply; its categories list is the one the adapter shows, so click positions
     * index into it.
     */
    Response categories;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ManageCategoriesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_categories);
    }

    @Override
    public void initUI() {
        super.initUI();
        setToolbar(R.id.toolbar);
        displayUpArrow(R.id.toolbar);
        setTitle("Manage Categories");
        getAllCategories();
        // Tells the RecyclerView that item changes never alter its own size, so it can skip a full
        // relayout when the data changes.
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        FloatingActionButton fab = findViewById(R.id.fab);
        // Opens the editor with no "id" extra, for creating a new category.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ManageCategoriesActivity.this, EditCategoryActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getAllCategories() {
        showProgress("Loading");
        // The reply arrives in onVolleySuccess, which checks the URL before using it.
        NetworkManager.getInstance().post(Constants.getCategories, Params.managerId(), this);
    }

    @Override
    public void onVolleySuccess(String requestUrl, String response) {
        dismissProgress();
        if (requestUrl.equals(Constants.getCategories)) {
            categories = new Gson().fromJson(response, Response.class);
            // The first reply creates the adapter; later ones, for example after returning from
            // the editor, replace its data, so the list and the categories field stay in step.
            if (mAdapter != null) {
                mAdapter.changeDataset(categories.categories);
            } else {
                mAdapter = new ManageCategoriesAdapter(categories.categories, ManageCategoriesActivity.this);
                mRecyclerView.setAdapter(mAdapter);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, in addition to the fetch in initUI, so the list is
        // refreshed after edits.
        getAllCategories();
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
        super.onRecyclerViewItemClick(position);
        Intent intent = new Intent(ManageCategoriesActivity.this, EditCategoryActivity.class);
        // The row position picks the category from the latest reply, and its id is passed as the
        // "id" extra for editing.
        intent.putExtra("id", categories.categories.get(position).id);
        startActivity(intent);
    }
}
