/*
 * Exercises the app's chat flows through MainActivity under Robolectric: the chat list, one-to-one
 * messages with typing and seen state, drafts and their payment, work submissions and the delivery
 * screens. Tests seed users and database nodes with AppTestSupport.set, open the app, navigate by
 * clicking views, and wait with until, which advances the main looper before each recheck because
 * listeners and backend calls finish later. Switching users is signIn followed by opening a new
 * activity; keeping the earlier activity in a variable lets a test return to the first user's
 * running screen to see live updates. Payments and uploads go to BackendServer, whose markPaid and
 * baseUrl tests use directly.
 */
package com.dalrovan.c

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrovan.c.AppTestSupport.db
import com.dalrovan.c.AppTestSupport.set
import com.dalrovan.c.AppTestSupport.signIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.time.Duration
import java.util.UUID

/** Chat list, chat, drafts, work delivery, deliveries and work submissions, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Reassigned by openApp and by tests that switch between two users' activities; every view
     * helper looks up views in this one.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter, so it always follows whichever activity is current.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Before
    fun setUp() = AppTestSupport.startApp()

    // ------------------------------------------------------------------ helpers

    /** A user as sign-up leaves one: account, users/{uid} and signup/{uid}/status. Signed in afterwards. */
    private fun user(name: String, status: String = "client"): String {
        // A random email keeps accounts distinct, and the Task is idled until complete before
        // currentUser is read, leaving the new account signed in.
        val t = FirebaseAuth.getInstance().createUserWithEmailAndPassword("${UUID.randomUUID()}@mail.test", "secret1")
        AppTestSupport.idleUntil { t.isComplete }
        // The status defaults to client; tests pass influencer/worker for the side that sends
        // drafts and work.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        set("users/$uid", mapOf("username" to name, "country" to "India"))
        set("signup/$uid/status", status)
        return uid
    }

    /**
     * Three steps of 50 ms advance the main looper 150 ms in total, running posted work and any
     * delayed callbacks that come due.
     */
    private fun settle(ms: Long = 50) = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }
    /**
     * Settles before every check, so idleUntil's polling also moves the clock forward.
     */
    private fun until(done: () -> Boolean) = AppTestSupport.idleUntil { settle(); done() }

    private fun openApp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    private fun <T : View> v(id: Int): T = activity.findViewById(id)
    private fun click(id: Int) { v<View>(id).performClick(); settle() }

    /**
     * Measures with unspecified sizes, then lays out at 1080 by 6000, so the rows that fit are
     * bound; positions read later must lie in that area.
     */
    private fun rows(id: Int): RecyclerView = v<RecyclerView>(id).also { it.measure(0, 0); it.layout(0, 0, 1080, 6000); settle() }
    /**
     * The !! throws when the position has no bound holder, for example when it lies outside the
     * laid-out area.
     */
    private fun row(rv: RecyclerView, pos: Int): View = rv.findViewHolderForAdapterPosition(pos)!!.itemView
    private fun <T : View> inRow(rv: RecyclerView, pos: Int, id: Int): T = row(rv, pos).findViewById(id)
    /**
     * The last adapter position, the newest message row.
     */
    private fun lastRow(): View = rows(R.id.messagesRecyclerView).let { row(it, it.adapter!!.itemCount - 1) }

    /**
     * Depth-first search returning the first view, root included, that passes test.
     */
    private fun find(root: View, test: (View) -> Boolean): View? {
        if (test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun dialog(): AlertDialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
    /**
     * Clicks the given DialogInterface button of the newest dialog and then settles.
     */
    private fun press(which: Int) { dialog().getButton(which).performClick(); settle() }

    /** A conversation entry as ChatFragment's send writes it. */
    private fun chatListEntry(me: String, other: String, otherName: String, last: String, time: Long) =
        set("chatList/$me/$other", mapOf("lastMessage" to last, "senderId" to me, "receiverId" to other, "timestamp" to time,
            "username" to otherName, "profileImage" to "default", "onlineStatus" to "offline"))

    /** A text message written to both copies as ChatFragment's send writes it. */
    private fun message(from: String, to: String, text: String, time: Long = System.currentTimeMillis()): String {
        // A database push key serves as the message id, and one Message is written under both
        // chats/from/to and chats/to/from, so each side has its copy.
        val id = FirebaseDatabase.getInstance().reference.push().key!!
        val m = Message(messageId = id, senderId = from, receiverId = to, messageText = text, time = time.toString())
        set("chats/$from/$to/$id", m); set("chats/$to/$from/$id", m)
        return id
    }

    /** Home → chat icon → the chat list → the row of [name]. */
    private fun openChatFromList(me: String, other: String, name: String) {
        // Seeds an empty entry with timestamp 1 only when none exists, so the other user is
        // listed.
        if (db("chatList/$me/$other") == null) chatListEntry(me, other, name, "", 1)
        openApp()
        click(R.id.chatIcon)
        assertEquals(R.id.chatListFragment, nav.currentDestination!!.id)
        val list = rows(R.id.chatListRecyclerView)
        // Finds the row by displayed username; first throws if no row shows name.
        val pos = (0 until list.adapter!!.itemCount).first { inRow<TextView>(list, it, R.id.usernameTextView).text == name }
        row(list, pos).performClick(); settle()
        assertEquals(R.id.chatFragment, nav.currentDestination!!.id)
        // Waits until the chat shows as many rows as chats/me/other holds (0 when the node is
        // missing), so tests start from a fully loaded chat.
        until { rows(R.id.messagesRecyclerView).adapter!!.itemCount == (db("chats/$me/$other") as? Map<*, *>)?.size ?: 0 }
    }

    private fun send(text: String) {
        v<EditText>(R.id.messageEditText).setText(text)
        click(R.id.sendButton)
    }

    /**
     * createdFromResId is the drawable resource behind the tick image, compared with the single
     * and double tick drawables.
     */
    private fun tick(rowView: View) = shadowOf(rowView.findViewById<ImageView>(R.id.imageTickStatus).drawable).createdFromResId

    /** The payment records the backend keeps for a draft the brand paid (what markPaid leaves). */
    private fun paidOrder(brand: String, influencer: String, workStatus: String = "working", updatedAt: Long = System.currentTimeMillis(),
                          orderId: String = "PAYPAL" + UUID.randomUUID().toString().take(8).uppercase()): String {
        // One record goes to both payments/brand and payments/influencer, status completed, 40.0
        // USD, with the chosen workStatus; updatedAt also fills createdAt, timestamp and
        // submittedAt so tests can age an order. The default id is PAYPAL plus eight upper-case
        // characters of a random UUID.
        val rec = mapOf("orderId" to orderId, "brandId" to brand, "influencerId" to influencer, "messageId" to "m1",
            "draftMessageId" to "m1", "draftText" to "Two posts", "amount" to 40.0, "currency" to "USD",
            "paymentGateway" to "paypal", "purpose" to "draft", "status" to "completed", "workStatus" to workStatus,
            "createdAt" to updatedAt, "updatedAt" to updatedAt, "timestamp" to updatedAt, "submittedAt" to updatedAt)
        set("payments/brand/$brand/$orderId", rec); set("payments/influencer/$influencer/$orderId", rec)
        return orderId
    }

    /** Influencer delivers video links for the single paid order through the submit-work screen. */
    private fun submitVideo(link: String) {
        // paidOrder must run first; the awaited toast echoes that order's 40.0 USD as $40.00.
        click(R.id.submitWorkButton)
        assertEquals(R.id.workSubmitFragment, nav.currentDestination!!.id)
        settle()
        click(R.id.buttonAddVideoLink)
        // Adding a link puts an EditText into videoLinkContainer, and child 0 is the only field
        // here.
        v<ViewGroup>(R.id.videoLinkContainer).getChildAt(0).let { (it as EditText).setText(link) }
        click(R.id.buttonUploadVideos)
        until { ShadowToast.getTextOfLatestToast() == "Work submitted successfully for $40.00" }
    }

    // ------------------------------------------------------------------ chat list

    @Test
    fun chatListShowsLastMessageAndUnreadCountFiltersAndDeletesSelectedChats() {
        // Created in the order a, b, me, so me is signed in when the app opens.
        val a = user("Asha"); val b = user("Bala")
        val me = user("Me")
        chatListEntry(me, a, "Asha", "see you", 1000)
        chatListEntry(me, b, "Bala", "thanks", 2000)
        // Two messages from a, unread by me, give badge 2 on Asha's row; Bala's row comes first
        // with the later timestamp, 2000, and shows no badge.
        message(a, me, "hello"); message(a, me, "see you")
        message(me, b, "thanks")
        openApp()
        click(R.id.chatIcon)
        val list = rows(R.id.chatListRecyclerView)
        assertEquals(listOf("Bala", "Asha"), (0..1).map { inRow<TextView>(list, it, R.id.usernameTextView).text.toString() })
        assertEquals("see you", inRow<TextView>(list, 1, R.id.lastMessageTextView).text.toString())
        assertEquals("2", inRow<TextView>(list, 1, R.id.badgeTextView).text.toString())
        assertEquals(View.GONE, inRow<View>(list, 0, R.id.badgeTextView).visibility)

        // The unread filter keeps Asha's chat alone.
        click(R.id.unRead)
        assertEquals(1, rows(R.id.chatListRecyclerView).adapter!!.itemCount)
        click(R.id.all)

        // Long-pressing row 1, Asha, starts selection mode; deleting removes only my side,
        // chats/me/a and chatList/me/a, while a's copy remains.
        rows(R.id.chatListRecyclerView).let { row(it, 1).performLongClick(); settle() }
        assertEquals(View.VISIBLE, v<View>(R.id.selectionToolbar).visibility)
        assertEquals("1 selected", v<TextView>(R.id.selectedCountText).text.toString())
        click(R.id.deleteButton)
        press(DialogInterface.BUTTON_POSITIVE)
        until { rows(R.id.chatListRecyclerView).adapter!!.itemCount == 1 }
        assertNull(db("chats/$me/$a")); assertNull(db("chatList/$me/$a"))
        assertNotNull(db("chats/$a/$me"))
    }

    // ------------------------------------------------------------------ messages

    @Test
    fun aChatOpenedAfterSigningOutShowsAMessageAndDoesNotCrash() {
        val brand = user("Brand")
        val inf = user("Inf", "influencer/worker")
        chatListEntry(inf, brand, "Brand", "Hi", 1)
        openApp()
        click(R.id.chatIcon)
        val list = rows(R.id.chatListRecyclerView)
        // Signing out after the list is shown and before the row is opened makes the chat screen
        // open with no user: it shows a toast and stays on chatFragment.
        FirebaseAuth.getInstance().signOut()
        row(list, 0).performClick(); settle()
        assertEquals(R.id.chatFragment, nav.currentDestination!!.id)
        assertEquals("User not logged in", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sendsAndReadsMessagesLiveBetweenTwoUsersWithSeenTicks() {
        // b is created first so that a is signed in when openChatFromList runs.
        val b = user("Bala")
        val a = user("Asha")
        openChatFromList(a, b, "Bala")
        val aActivity = activity
        send("   ")
        assertNull(db("chats/$a/$b"))   // a blank message is not sent
        send("Hi Bala")
        until { rows(R.id.messagesRecyclerView).adapter!!.itemCount == 1 }
        // The receiver's copy starts with isSeen false, and b's chatList entry carries the text
        // and a's username.
        @Suppress("UNCHECKED_CAST") val sent = (db("chats/$b/$a") as Map<String, Map<String, Any?>>).values.single()
        assertEquals("Hi Bala", sent["messageText"]); assertEquals(false, sent["isSeen"])
        assertEquals("Hi Bala", db("chatList/$b/$a/lastMessage")); assertEquals("Asha", db("chatList/$b/$a/username"))
        // Not yet seen, so a single tick.
        assertEquals(R.drawable.single_tic_icon, tick(lastRow()))

        // b signs in and opens the chat in a new activity; reading it sets isSeen on a's copy.
        signIn(b)
        openChatFromList(b, a, "Asha")
        assertEquals("Hi Bala", lastRow().findViewById<TextView>(R.id.textReceivedMessage).text.toString())
        until { db("chats/$a/$b/${sent["messageId"]}/isSeen") == true }
        send("Hello Asha")

        // Returning to a's running activity, which receives b's reply and the seen change live, so
        // the first row's tick turns double.
        activity = aActivity
        until { rows(R.id.messagesRecyclerView).adapter!!.itemCount == 2 }
        assertEquals("Hello Asha", lastRow().findViewById<TextView>(R.id.textReceivedMessage).text.toString())
        val first = row(rows(R.id.messagesRecyclerView), 0)
        assertEquals(R.drawable.double_tic_icon, tick(first))
    }

    @Test
    fun showsOnlineTypingAndLastSeenAndPublishesOwnTyping() {
        val b = user("Bala")
        val a = user("Asha")
        openChatFromList(a, b, "Bala")
        assertEquals("Bala", v<TextView>(R.id.receiverNameTextView).text.toString())
        set("users/$b/status", "online")   // as DalrovanApp writes it
        // A plain string status shows Online; after it, a map with status and timestamp replaces
        // it, and an offline timestamp 5 × 60,000 ms old reads Last seen 5 min ago.
        until { v<TextView>(R.id.receiverStatusTextView).text == "Online" }
        set("users/$b/status", mapOf("status" to "typing...", "timestamp" to System.currentTimeMillis()))
        until { v<TextView>(R.id.receiverStatusTextView).text == "Typing..." }
        set("users/$b/status", mapOf("status" to "offline", "timestamp" to System.currentTimeMillis() - 5 * 60_000))
        until { v<TextView>(R.id.receiverStatusTextView).text == "Last seen 5 min ago" }

        // Typing one character publishes a's own status as typing..., and after 3 s with no
        // further typing it is back to online.
        v<EditText>(R.id.messageEditText).setText("h")
        until { db("users/$a/status/status") == "typing..." }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        until { db("users/$a/status/status") == "online" }
    }

    @Test
    fun opensTheOtherUsersProfileFromTheHeader() {
        val b = user("Bala", "influencer/worker")
        val a = user("Asha")
        openChatFromList(a, b, "Bala")
        // Tapping the header photo opens the profile with the other user's uid as userId.
        click(R.id.receiverProfileImage)
        assertEquals(R.id.influencerProfileFragment, nav.currentDestination!!.id)
        assertEquals(b, nav.currentBackStackEntry!!.arguments!!.getString("userId"))
    }

    @Test
    fun deletesMessagesForMeAndForEveryone() {
        val b = user("Bala")
        val a = user("Asha")
        // Ten minutes old, beyond the 5 minutes named below for deleting for everyone.
        val old = message(a, b, "old one", System.currentTimeMillis() - 10 * 60_000)
        openChatFromList(a, b, "Bala")
        send("typo")
        until { rows(R.id.messagesRecyclerView).adapter!!.itemCount == 2 }
        // The fresh message is whichever key is not old.
        val fresh = (db("chats/$a/$b") as Map<*, *>).keys.first { it != old }

        lastRow().performLongClick(); settle()
        click(R.id.deleteButton)
        press(DialogInterface.BUTTON_POSITIVE)   // "Delete for everyone": own message under 5 minutes
        // Deleting for everyone removes both copies.
        until { db("chats/$b/$a/$fresh") == null && db("chats/$a/$b/$fresh") == null }

        lastRow().performLongClick(); settle()
        click(R.id.deleteButton)
        // For the old message the positive button is missing or hidden, leaving delete for me
        // (neutral), which removes a's copy only.
        assertNull(dialog().getButton(DialogInterface.BUTTON_POSITIVE).takeIf { it.visibility == View.VISIBLE })
        press(DialogInterface.BUTTON_NEUTRAL)   // "Delete for me"
        until { db("chats/$a/$b/$old") == null }
        assertNotNull(db("chats/$b/$a/$old"))
        assertEquals(0, rows(R.id.messagesRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun reportsAndUnreportsAUserAndClearsTheChat() {
        val b = user("Bala")
        val a = user("Asha")
        message(b, a, "buy now!!!")
        openChatFromList(a, b, "Bala")
        fun menu(item: Int) {   // the androidx PopupMenu shows its items in a ListView of a PopupWindow
            click(R.id.menuButton)
            // latestPopupWindow is the popup menuButton opened; its ListView is found by search,
            // and the row with the wanted item id is clicked as a tap would.
            val list = find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView) { it is ListView } as ListView
            val pos = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }
            list.performItemClick(list.adapter.getView(pos, null, list), pos, list.adapter.getItemId(pos)); settle()
        }
        menu(R.id.report)
        // Choosing Spam stores it as the reason of one Reports entry, sets reportCount to 1 and
        // marks reporters/a/b true.
        dialog().findViewById<RadioButton>(R.id.radioSpam)!!.isChecked = true
        press(DialogInterface.BUTTON_POSITIVE)
        until { ShadowToast.getTextOfLatestToast() == "User reported successfully ✅" }
        assertEquals(1L, db("users/$b/reportCount")); assertEquals(true, db("reporters/$a/$b"))
        assertEquals("Spam", (db("Reports") as Map<*, *>).values.map { (it as Map<*, *>)["reason"] }.single())

        // Reporting again offers Remove Report, which deletes the Reports entry, sets reportCount
        // back to 0 and clears the reporter flag.
        menu(R.id.report)
        assertEquals("Remove Report", shadowOf(dialog()).title.toString())
        press(DialogInterface.BUTTON_POSITIVE)
        until { db("Reports") == null }
        assertEquals(0L, db("users/$b/reportCount")); assertNull(db("reporters/$a/$b"))

        // Clearing removes only a's chat and chatList entry; b's copy remains.
        menu(R.id.clear_chat)
        assertNull(db("chats/$a/$b")); assertNull(db("chatList/$a/$b"))
        assertNotNull(db("chats/$b/$a"))
        assertEquals(0, rows(R.id.messagesRecyclerView).adapter!!.itemCount)
    }

    // ------------------------------------------------------------------ drafts

    @Test
    fun influencerSendsADraftBrandAcceptsItUnpaidAndATestPaymentShowsItAccepted() {
        val brand = user("Brand")
        val inf = user("Inf", "influencer/worker")
        openChatFromList(inf, brand, "Brand")
        val infActivity = activity
        // The draft button is waited for, as it only shows on the influencer's side.
        until { v<View>(R.id.sendDraftButton).visibility == View.VISIBLE }
        click(R.id.sendDraftButton)
        val d = dialog()
        // A 40 USD draft, which the row formats as $40.00 and marks pending.
        d.findViewById<EditText>(R.id.draftEditText)!!.setText("Two posts")
        d.findViewById<EditText>(R.id.amountEditText)!!.setText("40")
        d.findViewById<EditText>(R.id.deliveryTimeEditText)!!.setText("3 days")
        d.findViewById<RadioButton>(R.id.radioUSD)!!.isChecked = true
        press(DialogInterface.BUTTON_POSITIVE)
        until { rows(R.id.messagesRecyclerView).adapter!!.itemCount == 1 }
        assertEquals("Amount: $40.00", lastRow().findViewById<TextView>(R.id.draftAmountText).text.toString())
        until { lastRow().findViewById<TextView>(R.id.draftStatusText).text == "⏳ Pending" }

        signIn(brand)
        openChatFromList(brand, inf, "Inf")
        assertEquals(View.GONE, v<View>(R.id.sendDraftButton).visibility)   // a client sends no drafts
        // Accepting opens a payment choice; proceeding with PayPal leaves a pending 40.0 payment
        // record, sets action accept on the influencer's copy and starts PayPalWebViewActivity.
        lastRow().findViewById<Button>(R.id.acceptDraftButton).performClick(); settle()
        dialog().findViewById<RadioButton>(R.id.radioPayPal)!!.isChecked = true
        dialog().findViewById<Button>(R.id.btnProceed)!!.performClick()
        until { shadowOf(activity).peekNextStartedActivity()?.component?.className == PayPalWebViewActivity::class.java.name }
        @Suppress("UNCHECKED_CAST") val order = (db("payments/brand/$brand") as Map<String, Map<String, Any?>>).values.single()
        assertEquals("pending", order["status"]); assertEquals(40.0, (order["amount"] as Number).toDouble(), 0.0)
        assertEquals("accept", db("chats/$inf/$brand/${order["messageId"]}/action"))

        // Back on the influencer's activity the draft stays pending until BackendServer.markPaid
        // completes the order, after which the row reads Accepted.
        activity = infActivity
        settle()
        assertEquals("⏳ Pending", lastRow().findViewById<TextView>(R.id.draftStatusText).text.toString())   // unpaid
        BackendServer.markPaid(order["orderId"] as String)
        until { lastRow().findViewById<TextView>(R.id.draftStatusText).text == " Accepted" }
    }

    @Test
    fun brandRejectsADraft() {
        val inf = user("Inf", "influencer/worker")
        val brand = user("Brand")
        // A draft of 500 INR seeded on both sides, shown as ₹500.00.
        val id = FirebaseDatabase.getInstance().reference.push().key!!
        val draft = Message(messageId = id, senderId = inf, receiverId = brand, messageText = "Reel", time = System.currentTimeMillis().toString(),
            isDraft = true, currency = "INR", type = "draft", amount = 500.0, deliveryTime = "2 days")
        set("chats/$inf/$brand/$id", draft); set("chats/$brand/$inf/$id", draft)
        openChatFromList(brand, inf, "Inf")
        assertEquals("Amount: ₹500.00", lastRow().findViewById<TextView>(R.id.draftAmountText).text.toString())
        // Accept, then leave the payment choice without paying: the accept is taken back.
        lastRow().findViewById<Button>(R.id.acceptDraftButton).performClick(); settle()
        // Cancelling the payment dialog clears action on both copies and brings the reject button
        // back.
        dialog().cancel(); settle()
        until { db("chats/$inf/$brand/$id/action") == null && db("chats/$brand/$inf/$id/action") == null }
        until { lastRow().findViewById<View>(R.id.rejectDraftButton).visibility == View.VISIBLE }
        // Rejecting writes reject to both copies, hides accept and creates no payment record.
        lastRow().findViewById<Button>(R.id.rejectDraftButton).performClick()
        until { db("chats/$inf/$brand/$id/action") == "reject" && db("chats/$brand/$inf/$id/action") == "reject" }
        assertEquals("Rejected", lastRow().findViewById<TextView>(R.id.draftStatusText).text.toString())
        assertEquals(View.GONE, lastRow().findViewById<View>(R.id.acceptDraftButton).visibility)
        assertNull(db("payments/brand/$brand"))
    }

    // ------------------------------------------------------------------ work

    @Test
    fun influencerSubmitsVideoLinksAndBrandSeesDeliveriesAndApprovesFromChat() {
        val brand = user("Brand")
        val inf = user("Inf", "influencer/worker")
        // The order starts in working state for the influencer to submit against.
        val orderId = paidOrder(brand, inf)
        openChatFromList(inf, brand, "Brand")
        submitVideo("https://youtu.be/v1")
        // The submission adds one video delivery tied to orderId and moves the brand's copy of the
        // order to submitted.
        @Suppress("UNCHECKED_CAST") val delivery = (db("deliveries/$inf") as Map<String, Map<String, Any?>>).values.single()
        assertEquals("video", delivery["type"]); assertEquals(listOf("https://youtu.be/v1"), delivery["urls"]); assertEquals(orderId, delivery["orderId"])
        assertEquals("submitted", db("payments/brand/$brand/$orderId/workStatus"))

        // Back from the submit screen, the chat shows the work message as pending.
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        until { rows(R.id.messagesRecyclerView).adapter!!.itemCount == 1 }
        until { lastRow().findViewById<TextView>(R.id.workStatusText).text == "⏳ Pending" }

        signIn(brand)
        openChatFromList(brand, inf, "Inf")
        val work = lastRow()
        assertTrue(work.findViewById<TextView>(R.id.textViewWorkDescription).text.startsWith("🎮 Video submitted for $40.00"))
        // See detail starts DeliveryDetailActivity, which is then built from that same intent so
        // its extras reach it.
        work.findViewById<Button>(R.id.seeDetailBtn).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DeliveryDetailActivity::class.java.name, started.component!!.className)
        val details = Robolectric.buildActivity(DeliveryDetailActivity::class.java, started).setup().get()
        val list = details.findViewById<RecyclerView>(R.id.deliveryRecyclerView)
        AppTestSupport.idleUntil { settle(); list.adapter?.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000); settle()
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.videoContentLayout).visibility)
        val videos = item.findViewById<RecyclerView>(R.id.videoSlider).also { it.measure(0, 0); it.layout(0, 0, 1080, 400) }
        // Tapping the slider's first video starts an activity whose data is the submitted link.
        videos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("https://youtu.be/v1", shadowOf(details).nextStartedActivity.dataString)

        // Approve is enabled only after loading; after the final confirmation workStatus becomes
        // approved and 40.0 is credited to the influencer's dollarBalance.
        until { lastRow().findViewById<Button>(R.id.buttonApprove).isEnabled }
        lastRow().findViewById<Button>(R.id.buttonApprove).performClick()
        until { shadowOf(dialog()).title.toString() == "⚠️ Final Confirmation" }
        press(DialogInterface.BUTTON_POSITIVE)
        until { db("payments/brand/$brand/$orderId/workStatus") == "approved" }
        assertEquals(40.0, (db("users/$inf/dollarBalance") as Number).toDouble(), 0.0)
        until { shadowOf(dialog()).title.toString() == "🎉 Payment Transferred Successfully!" }
    }

    @Test
    fun approvingWorkThatNamesNoOrderTakesTheInfluencersLatestPayment() {
        val brand = user("Brand")
        val inf = user("Inf", "influencer/worker")
        val now = System.currentTimeMillis()
        // An older approved order and a later submitted one; the work message w1 carries no
        // orderId, and approving acts on the later order, as the assertion expects.
        paidOrder(brand, inf, "approved", now - 86_400_000L, "PAYPAL0EARLIER")
        val latest = paidOrder(brand, inf, "submitted", now, "PAYPAL1LATEST")
        set("chats/$brand/$inf/w1", Message(messageId = "w1", id = "d1", senderId = inf, receiverId = brand, messageText = "Video submitted",
            type = "work", amount = 40.0, currency = "USD", time = now.toString()))
        signIn(brand)
        openChatFromList(brand, inf, "Inf")
        lastRow().findViewById<Button>(R.id.buttonApprove).performClick()
        until { shadowOf(dialog()).title.toString() == "⚠️ Final Confirmation" }
        press(DialogInterface.BUTTON_POSITIVE)
        until { db("payments/brand/$brand/$latest/workStatus") == "approved" }
    }

    @Test
    fun aDeliveryRowReusedForAGroupWithoutImagesShowsNoEarlierImages() {
        // The signed-in user and open activity only supply a context for the adapter; no database
        // data is read.
        user("Brand")
        openApp()
        // The second submission's two image deliveries merge into one grouped item whose URL list is empty.
        val adapter = DeliveryContentAdapter(activity, listOf(
            DeliveryContent(id = "a", type = "image", url = "https://x.test/1.jpg", submissionId = "s1"),
            DeliveryContent(id = "b", type = "image", url = "https://x.test/2.jpg", submissionId = "s2"),
            DeliveryContent(id = "c", type = "image", url = "https://x.test/3.jpg", submissionId = "s2")))
        // One holder is bound at position 0 and then 1, as a RecyclerView reuses holders; the
        // second binding, the grouped s2 item, hides the image layout the first showed.
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.imageContentLayout).visibility)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.imageContentLayout).visibility)
    }

    @Test
    fun influencerUploadsPhotosAndAPdfThroughTheBackend() {
        val brand = user("Brand")
        val inf = user("Inf", "influencer/worker")
        paidOrder(brand, inf)
        openChatFromList(inf, brand, "Brand")
        fun pick(uri: android.net.Uri) {
            // Each upload button launches ACTION_GET_CONTENT for a result, and pick answers it
            // with RESULT_OK and uri.
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_OK, Intent().setData(uri))
            settle()
        }
        val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)   // the device is on Wi-Fi
        val wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Wi-Fi transport and internet capability are set on the active network, so the upload
        // screen sees a connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        click(R.id.submitWorkButton); settle()
        // A picture the resolver serves without a file descriptor (the preview's ImageDecoder cannot close one on this JVM).
        click(R.id.buttonUploadPhotos); pick(android.net.Uri.parse("android.resource://com.dalrovan.c/" + R.drawable.dalrovan))
        // The picked photo reveals the submit button; the delivery URL lands under
        // baseUrl/files/work/inf/.
        assertEquals(View.VISIBLE, v<View>(R.id.buttonSubmitPhotos).visibility)
        click(R.id.buttonSubmitPhotos)
        until { db("deliveries/$inf") != null }
        @Suppress("UNCHECKED_CAST") val photo = (db("deliveries/$inf") as Map<String, Map<String, Any?>>).values.single()
        assertEquals("image", photo["type"])
        assertTrue((photo["urls"] as List<*>).single().toString().startsWith("${BackendServer.baseUrl}/files/work/$inf/"))

        activity.onBackPressedDispatcher.onBackPressed(); settle()
        // A second paid order for the PDF, which is written to filesDir and picked by file uri,
        // giving a second delivery of type pdf and a second message in the brand's chat.
        paidOrder(brand, inf)
        click(R.id.submitWorkButton); settle()
        val pdf = java.io.File(activity.filesDir, "brief.pdf").apply { writeBytes("%PDF-1.4 brief".toByteArray()) }
        click(R.id.buttonUploadPdf); pick(android.net.Uri.fromFile(pdf))
        until { (db("deliveries/$inf") as Map<*, *>).size == 2 }
        @Suppress("UNCHECKED_CAST") val types = (db("deliveries/$inf") as Map<String, Map<String, Any?>>).values.map { it["type"] }
        assertEquals(setOf("image", "pdf"), types.toSet())
        assertEquals(2, (db("chats/$brand/$inf") as Map<*, *>).size)
    }

    @Test
    fun adminAnswersAWebChatInItsOwnNode() {
        set("chatMessages/web1/c1", mapOf("text" to "Payment failed?", "user" to true, "timestamp" to 1000L))
        user("Admin")
        openApp()
        nav.navigate(R.id.chatFragment, android.os.Bundle().apply {
            putString("receiverId", "web1"); putString("receiverName", "User (web1)"); putString("senderName", "Admin"); putString("source", "web")
        })
        settle()
        until { rows(R.id.messagesRecyclerView).adapter!!.itemCount == 1 }
        assertEquals("Payment failed?", lastRow().findViewById<TextView>(R.id.textReceivedMessage).text.toString())
        send("Please retry")
        until { rows(R.id.messagesRecyclerView).adapter!!.itemCount == 2 }
        @Suppress("UNCHECKED_CAST") val reply = (db("chatMessages/web1") as Map<String, Map<String, Any?>>).values.single { it["user"] == false }
        assertEquals("Please retry", reply["text"])
        assertNull(db("chats"))
    }

    @Test
    fun brandRejectsWorkAndTheInfluencerCanSubmitAgain() {
        val brand = user("Brand")
        val inf = user("Inf", "influencer/worker")
        val orderId = paidOrder(brand, inf)
        openChatFromList(inf, brand, "Brand")
        submitVideo("https://youtu.be/v1")
        signIn(brand)
        openChatFromList(brand, inf, "Inf")
        // Rejecting sets the order back to working, deletes the deliveries and hides the buttons
        // layout.
        lastRow().findViewById<Button>(R.id.buttonReject).performClick(); settle()
        press(DialogInterface.BUTTON_POSITIVE)
        until { ShadowToast.getTextOfLatestToast() == "Work rejected. Influencer can submit again." }
        assertEquals("working", db("payments/influencer/$inf/$orderId/workStatus"))
        assertNull(db("deliveries/$inf"))
        assertEquals(View.GONE, lastRow().findViewById<View>(R.id.buttonsLayout).visibility)
    }

    @Test
    fun workSubmissionsListForBothSidesAndInfluencerApprovesAfterTheWindow() {
        val brand = user("Brand")
        val inf = user("Inf", "influencer/worker")
        // Submitted 73 × 3,600,000 ms, that is 73 hours, ago; a just-submitted order
        // (influencerCannotApproveBeforeTheWindow) instead shows a countdown and no approve
        // button.
        val orderId = paidOrder(brand, inf, "submitted", System.currentTimeMillis() - 73 * 3_600_000L)
        set("deliveries/$inf/d1", mapOf("id" to "d1", "type" to "video", "urls" to listOf("https://youtu.be/v1"), "senderId" to inf,
            "receiverId" to brand, "orderId" to orderId, "timestamp" to "1"))
        openApp()
        click(R.id.workStatus)
        assertEquals(R.id.workSubmissionFragment, nav.currentDestination!!.id)
        until { rows(R.id.rvWorkSubmissions).adapter!!.itemCount == 1 }
        val list = rows(R.id.rvWorkSubmissions)
        assertEquals("Brand", inRow<TextView>(list, 0, R.id.tvName).text.toString())
        val approve = inRow<Button>(list, 0, R.id.btnApprove)
        assertEquals(View.VISIBLE, approve.visibility)
        approve.performClick()
        until { db("payments/influencer/$inf/$orderId/workStatus") == "approved" }

        signIn(brand)
        openApp()
        click(R.id.workStatus)
        until { rows(R.id.rvWorkSubmissions).adapter!!.itemCount == 1 }
        val brandList = rows(R.id.rvWorkSubmissions)
        // On the brand's side the row names the influencer and shows no approve button.
        assertEquals("Inf", inRow<TextView>(brandList, 0, R.id.tvName).text.toString())
        assertEquals(View.GONE, inRow<View>(brandList, 0, R.id.btnApprove).visibility)
    }

    @Test
    fun influencerCannotApproveBeforeTheWindow() {
        val brand = user("Brand")
        val inf = user("Inf", "influencer/worker")
        paidOrder(brand, inf, "submitted")
        openApp()
        click(R.id.workStatus)
        until { rows(R.id.rvWorkSubmissions).adapter!!.itemCount == 1 }
        val list = rows(R.id.rvWorkSubmissions)
        assertEquals(View.GONE, inRow<View>(list, 0, R.id.btnApprove).visibility)
        assertEquals(View.VISIBLE, inRow<View>(list, 0, R.id.tvCountdown).visibility)
    }

    @Test
    fun deletingOwnUnapprovedWorkResetsTheOrderButApprovedWorkStays() {
        val brand = user("Brand")
        val inf = user("Inf", "influencer/worker")
        val orderId = paidOrder(brand, inf)
        openChatFromList(inf, brand, "Brand")
        submitVideo("https://youtu.be/v1")
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        until { rows(R.id.messagesRecyclerView).adapter!!.itemCount == 1 }
        // Deleting one's own unapproved work for oneself sets the order back to working and
        // removes the delivery.
        lastRow().performLongClick(); settle()
        click(R.id.deleteButton)
        press(DialogInterface.BUTTON_NEUTRAL)
        until { db("payments/influencer/$inf/$orderId/workStatus") == "working" }
        assertNull(db("deliveries/$inf"))

        set("payments/influencer/$inf/$orderId/workStatus", "approved")
        // Once the order is approved, deleting a work message removes only the message; workStatus
        // and the delivery stay.
        val m = Message(messageId = "w2", id = "d2", senderId = inf, receiverId = brand, messageText = "done", type = "work",
            orderId = orderId, time = System.currentTimeMillis().toString())
        set("chats/$inf/$brand/w2", m); set("deliveries/$inf/d2/type", "video")
        until { rows(R.id.messagesRecyclerView).adapter!!.itemCount == 1 }
        lastRow().performLongClick(); settle()
        click(R.id.deleteButton)
        press(DialogInterface.BUTTON_NEUTRAL)
        until { db("chats/$inf/$brand/w2") == null }
        assertEquals("approved", db("payments/influencer/$inf/$orderId/workStatus"))
        assertNotNull(db("deliveries/$inf/d2"))
    }

    // ------------------------------------------------------------------ video

    @Test
    fun playsADeliveredVideoFullScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FullscreenVideoActivity::class.java)
            .putExtra("video_url", "${BackendServer.baseUrl}/files/work/clip.mp4")
        // playWhenReady is true from the start; one tap shows the exit button, 3 s hide it, a
        // second tap shows it again, and exit finishes the activity.
        val controller = Robolectric.buildActivity(FullscreenVideoActivity::class.java, intent).setup()
        val a = controller.get()
        val player = a.findViewById<androidx.media3.ui.PlayerView>(R.id.playerView)
        assertNotNull(player.player)
        assertTrue(player.player!!.playWhenReady)
        player.performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.btn_exit_fullscreen).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, a.findViewById<View>(R.id.btn_exit_fullscreen).visibility)
        player.performClick()
        a.findViewById<View>(R.id.btn_exit_fullscreen).performClick()
        assertTrue(a.isFinishing)
        // Taking the controller through pause, stop and destroy ends the activity's lifecycle
        // within the test.
        controller.pause().stop().destroy()
    }
}
