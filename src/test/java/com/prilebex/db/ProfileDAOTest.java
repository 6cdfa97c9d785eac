package com.prilebex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prilebex.db.dao.ProfileDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored profile and the data rows beside it, kept in the app's database and read back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDAOTest {

    @Test
    public void theProfileIsOneRowThatEachSaveReplaces() {
        ProfileDAO dao = new ProfileDAO(DatabaseHelper.getDatabase());
        AppPreference.getInstance().setUserID("7");
        dao.insertUpdateProfileInfo("{\"FirstName\":\"Asha\"}");
        dao.insertUpdateProfileInfo("{\"FirstName\":\"Ravi\"}");
        assertEquals("{\"FirstName\":\"Ravi\"}", dao.getPrifileInfo());
        assertEquals(1, dao.getCursor().getCount());
    }

    @Test
    public void anUpdateTouchesOnlyTheSignedInUsersProfile() {
        ProfileDAO dao = new ProfileDAO(DatabaseHelper.getDatabase());
        AppPreference.getInstance().setUserID("7");
        dao.insertUpdateProfileInfo("{\"FirstName\":\"Asha\"}");
        AppPreference.getInstance().setUserID("8");
        assertEquals(0, dao.updateProfileInfo("{\"FirstName\":\"Other\"}"));
        AppPreference.getInstance().setUserID("7");
        assertEquals(1, dao.updateProfileInfo("{\"FirstName\":\"Asha K\"}"));
        assertEquals("{\"FirstName\":\"Asha K\"}", dao.getPrifileInfo());
    }

    @Test
    public void dataRowsAreKeptApartByWhatTheyHold() {
        ProfileDAO dao = new ProfileDAO(DatabaseHelper.getDatabase());
        dao.insertUpdateDataInfo("[1]", ProfileDAO.Shop, "list");
        dao.insertUpdateDataInfo("[2]", "Mall", "list");
        dao.insertUpdateDataInfo("[3]", ProfileDAO.Shop, "list");
        assertEquals("[3]", dao.getDataInfo(ProfileDAO.Shop));
        assertEquals("[2]", dao.getDataInfo("Mall"));
        assertNull(dao.getDataInfo("Brand"));
    }
}
