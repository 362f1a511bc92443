/*
 * Gives every screen derived from it one setup order. setContentView inflates the layout, binds it
 * and then calls initUI, so a subclass's initUI runs inside its own onCreate call to
 * setContentView. It also supplies a reusable progress dialog for requests and a no-op row-click
 * handler, so screens without lists need not implement one.
 */
package com.velnovo.emenuadmin.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.interfaces.RecyclerViewOnClickListener;

/**
 * Base of the app's screens: binds each layout with ButterKnife and calls initUI() once it is set,
 * puts up the toolbar and its up arrow, and shows a progress dialog during requests.
 */
public class BaseActivity extends AppCompatActivity implements RecyclerViewOnClickListener {

    /**
     * Used only to build the progress dialog. setContext has an effect only if it runs before the
     * first showProgress, because the dialog is created once.
     */
    private Context context = this;
    private ProgressDialog progressDialog;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow the inflation, or there would be no views to bind. initUI comes last
        // so it can use the bound fields.
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * Set-up of the bound views; screens override it and call super.
     */
    public void initUI() {
    }

    public void setToolbar(int id) {
        // The view with this id must be a Toolbar, because setSupportActionBar takes one.
        setSupportActionBar(findViewById(id));
    }

    /**
     * Works on the Toolbar view itself, whether or not it is the action bar.
     */
    public void displayUpArrow(int id) {
        Toolbar toolbar = findViewById(id);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The up arrow closes only this screen and returns to whichever screen opened it.
                finish();
            }
        });
    }

    public void showProgress(String message) {
        // The dialog is created once and reused, and each call only replaces its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgress() {
        // With the check, a dismiss before any showProgress, or a second dismiss, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Empty on purpose. Screens that show lists override it.
     */
    @Override
    public void onRecyclerViewItemClick(int position) {
    }
}
