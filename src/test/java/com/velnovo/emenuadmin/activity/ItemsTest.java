/*
 * Robolectric tests of the item editor, opened from the dashboard. Before each test, two
 * categories are seeded and the dashboard is opened. The tests check the order of form validation,
 * the category selection, the image upload, and that edits and deletes reach the backend, read
 * back through items/getall.
 */
package com.velnovo.emenuadmin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.model.Item;
import com.velnovo.emenuadmin.model.Response;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Adding, editing and deleting a menu item. */
public class ItemsTest extends ScreenTestBase {

    private DashboardActivity dashboard;

    /** Two categories, "Soups" (id 2) and "Cakes" (id 3), and the dashboard. */
    @Before
    public void signInWithCategories() throws Exception {
        // The backend numbers these categories 2 and 3. The assertions below on category id 3
        // depend on that order.
        post("categories/save", "manager_id", "1", "category", "{\"id\":0,\"name\":\"Soups\",\"priority\":\"1\"}");
        post("categories/save", "manager_id", "1", "category", "{\"id\":0,\"name\":\"Cakes\",\"priority\":\"2\"}");
        dashboard = dashboard();
    }

    private Response stored() throws Exception {
        // Reads manager 1's items straight from the backend.
        return new Gson().fromJson(post("items/getall", "manager_id", "1"), Response.class);
    }

    private EditItemActivity editStoredItem() throws Exception {
        // The item belongs to category 3, "Cakes", and already has an image. The editor should
        // preselect that category and keep the image.
        post("items/save", "manager_id", "1", "item", "{\"id\":0,\"title\":\"Soup\",\"price\":\"4\",\"short_description\":\"Hot\","
                + "\"long_description\":\"Tomato soup\",\"priority\":\"1\",\"category_id\":\"3\",\"image\":\"soup.jpg\"}");
        // Returning makes the dashboard load again, which shows the item that was just seeded.
        returnTo(dashboard);
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);
        clickRow(list, 0);
        EditItemActivity edit = next(dashboard, EditItemActivity.class);
        // The adapter exists only once the category list has arrived, which is when the
        // preselection can be checked.
        waitFor(() -> edit.mAdapter != null);
        return edit;
    }

    @Test
    public void addItemWithCategoryAndCompressedImage() throws Exception {
        click(dashboard, R.id.fab);
        EditItemActivity edit = next(dashboard, EditItemActivity.class);
        RecyclerView categories = edit.findViewById(R.id.rvCategories);
        // Both seeded categories must be on screen before the form is used.
        waitFor(() -> rows(categories) == 2);

        // On an empty form, the item name is the first field reported.
        click(edit, R.id.btnSave);
        assertEquals("Mandatory Field", edit.etItemName.getError());
        type(edit, R.id.et_item_name, "Cheesecake");
        type(edit, R.id.et_item_price, "5");
        type(edit, R.id.et_short_description, "Sweet");
        type(edit, R.id.et_long_description, "New York cheesecake");
        click(edit, R.id.btnSave);
        // With the text fields filled, the missing category is reported before the missing image.
        assertEquals("Please choose a category", ShadowToast.getTextOfLatestToast());
        // Row 1 is "Cakes", so the stored category_id becomes "3".
        clickRow(categories, 1);
        click(edit, R.id.btnSave);
        assertEquals("Please choose an image", ShadowToast.getTextOfLatestToast());

        pickAndCompressImage(edit, R.id.img);
        click(edit, R.id.btnSave);
        waitFor(edit::isFinishing);

        Item item = stored().items.get(0);
        assertEquals("Cheesecake", item.title);
        assertEquals("3", item.category_id);
        // No priority was typed, and the backend stores the empty value as "0".
        assertEquals("0", item.priority);
        assertNotEquals("1000.jpg", item.image);
        returnTo(dashboard);
        waitFor(() -> rows(dashboard.mRecyclerView) == 1);
    }

    @Test
    public void saveWithoutTheCategoryListAsksForACategory() throws Exception {
        // With the backend stopped, the category list never arrives, so no category can be
        // selected.
        backend.stop();
        click(dashboard, R.id.fab);
        EditItemActivity edit = next(dashboard, EditItemActivity.class);
        type(edit, R.id.et_item_name, "Cheesecake");
        type(edit, R.id.et_item_price, "5");
        type(edit, R.id.et_short_description, "Sweet");
        type(edit, R.id.et_long_description, "New York cheesecake");
        click(edit, R.id.btnSave);
        // showedToast is used instead of the latest toast because a network error toast may come
        // after it.
        assertTrue(ShadowToast.showedToast("Please choose a category"));
    }

    @Test
    public void editItemFillsTheFormPreselectsItsCategoryAndKeepsTheImage() throws Exception {
        EditItemActivity edit = editStoredItem();
        assertEquals("Soup", edit.etItemName.getText().toString());
        assertEquals("Tomato soup", edit.etItemLongDescription.getText().toString());
        // The stored item's category id is preselected in the adapter.
        assertEquals(3, edit.mAdapter.getSelectedCategory());

        type(edit, R.id.et_item_price, "4.50");
        click(edit, R.id.btnSave);
        waitFor(edit::isFinishing);
        Item item = stored().items.get(0);
        // Only the price changed. The category and the image name must stay as they were stored.
        assertEquals("4.50", item.price);
        assertEquals("3", item.category_id);
        assertEquals("soup.jpg", item.image);
    }

    @Test
    public void deleteItemAfterYes() throws Exception {
        EditItemActivity edit = editStoredItem();
        click(edit, R.id.img_delete);
        confirm();
        waitFor(edit::isFinishing);
        // The backend no longer lists the item.
        assertEquals(0, stored().items.size());
    }
}
