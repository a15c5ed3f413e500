/*
 * Drives the profile screen of MainActivity and the screens reached from it through Robolectric,
 * against the app state that AppTestSupport.startApp prepares. Each test creates a signed-in user
 * with Shell.newUser and opens the profile through the bottom bar. It then clicks views or popup
 * menu items, idling the main looper after every step. Results are checked through the navigation
 * destination, the latest toast, intents the activity started, or values read back from the
 * database with Shell.value. The main field is assigned only by openProfile, or directly in the
 * theme test, so every helper that touches main must run after one of them.
 */
package com.dalrovan.c

import android.content.ClipboardManager
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShellProfileTest {
    /**
     * Set in setUp for every test; database paths such as users/<uid> are built from it, and the
     * password test compares it with the id the account check returns.
     */
    private lateinit var uid: String
    /**
     * Holds the activity the current test built; reading it before openProfile or an explicit
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Runs before the user is created, so the new account and its data are made in the state
        // startApp prepares for this test.
        AppTestSupport.startApp()
        uid = Shell.newUser("ann@example.com")
    }

    /**
     * Looked up from the activity's nav host on every call, so it always reflects the back stack
     * after the latest click or pop.
     */
    private fun nav(): NavController = Navigation.findNavController(main, R.id.nav_host_fragment)

    /** MainActivity, then the Profile tab of the bottom bar. */
    private fun openProfile() {
        // setup() takes the activity through create, start and resume. The idle that follows lets
        // posted work, such as database reads, finish before the tab is clicked.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.idle()
        main.findViewById<View>(R.id.nav_profile).performClick()
        AppTestSupport.idle()
        // Fails here if the tab click did not land on the profile, instead of letting every later
        // assertion fail for a reason that is harder to read.
        assertEquals(R.id.profileFragment, nav().currentDestination?.id)
    }

    private fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        AppTestSupport.idle()
    }

    /**
     * Opens the popup through menuIcon, then fires the item by id on the popup Robolectric
     * recorded last; performIdentifierAction runs the same handler a tap on that item would.
     */
    private fun menu(itemId: Int) {
        click(R.id.menuIcon)
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(itemId, 0)
        AppTestSupport.idle()
    }

    /**
     * Reads the view's current text as a String; it throws if the id is not in the layout shown at
     * that moment.
     */
    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    @Test
    fun profileShowsTheUsersDataAndSavesTheEditedFields() {
        // Written before the profile opens, so the fragment finds the address when it first loads
        // the user's node.
        FirebaseDatabase.getInstance().getReference("users/$uid/address").setValue("Main St 1")
        openProfile()
        assertEquals("Name: Ann", text(R.id.Name))
        assertEquals("Status: influencer/worker", text(R.id.Status))
        // The expected id is read back from users/<uid>/customUid rather than written out, so the
        // check holds whatever value is stored there.
        assertEquals("My ID: ${Shell.value("users/$uid/customUid")}", text(R.id.customUidTextView))
        assertEquals("Main St 1", text(R.id.address))

        // A single space must count as empty, so the name check trims input before testing it;
        // saving then only sets the field's error.
        main.findViewById<EditText>(R.id.username).setText(" ")
        click(R.id.svbutton)
        assertEquals("Enter username", main.findViewById<EditText>(R.id.username).error?.toString())

        main.findViewById<EditText>(R.id.username).setText("Annie")
        main.findViewById<EditText>(R.id.bio).setText("Food blogger")
        main.findViewById<EditText>(R.id.additional_services).setText("Video editing")
        click(R.id.svbutton)
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast())
        assertEquals("Annie", Shell.value("users/$uid/username"))
        assertEquals("Food blogger", Shell.value("users/$uid/bio"))
        // The additional services field is stored under the skills key, not under a key of the
        // same name.
        assertEquals("Video editing", Shell.value("users/$uid/skills"))
    }

    @Test
    fun eachMenuItemAndProfileControlLeadsWhereItSays() {
        openProfile()
        // Each pair maps a popup item to the destination it must open. After every check the stack
        // is popped back to profileFragment, and false keeps that entry, so the next item starts
        // from the profile screen.
        val screens = listOf(R.id.menu_wallet to R.id.walletFragment, R.id.menu_transfer_coin to R.id.sendCoinBottomSheet,
            R.id.menu_refer to R.id.referEarnFragment, R.id.menu_change_password to R.id.changePasswordFragment,
            R.id.menu_support to R.id.customerSupportFragment, R.id.menu_terms to R.id.termsFragment)
        for ((item, destination) in screens) {
            menu(item)
            assertEquals(destination, nav().currentDestination?.id)
            nav().popBackStack(R.id.profileFragment, false); AppTestSupport.idle()
        }
        // Theme and rate start activities instead of navigating, so they are checked through
        // nextStartedActivity, which takes the intent off the shadow's queue.
        menu(R.id.menu_theme)
        assertEquals(ThemeSelectActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        menu(R.id.menu_rate)
        assertEquals("market://details?id=com.dalrovan.c", shadowOf(main).nextStartedActivity.dataString)

        val controls = listOf(R.id.createStoreBox to R.id.createStoreFragment, R.id.btnScanQR to R.id.roboticScannerFragment,
            R.id.chatAi to R.id.aiChatFragment, R.id.advertisement to R.id.advertisementFragment)
        for ((control, destination) in controls) {
            click(control)
            assertEquals(destination, nav().currentDestination?.id)
            nav().popBackStack(R.id.profileFragment, false); AppTestSupport.idle()
        }
        // Admin entries are hidden from a plain user.
        assertEquals(View.GONE, main.findViewById<View>(R.id.adminRoot).visibility)
    }

    @Test
    fun anAdminReachesTheAdminScreensFromTheProfile() {
        // With this admins node present, the profile shows the admin controls, and the support
        // item leads to adminReportFragment rather than the customerSupportFragment a plain user
        // reaches.
        FirebaseDatabase.getInstance().getReference("admins/$uid")
            .setValue(mapOf("canManageAdmins" to true, "canMasterAdmins" to true))
        openProfile()
        click(R.id.adminRoot)
        assertEquals(R.id.adminDashboardFragment, nav().currentDestination?.id)
        nav().popBackStack(R.id.profileFragment, false); AppTestSupport.idle()
        click(R.id.adminManageIcon)
        assertEquals(R.id.manageAdminPanelFragment, nav().currentDestination?.id)
        nav().popBackStack(R.id.profileFragment, false); AppTestSupport.idle()
        menu(R.id.menu_support)
        assertEquals(R.id.adminReportFragment, nav().currentDestination?.id)
    }

    @Test
    fun changePasswordNeedsTheCurrentOneAndThenSignsInWithTheNewOne() {
        openProfile()
        menu(R.id.menu_change_password)
        // Each call fills all three fields and taps the button, so every call is one complete
        // attempt.
        fun fill(current: String, new: String, confirm: String) {
            main.findViewById<EditText>(R.id.currentPasswordEditText).setText(current)
            main.findViewById<EditText>(R.id.newPasswordEditText).setText(new)
            main.findViewById<EditText>(R.id.confirmPasswordEditText).setText(confirm)
            click(R.id.changePasswordButton)
        }
        // The current password is right but the two new ones differ, so the confirm field gets the
        // mismatch error.
        fill("secret12", "newpass1", "newpass2")
        assertEquals("Passwords do not match", main.findViewById<EditText>(R.id.confirmPasswordEditText).error?.toString())
        // The new passwords match but the current one is wrong, so the attempt is refused with a
        // toast.
        fill("wrong-12", "newpass1", "newpass1")
        assertEquals("Current password is incorrect", ShadowToast.getTextOfLatestToast())
        fill("secret12", "newpass1", "newpass1")
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.profileFragment, nav().currentDestination?.id)
        // After the change, the new password maps to the user's uid and the old one maps to null,
        // so only the new password signs in.
        assertEquals(uid, FirebaseAuth.getInstance().standInCheckPassword("ann@example.com", "newpass1"))
        assertNull(FirebaseAuth.getInstance().standInCheckPassword("ann@example.com", "secret12"))
    }

    @Test
    fun logoutSignsOutAndReturnsToLogin() {
        openProfile()
        menu(R.id.menu_logout)
        // Logout clears the signed-in user, finishes the activity and starts the login screen with
        // FLAG_ACTIVITY_CLEAR_TASK, which clears the task so back cannot return to MainActivity.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(main.isFinishing)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun termsPageShowsThePolicies() {
        openProfile()
        menu(R.id.menu_terms)
        // The terms page is loaded through loadDataWithBaseURL; the shadow records the last such
        // call, so the HTML it passed can be checked.
        val page = shadowOf(main.findViewById<WebView>(R.id.termsWebView)).lastLoadDataWithBaseURL
        assertTrue(page.data.contains("Terms & Conditions"))
    }

    @Test
    fun referAndEarnShowsCopiesAndSharesTheCode() {
        // Read from signup/<uid>/referralCode before the screen opens, because the screen must
        // show whatever code is stored there.
        val code = Shell.value("signup/$uid/referralCode") as String
        openProfile()
        menu(R.id.menu_refer)
        assertEquals(code, text(R.id.referralCodeText))
        assertEquals("Your Referrals: 0", text(R.id.rewardText))
        click(R.id.copyButton)
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        click(R.id.shareButton)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Share wraps a send intent in a chooser, and the inner intent travels as EXTRA_INTENT.
        // The untyped getParcelableExtra is deprecated, hence the suppression.
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun customerSupportLeadsToAProblemReport() {
        openProfile()
        menu(R.id.menu_support)
        click(R.id.btnReport)
        assertEquals(R.id.reportProblemFragment, nav().currentDestination?.id)
        click(R.id.submitReportButton)
        // The empty submit only toasts. The single() calls below prove it wrote no report, since
        // they fail unless exactly one exists.
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast())
        main.findViewById<EditText>(R.id.problemTitleEditText).setText("Coins missing")
        main.findViewById<EditText>(R.id.problemDescriptionEditText).setText("Bought 10, got 0")
        click(R.id.submitReportButton)
        assertEquals("Report submitted successfully", ShadowToast.getTextOfLatestToast())
        // Reports sit under problems/<uid>, keyed by ids the app generates, so the test reads the
        // map's values rather than a fixed key.
        @Suppress("UNCHECKED_CAST") val reports = Shell.value("problems/$uid") as Map<String, Map<String, Any?>>
        assertEquals("Coins missing", reports.values.single()["title"])
        // The username comes from the user's profile name, not from anything typed into the form.
        assertEquals("Ann", reports.values.single()["username"])
    }

    @Test
    fun socialPlatformDetailsAreSavedAndShownAgain() {
        openProfile()
        // The Instagram button opens the shared details screen titled for that platform. Saving
        // writes under users/<uid>/socialMedia/instagram and returns to the profile.
        click(R.id.instagramCheckButton)
        assertEquals(R.id.socialMediaDetailsFragment, nav().currentDestination?.id)
        assertEquals("Instagram Details", text(R.id.platformTitle))
        main.findViewById<EditText>(R.id.followersEditText).setText("12k")
        main.findViewById<EditText>(R.id.profileLinkEditText).setText("https://instagram.com/ann")
        click(R.id.saveButton)
        assertEquals(R.id.profileFragment, nav().currentDestination?.id)
        assertEquals("12k", Shell.value("users/$uid/socialMedia/instagram/followers"))

        // Reopening the same platform fills the fields back from the saved node.
        click(R.id.instagramCheckButton)
        assertEquals("12k", text(R.id.followersEditText))
        assertEquals("https://instagram.com/ann", text(R.id.profileLinkEditText))
    }

    @Test
    fun aPickedThemeIsAppliedOnTheNextScreen() {
        val themes = Robolectric.buildActivity(ThemeSelectActivity::class.java).setup().get()
        val list = themes.findViewById<ListView>(R.id.themeListView)
        assertEquals("Brown", list.adapter.getItem(21)) // the row's label names the style it applies, Theme_Brown
        list.performItemClick(null, 2, 2L) // "Red"
        themes.findViewById<Button>(R.id.applyButton).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(themes).nextStartedActivity.component?.className)

        // A new MainActivity is built after Apply; it must read the saved choice when it is
        // created, because its colorPrimary is compared with Theme_Red's.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val attr = androidx.appcompat.R.attr.colorPrimary
        val applied = TypedValue().also { main.theme.resolveAttribute(attr, it, true) }.data
        // Resolves colorPrimary straight from Theme_Red; recycle() returns the TypedArray once the
        // colour has been read.
        val red = main.obtainStyledAttributes(R.style.Theme_Red, intArrayOf(attr)).run { getColor(0, 0).also { recycle() } }
        assertEquals(red, applied)
    }
}
