/*
 * Drives the offer editor and the slider list from a fresh Settings screen, opened in openSettings
 * after the base class has registered and signed in manager 1. openOffer taps an entry and polls
 * the editor's private offers field until it is not null, so the assertions read what the server
 * sent and not the blank form. The offer test saves offers 1 and 3 and reopens both to read them
 * back. The slider test adds two images, deletes one, then stops the server to see a failed upload
 * reported.
 */
package com.velnovo.emenuadmin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.model.Offers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Offers 1 to 3 and the slider images. */
public class OffersAndSlidersTest extends ScreenTestBase {

    private SettingsActivity settings;

    @Before
    public void openSettings() throws Exception {
        settings = settings();
    }

    private ManageOfferActivity openOffer(int entry) throws Exception {
        click(settings, entry);
        ManageOfferActivity offer = next(settings, ManageOfferActivity.class);
        waitFor(() -> field(offer, "offers") != null);
        return offer;
    }

    @Test
    public void offersAreSavedAndReadBack() throws Exception {
        ManageOfferActivity offer = openOffer(R.id.tvManageOffer1);
        assertEquals("Offer 1", offer.tvOfferId.getText().toString());
        click(offer, R.id.btn_save);
        assertEquals("Mandatory Field", offer.etOfferTitle.getError());
        type(offer, R.id.et_offer_title, "Happy hour");
        type(offer, R.id.et_offer_desc, "Two for one");
        offer.cbActive.setChecked(true);
        // The image is picked and compressed before saving so that the save carries a file; the
        // server stores it, and its details answer turns the stored name into a URL on the
        // request's Host, which the reopen check below expects.
        pickAndCompressImage(offer, R.id.img);
        click(offer, R.id.btn_save);
        waitFor(offer::isFinishing);

        ManageOfferActivity third = openOffer(R.id.tvManageOffer3);
        // Nothing has been saved at position 3 yet, so the server answers with a blank offer of id
        // 0 and the title is empty.
        assertEquals("", third.etOfferTitle.getText().toString());
        type(third, R.id.et_offer_title, "Lunch menu");
        type(third, R.id.et_offer_desc, "Soup and main");
        click(third, R.id.btn_save);
        waitFor(third::isFinishing);

        ManageOfferActivity reopened = openOffer(R.id.tvManageOffer1);
        assertEquals("Happy hour", reopened.etOfferTitle.getText().toString());
        assertEquals("Two for one", reopened.etOfferDesc.getText().toString());
        assertTrue(reopened.cbActive.isChecked());
        // The details answer is a one-row list, so the offer is always at index 0.
        assertTrue(((Offers) field(reopened, "offers")).offers.get(0).image.startsWith("http://127.0.0.1:"));
        reopened = openOffer(R.id.tvManageOffer3);
        assertEquals("Lunch menu", reopened.etOfferTitle.getText().toString());
        // Offer 3 was saved without ticking Active, so it must read back unchecked.
        assertFalse(reopened.cbActive.isChecked());
    }

    @Test
    public void slidersAreAddedAndDeleted() throws Exception {
        click(settings, R.id.tvManageSliders);
        ManageSlidersActivity sliders = next(settings, ManageSlidersActivity.class);
        RecyclerView list = sliders.mRecyclerView;
        for (int added = 1; added <= 2; added++) {
            click(sliders, R.id.fab);
            pickImage(sliders);
            // An effectively final copy of the counter, since the lambda cannot capture added,
            // which changes on each pass.
            int count = added;
            waitFor(() -> rows(list) == count);
        }
        // The second slider's id is kept; after row 0 is deleted it must be the only one left,
        // showing the tapped row was removed.
        int kept = sliders.sliders.sliders.get(1).id;
        clickRow(list, 0);
        confirm();
        waitFor(() -> rows(list) == 1);
        assertEquals(kept, sliders.sliders.sliders.get(0).id);

        // With the server stopped the upload cannot connect, so the error toast must appear and
        // the latest dialog must be closed again.
        backend.stop();
        click(sliders, R.id.fab);
        pickImage(sliders);
        waitForToast("Something went wrong");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
