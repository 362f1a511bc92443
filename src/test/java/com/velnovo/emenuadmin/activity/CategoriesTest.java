/*
 * Robolectric tests of the category screens against a running test backend. Data is seeded with
 * direct posts, the screens are driven through the ScreenTestBase helpers, and the results are
 * checked both on screen and with fresh reads from the backend. Loading is asynchronous, so every
 * check that depends on a server answer waits with waitFor.
 */
package com.velnovo.emenuadmin.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.model.Category;
import com.velnovo.emenuadmin.model.Response;
import com.velnovo.emenuadmin.utils.Utils;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The categories list, adding, editing and deleting a category. */
public class CategoriesTest extends ScreenTestBase {

    /**
     * Set by manageCategories. The tests use it after returning from the editor.
     */
    private ManageCategoriesActivity manage;
    private RecyclerView list;

    private void manageCategories() throws Exception {
        // The management screen is reached the way a user would: from settings, through its menu
        // entry.
        SettingsActivity settings = settings();
        click(settings, R.id.tvManageCategories);
        manage = next(settings, ManageCategoriesActivity.class);
        list = manage.findViewById(R.id.recyclerView);
    }

    private Category stored() throws Exception {
        // Reads manager 1's categories straight from the backend, independent of what is on
        // screen, and returns the first one.
        return new Gson().fromJson(post("categories/getall", "manager_id", "1"), Response.class).categories.get(0);
    }

    /** Category "Soups", stored with an image, opened from the list. */
    private EditCategoryActivity editStoredCategory() throws Exception {
        // An id of 0 asks the backend to create a new category. Seeding it with an image means the
        // editor opens with one already set.
        post("categories/save", "manager_id", "1", "category", "{\"id\":0,\"name\":\"Soups\",\"priority\":\"2\",\"image\":\"soup.jpg\"}");
        manageCategories();
        // The list fills from a server answer, so the test waits for exactly one row before
        // tapping it.
        waitFor(() -> rows(list) == 1);
        clickRow(list, 0);
        return next(manage, EditCategoryActivity.class);
    }

    @Test
    public void addCategoryWithAnImageAndTheListReloads() throws Exception {
        manageCategories();
        waitFor(() -> rows(list) == 0);
        manage.findViewById(R.id.fab).performClick();
        EditCategoryActivity edit = next(manage, EditCategoryActivity.class);
        // A non-numeric priority is accepted by the form. The later assertion shows the backend
        // stores it as "0".
        type(edit, R.id.et_priority, "high");
        click(edit, R.id.btnSave);
        // The empty name is reported before the missing image. Each save stops at the first
        // problem it finds.
        assertEquals("Mandatory Field", edit.etCategoryName.getError());
        type(edit, R.id.et_category_name, "Pasta");
        click(edit, R.id.btnSave);
        // Once the name is filled, the image becomes the next required input and shows a toast
        // instead of a field error.
        assertEquals("Please choose an image", ShadowToast.getTextOfLatestToast());

        pickAndCompressImage(edit, R.id.img);
        click(edit, R.id.btnSave);
        waitFor(edit::isFinishing);

        // The list is expected to reload when the screen resumes. One row appearing proves the
        // saved category came back from the server.
        returnTo(manage);
        waitFor(() -> rows(list) == 1);
        Category category = manage.categories.categories.get(0);
        assertEquals("Pasta", category.name);
        assertEquals("0", category.priority);
        // The uploaded image must be served at the URL that Utils builds from the stored name.
        HttpURLConnection image = (HttpURLConnection) new URL(Utils.getCategoryImageUrl(category.image)).openConnection();
        assertEquals(200, image.getResponseCode());
    }

    @Test
    public void editCategoryFillsTheFormAndKeepsTheImage() throws Exception {
        EditCategoryActivity edit = editStoredCategory();
        // The form is filled by a server answer, so the test waits for the name before reading the
        // priority.
        waitFor(() -> edit.etCategoryName.getText().toString().equals("Soups"));
        assertEquals("2", edit.etPriority.getText().toString());
        type(edit, R.id.et_category_name, "Broths");
        click(edit, R.id.btnSave);
        waitFor(edit::isFinishing);
        assertEquals("Broths", stored().name);
        // Saving without picking an image keeps the stored file name.
        assertEquals("soup.jpg", stored().image);
    }

    @Test
    public void deleteCategoryAfterYes() throws Exception {
        EditCategoryActivity edit = editStoredCategory();
        click(edit, R.id.img_delete);
        // Deletion happens only after the confirmation is answered with yes. Afterwards the
        // reloaded list is empty.
        confirm();
        waitFor(edit::isFinishing);
        returnTo(manage);
        waitFor(() -> rows(list) == 0);
    }
}
