/*
 * Shows a signed-in user's dashboard built from Firebase Realtime Database data: store visits and
 * likes, completed campaigns, offer, campaign and team counts, a rank by dollar balance, rupee and
 * dollar investment figures, coin-value totals with a return percentage, two health scores and
 * four pass cards. Most figures are kept as a previous/current pair, and the pairs are saved to
 * and restored from SharedPreferences so that change percentages compare against the last value
 * seen, even across sessions. A fresh view runs a chain of single reads, each starting the next:
 * country, rupee coin value, dollar coin value, store, offers, campaigns, team and rank. The chain
 * ends by redrawing everything and attaching live listeners; a recreated view instead redraws from
 * the restored fields and attaches the listeners straight away. Live listeners move the old value
 * into "previous", redraw only what they touch and save all pairs again. They are detached when
 * the view is destroyed.
 */
package com.dalrovan.c

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.text.NumberFormat
import java.util.Locale

/**
 * Holds view references, previous/current metric pairs, database references and the guard flag for
 * the store switch. The fields are only valid after onViewCreated has run past its preferences
 * check.
 */
class TaskFragment : Fragment() {

    /**
     * The view names do not match what is shown. Going by updateAllUIElements, tvTotalTasks shows
     * completed campaigns, tvCompletedTasks shows store visits, tvPendingTasks shows store likes,
     * and tvApprovedRejected and tvApprovedRejectedUSD show the rupee and dollar investment
     * amounts.
     */
    private lateinit var tvTotalTasks: TextView
    private lateinit var tvCompletedTasks: TextView
    private lateinit var tvPendingTasks: TextView
    private lateinit var tvApprovedRejected: TextView
    private lateinit var tvApprovedRejectedUSD: TextView
    private lateinit var totalOffer: TextView
    private lateinit var totalCampaign: TextView
    private lateinit var storeActive: TextView
    private lateinit var totalTeam: TextView
    private lateinit var userRank: TextView
    private lateinit var rankChange: TextView
    private lateinit var campaignChange: TextView
    private lateinit var visitsChange: TextView
    private lateinit var likesChange: TextView
    private lateinit var investmentChange: TextView
    private lateinit var investmentChangeUSD: TextView
    private lateinit var offersChange: TextView
    private lateinit var campaignsChange: TextView
    private lateinit var storeStatusChange: TextView
    private lateinit var teamChange: TextView
    private lateinit var storeHealthProgress: ProgressBar
    private lateinit var profileHealthProgress: ProgressBar
    private lateinit var storeHealthText: TextView
    private lateinit var profileHealthText: TextView
    private lateinit var activeSwitch: SwitchMaterial
    private lateinit var totalInvestment: TextView
    private lateinit var totalReturn: TextView
    private lateinit var totalInvestmentUSD: TextView
    private lateinit var totalReturnUSD: TextView
    private lateinit var rateOfInterest: TextView
    private lateinit var roiChange: TextView
    private lateinit var rateOfInterestUSD: TextView
    private lateinit var roiChangeUSD: TextView

    /**
     * All eighteen cards get the press animation from setupCardTouchListeners. cardInvestment is
     * hidden for users outside India, and the four cardPass cards are shown or hidden from the
     * boolean flags under the user's campaigns node.
     */
    private lateinit var cardStoreStatus: CardView
    private lateinit var cardUserRank: CardView
    private lateinit var cardInvestmentDetails: CardView
    private lateinit var cardStatsGrid: CardView
    private lateinit var cardCompletedCampaigns: CardView
    private lateinit var cardStoreVisits: CardView
    private lateinit var cardStoreLikes: CardView
    private lateinit var cardInvestment: CardView
    private lateinit var cardInvestmentUSD: CardView
    private lateinit var cardOfferPosts: CardView
    private lateinit var cardCampaignPosts: CardView
    private lateinit var cardStoreActive: CardView
    private lateinit var cardTotalTeam: CardView
    private lateinit var cardHealthIndicators: CardView
    private lateinit var cardPass10: CardView
    private lateinit var cardPass35: CardView
    private lateinit var cardPass50: CardView
    private lateinit var cardPass150: CardView
    /**
     * Public so other code can reach the refresh control. Its spinner is stopped at the end of the
     * load chain, and also by every failure callback in that chain.
     */
    lateinit var swipeRefresh: SwipeRefreshLayout

    /**
     * Baselines for change displays: a change text is drawn only when its baseline is above zero.
     * Live listeners overwrite a baseline with the old current value just before storing a new
     * one.
     */
    private var previousRank = 0L
    private var previousVisits = 0L
    private var previousLikes = 0L
    private var previousInvestment = 0L
    private var previousInvestmentUSD = 0L
    private var previousOffers = 0L
    private var previousCampaigns = 0L
    private var previousTeam = 0L
    private var previousEarning = 0L
    private var previousDollarBalance = 0L
    private var previousCoins = 0L
    private var previousCompletedCampaigns = 0L
    /**
     * Double totals are written to preferences as Float. After a save and reload they keep only
     * about seven significant digits, so a restored total can differ slightly in its last digits.
     */
    private var previousTotalInvestment = 0.0
    private var previousTotalReturn = 0.0
    private var previousTotalInvestmentUSD = 0.0
    private var previousTotalReturnUSD = 0.0
    /**
     * Internal visibility makes the coin values and most current figures readable and writable
     * from other code in the same module, not only from this fragment.
     */
    internal var previousCoinValue = 0.0
    internal var previousCoinValueUSD = 0.0

    /**
     * Latest known values. They start at zero, are replaced from preferences in loadPreviousValues
     * (falling back to the matching previous value), and are later overwritten by the load chain
     * and the live listeners.
     */
    private var currentLikes = 0L
    internal var currentCoins = 0L
    internal var currentCoinValue = 0.0
    internal var currentCoinValueUSD = 0.0
    internal var currentTotalInvestment = 0.0
    internal var currentTotalReturn = 0.0
    internal var currentTotalInvestmentUSD = 0.0
    internal var currentTotalReturnUSD = 0.0
    private var currentVisits = 0L
    internal var currentInvestment = 0L
    internal var currentInvestmentUSD = 0L
    private var currentOffers = 0L
    private var currentCampaigns = 0L
    private var currentTeam = 0L
    private var currentRank = 0L
    internal var currentEarning = 0L
    internal var currentDollarBalance = 0L
    internal var currentCompletedCampaigns = 0L

    /**
     * Taken from the current FirebaseAuth user, with an empty string when nobody is signed in. It
     * is the path segment for the Stores, users, offers, brandCampaigns and signup lookups below.
     */
    private lateinit var userId: String
    private lateinit var database: DatabaseReference
    lateinit var userRef: DatabaseReference
    private lateinit var storeRef: DatabaseReference
    private lateinit var coinMarketRef: DatabaseReference
    private lateinit var coinMarketRefUSD: DatabaseReference
    /**
     * Set to true around code-driven changes to activeSwitch. While it is true the checked-change
     * listener returns early, so mirroring the remote "active" value does not write that value
     * back to the database.
     */
    private var isSwitchProgrammaticallyChanged: Boolean = false
    /**
     * Stays null only if onViewCreated found no context. Every read and write of preferences goes
     * through a null check, so in that case nothing is loaded or saved.
     */
    private var sharedPref: SharedPreferences? = null
    /**
     * Compared case-insensitively with "india" to decide whether the rupee investment card is
     * shown. It is saved with the other values, so the restore path uses the last country that was
     * read.
     */
    private var userCountry: String = ""

    /**
     * The layout is inflated without attaching to the container, because the fragment manager adds
     * the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_fragment_task, container, false)
    }

    /**
     * The order of steps matters here. Preferences must exist before loadPreviousValues reads
     * them. The views must be bound before any listener or callback writes to them. The database
     * references must be built before the user-type check, the loads and the switch listener use
     * them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context, a toast is attempted and the method returns before any view or
        // reference is set up. Every later call that touches a lateinit field would then fail on
        // first use.
        context?.let {
            sharedPref = it.getSharedPreferences("TaskFragmentPrefs", Context.MODE_PRIVATE)
        } ?: run {
            showToast("Failed to initialize preferences")
            return
        }

        initializeViews(view)
        setupCardTouchListeners()

        // The references are built once per view from userId. The INR and USD coin nodes sit under
        // the same CoinMarket/currentValue parent.
        database = FirebaseDatabase.getInstance().reference
        userId = FirebaseAuth.getInstance().currentUser?.uid ?: ""
        storeRef = database.child("Stores").child(userId)
        userRef = database.child("users").child(userId)
        coinMarketRef = database.child("CoinMarket").child("currentValue").child("inr")
        coinMarketRefUSD = database.child("CoinMarket").child("currentValue").child("usd")

        // Restores the saved pairs before any network read. The restore path redraws only from
        // these fields, and the first live callbacks compare against them.
        loadPreviousValues()
        // Runs on its own, in parallel with the load chain. It only decides between the
        // store-status layout and the profile layout.
        checkAndSetupUserType()

        // A pull to refresh reruns the whole chain from the country read. Listeners that are
        // already attached stay as they are, because setupRealTimeListeners returns early once its
        // flag is set.
        swipeRefresh.setOnRefreshListener { loadTaskData() }

        // The global-layout callback waits until the views have been laid out once. It removes
        // itself first, so later layout passes do not restart the loading.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // With no saved state this is a fresh view and the full chain runs. After
                // recreation the fields already hold the values restored from preferences, so the
                // screen is redrawn from them without reading the chain again.
                if (savedInstanceState == null) {
                    loadTaskData()
                } else {
                    restoreUIFromSavedState()
                }
            }
        })

        // The checked-change listener is installed here, so any later code-driven change to the
        // switch must set isSwitchProgrammaticallyChanged, or it would be sent to the database as
        // a user toggle.
        setupSwitchListener()
    }

    /**
     * The metric fields are not put into the Bundle. They are written to preferences instead,
     * which loadPreviousValues reads when the view is created again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        sharedPref?.let { saveCurrentValues() }
    }

    /**
     * Saves the pairs, then detaches every listener recorded by addLiveListener. Clearing the flag
     * lets the next view attach a fresh set; without the removal, old listeners would keep
     * updating views that no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sharedPref?.let { saveCurrentValues() }
        liveListeners.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        liveListeners.clear()
        realTimeListenersAdded = false
    }

    /**
     * The redraw-from-memory path: no country, coin, store, count or rank reads happen, only the
     * offers flags are read once, and the live listeners supply anything newer.
     */
    fun restoreUIFromSavedState() {
        updateAllUIElements()
        setupRealTimeListeners()
        loadOffers()
    }

    /**
     * Redraws every figure from the fields alone, with no database access. It is used both after
     * the rank read and by the restore path.
     */
    private fun updateAllUIElements() {
        tvTotalTasks.text = formatCount(currentCompletedCampaigns)
        tvCompletedTasks.text = formatCount(currentVisits)
        tvPendingTasks.text = formatCount(currentLikes)
        totalOffer.text = formatCount(currentOffers)
        totalCampaign.text = formatCount(currentCampaigns)
        totalTeam.text = formatCount(currentTeam)
        updateInvestmentUI()
        userRank.text = if (currentRank > 0) "#$currentRank" else "--"
        updatePercentageChanges()
        // Both health scores are computed from current fields. Store health uses visits and likes;
        // profile health uses earning, dollar balance and completed campaigns.
        setHealthIndicators(calculateStoreHealth(currentVisits, currentLikes), calculateProfileHealth(currentEarning, currentDollarBalance, currentCompletedCampaigns))
    }

    /**
     * Users whose country is India see both the rupee and dollar cards with both sets of figures.
     * All others see only the dollar card, and the rupee texts are left as they were.
     */
    private fun updateInvestmentUI() {
        val isIndiaUser = userCountry.equals("india", ignoreCase = true)
        if (isIndiaUser) {
            cardInvestment.visibility = View.VISIBLE
            cardInvestmentUSD.visibility = View.VISIBLE
            
            tvApprovedRejected.text = formatCurrency(currentInvestment.toDouble(), "₹")
            tvApprovedRejectedUSD.text = formatCurrency(currentInvestmentUSD.toDouble(), "$")
            totalInvestment.text = formatCurrency(currentTotalInvestment, "₹")
            totalReturn.text = formatCurrency(currentTotalReturn, "₹")
            // updateROIDetails sets totalReturn again with its own figure (coins × change in coin
            // value). The text written two lines above is therefore replaced before it is drawn.
            updateROIDetails("inr")
            
            totalInvestmentUSD.text = formatCurrency(currentTotalInvestmentUSD, "$")
            totalReturnUSD.text = formatCurrency(currentTotalReturnUSD, "$")
            updateROIDetails("usd")
        } else {
            cardInvestment.visibility = View.GONE
            cardInvestmentUSD.visibility = View.VISIBLE
            
            tvApprovedRejectedUSD.text = formatCurrency(currentInvestmentUSD.toDouble(), "$")
            totalInvestmentUSD.text = formatCurrency(currentTotalInvestmentUSD, "$")
            totalReturnUSD.text = formatCurrency(currentTotalReturnUSD, "$")
            updateROIDetails("usd")
        }
    }

    /**
     * Computes the return for one currency from the coin value change. Example: 50 coins, current
     * value 12.0, previous 10.0 gives a return per coin of 2.0. The total return is then 100.0,
     * shown as "₹100.00", and the rate is (2 / 10 × 100) = 20, shown as "20%" and "+20%". Any
     * currency string other than "inr" or "usd" changes nothing.
     */
    private fun updateROIDetails(currency: String) {
        if (currency == "inr") {
            val returnPerCoin = currentCoinValue - previousCoinValue
            val totalReturn = currentCoins * returnPerCoin
            // A previous value of zero would divide by zero, so the rate is forced to 0 then.
            // toInt truncates toward zero, so 12.9 becomes 12 and -0.4 becomes 0.
            val roi = if (previousCoinValue > 0) ((currentCoinValue - previousCoinValue) / previousCoinValue * 100).toInt() else 0
            rateOfInterest.text = "$roi%"
            totalReturn.let { this.totalReturn.text = formatCurrency(it, "₹") }
            if (previousCoinValue > 0) {
                // Negative rates already carry a minus sign from the number itself, so only
                // non-negative ones get "+". A rate of 0 shows "+0%" in the positive color.
                val prefix = if (roi >= 0) "+" else ""
                roiChange.text = "$prefix$roi%"
                roiChange.setTextColor(if (roi >= 0) Color.parseColor("#4CAF50") else Color.parseColor("#F44336"))
            } else {
                roiChange.text = "+0%"
                roiChange.setTextColor(Color.parseColor("#4CAF50"))
            }
        } else if (currency == "usd") {
            val returnPerCoin = currentCoinValueUSD - previousCoinValueUSD
            val totalReturn = currentCoins * returnPerCoin
            val roi = if (previousCoinValueUSD > 0) ((currentCoinValueUSD - previousCoinValueUSD) / previousCoinValueUSD * 100).toInt() else 0
            rateOfInterestUSD.text = "$roi%"
            totalReturn.let { this.totalReturnUSD.text = formatCurrency(it, "$") }
            if (previousCoinValueUSD > 0) {
                val prefix = if (roi >= 0) "+" else ""
                roiChangeUSD.text = "$prefix$roi%"
                roiChangeUSD.setTextColor(if (roi >= 0) Color.parseColor("#4CAF50") else Color.parseColor("#F44336"))
            } else {
                roiChangeUSD.text = "+0%"
                roiChangeUSD.setTextColor(Color.parseColor("#4CAF50"))
            }
        }
    }

    /**
     * Each change text appears only when its baseline is above zero and the value actually
     * differs; otherwise it is cleared. The rank block works the other way round, because a
     * smaller rank number is better. Previous 8 and current 5 give an improvement of 3, shown as
     * "+3 Up"; previous 5 and current 8 give -3, shown as "3 Down".
     */
    private fun updatePercentageChanges() {
        if (previousVisits > 0 && currentVisits != previousVisits) updatePercentageTextView(visitsChange, calculatePercentageChange(previousVisits, currentVisits)) else visitsChange.text = ""
        if (previousLikes > 0 && currentLikes != previousLikes) updatePercentageTextView(likesChange, calculatePercentageChange(previousLikes, currentLikes)) else likesChange.text = ""
        if (previousCompletedCampaigns > 0 && currentCompletedCampaigns != previousCompletedCampaigns) updatePercentageTextView(campaignChange, calculatePercentageChange(previousCompletedCampaigns, currentCompletedCampaigns)) else campaignChange.text = ""
        if (previousInvestment > 0 && currentInvestment != previousInvestment) updatePercentageTextView(investmentChange, calculatePercentageChange(previousInvestment, currentInvestment)) else investmentChange.text = ""
        if (previousInvestmentUSD > 0 && currentInvestmentUSD != previousInvestmentUSD) updatePercentageTextView(investmentChangeUSD, calculatePercentageChange(previousInvestmentUSD, currentInvestmentUSD)) else investmentChangeUSD.text = ""
        if (previousRank > 0 && currentRank > 0) {
            val rankImprovement = previousRank - currentRank
            if (rankImprovement > 0) {
                rankChange.text = "+$rankImprovement Up"
                rankChange.setTextColor(Color.parseColor("#4CAF50"))
            } else if (rankImprovement < 0) {
                rankChange.text = "${-rankImprovement} Down"
                rankChange.setTextColor(Color.parseColor("#F44336"))
            } else {
                rankChange.text = ""
            }
        } else {
            rankChange.text = ""
        }
    }

    /**
     * Binds every view by id from the inflated layout, so each id listed here must exist in that
     * layout.
     */
    private fun initializeViews(view: View) {
        tvTotalTasks = view.findViewById(R.id.tvTotalTasks)
        tvCompletedTasks = view.findViewById(R.id.tvCompletedTasks)
        tvPendingTasks = view.findViewById(R.id.tvPendingTasks)
        tvApprovedRejected = view.findViewById(R.id.tvApprovedRejected)
        tvApprovedRejectedUSD = view.findViewById(R.id.tvApprovedRejectedUSD)
        totalOffer = view.findViewById(R.id.totalOffer)
        totalCampaign = view.findViewById(R.id.totalCampaign)
        storeActive = view.findViewById(R.id.storeActive)
        totalTeam = view.findViewById(R.id.totalTeam)
        userRank = view.findViewById(R.id.userRank)
        rankChange = view.findViewById(R.id.rankChange)
        campaignChange = view.findViewById(R.id.campaignChange)
        visitsChange = view.findViewById(R.id.visitsChange)
        likesChange = view.findViewById(R.id.likesChange)
        investmentChange = view.findViewById(R.id.investmentChange)
        investmentChangeUSD = view.findViewById(R.id.investmentChangeUSD)
        offersChange = view.findViewById(R.id.offersChange)
        campaignsChange = view.findViewById(R.id.campaignsChange)
        storeStatusChange = view.findViewById(R.id.storeStatusChange)
        teamChange = view.findViewById(R.id.teamChange)
        storeHealthProgress = view.findViewById(R.id.storeHealthProgress)
        profileHealthProgress = view.findViewById(R.id.profileHealthProgress)
        storeHealthText = view.findViewById(R.id.storeHealthText)
        profileHealthText = view.findViewById(R.id.profileHealthText)
        activeSwitch = view.findViewById(R.id.activeSwitch)
        totalInvestment = view.findViewById(R.id.totalInvestment)
        totalReturn = view.findViewById(R.id.totalReturn)
        totalInvestmentUSD = view.findViewById(R.id.totalInvestmentUSD)
        totalReturnUSD = view.findViewById(R.id.totalReturnUSD)
        rateOfInterest = view.findViewById(R.id.rateOfInterest)
        roiChange = view.findViewById(R.id.roiChange)
        rateOfInterestUSD = view.findViewById(R.id.rateOfInterestUSD)
        roiChangeUSD = view.findViewById(R.id.roiChangeUSD)

        cardStoreStatus = view.findViewById(R.id.cardStoreStatus)
        cardUserRank = view.findViewById(R.id.cardUserRank)
        cardInvestmentDetails = view.findViewById(R.id.cardInvestmentDetails)
        cardStatsGrid = view.findViewById(R.id.cardStatsGrid)
        cardCompletedCampaigns = view.findViewById(R.id.cardCompletedCampaigns)
        cardStoreVisits = view.findViewById(R.id.cardStoreVisits)
        cardStoreLikes = view.findViewById(R.id.cardStoreLikes)
        cardInvestment = view.findViewById(R.id.cardInvestment)
        cardInvestmentUSD = view.findViewById(R.id.cardInvestmentUSD)
        cardOfferPosts = view.findViewById(R.id.cardOfferPosts)
        cardCampaignPosts = view.findViewById(R.id.cardCampaignPosts)
        cardStoreActive = view.findViewById(R.id.cardStoreActive)
        cardTotalTeam = view.findViewById(R.id.cardTotalTeam)
        cardHealthIndicators = view.findViewById(R.id.cardHealthIndicators)
        cardPass10 = view.findViewById(R.id.cardPass10)
        cardPass35 = view.findViewById(R.id.cardPass35)
        cardPass50 = view.findViewById(R.id.cardPass50)
        cardPass150 = view.findViewById(R.id.cardPass150)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)

        // A maximum of 100 matches the 0–100 range that both health calculations clamp to.
        storeHealthProgress.max = 100
        profileHealthProgress.max = 100
    }

    /**
     * Pressing a card scales it to 105% and lifts it by 12 in translationZ over 150 ms; releasing
     * or cancelling animates it back. Returning true for these events consumes them, so the card's
     * own touch handling does not run for down, up or cancel.
     */
    private fun setupCardTouchListeners() {
        listOf(cardStoreStatus, cardUserRank, cardInvestmentDetails, cardStatsGrid, cardCompletedCampaigns, cardStoreVisits, cardStoreLikes, cardInvestment, cardInvestmentUSD, cardOfferPosts, cardCampaignPosts, cardStoreActive, cardTotalTeam, cardHealthIndicators, cardPass10, cardPass35, cardPass50, cardPass150).forEach { card ->
            card.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        view.animate().scaleX(1.05f).scaleY(1.05f).translationZ(12.0f).setDuration(150).start()
                        true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        view.animate().scaleX(1.0f).scaleY(1.0f).translationZ(0.0f).setDuration(150).start()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * A user toggle writes the new state to Stores/<userId>/active. On success it shows a toast
     * and updates the status texts. On failure the switch is flipped back inside the guard, so the
     * revert is not written to the database as a second toggle.
     */
    private fun setupSwitchListener() {
        activeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isSwitchProgrammaticallyChanged) return@setOnCheckedChangeListener
            storeRef.child("active").setValue(isChecked).addOnSuccessListener {
                context?.let { Toast.makeText(it, "Store ${if (isChecked) "Activated" else "Deactivated"}", Toast.LENGTH_SHORT).show() }
                updateStoreStatusUI(isChecked)
            }.addOnFailureListener {
                context?.let { Toast.makeText(it, "Failed to update store status", Toast.LENGTH_SHORT).show() }
                isSwitchProgrammaticallyChanged = true
                activeSwitch.isChecked = !isChecked
                isSwitchProgrammaticallyChanged = false
            }
        }
    }

    /**
     * Sets the status label, the "now" line with its color, and the switch's own ON/OFF text. The
     * guard is set around the switch text change as well.
     */
    private fun updateStoreStatusUI(isChecked: Boolean) {
        storeActive.text = if (isChecked) "Active" else "Inactive"
        storeStatusChange.text = if (isChecked) "Active now" else "Inactive now"
        storeStatusChange.setTextColor(if (isChecked) Color.parseColor("#4CAF50") else Color.parseColor("#F44336"))
        isSwitchProgrammaticallyChanged = true
        activeSwitch.text = if (isChecked) "ON" else "OFF"
        isSwitchProgrammaticallyChanged = false
    }

    /**
     * Uses one decimal past each threshold: 999 gives "999", 1500 gives "1.5k", and 2,345,678
     * gives "2.3M". Because rounding happens after the branch is chosen, 999,950 gives "1000.0k".
     * String.format uses the device locale, so the decimal mark can be a comma.
     */
    private fun formatCount(count: Long): String {
        return try {
            when {
                count < 1000 -> count.toString()
                count < 1000000 -> String.format("%.1fk", count / 1000.0)
                count < 1000000000 -> String.format("%.1fM", count / 1000000.0)
                else -> String.format("%.1fB", count / 1000000000.0)
            }
        } catch (e: Exception) {
            count.toString()
        }
    }

    /**
     * Uses US grouping and always two decimals, with the symbol put before the number: 1234.5 with
     * "₹" gives "₹1,234.50", and -5 with "$" gives "$-5.00".
     */
    private fun formatCurrency(amount: Double, symbol: String): String {
        return try {
            val format = NumberFormat.getNumberInstance(Locale.US)
            format.minimumFractionDigits = 2
            format.maximumFractionDigits = 2
            "$symbol${format.format(amount)}"
        } catch (e: Exception) {
            "$symbol" + "0.00"
        }
    }

    /**
     * Integer division truncates toward zero: 3 → 4 gives 33, 4 → 3 gives -25, and 3 → 2 gives
     * -33. A zero baseline returns 0 when both values are zero and 100 otherwise, although the
     * callers in this class only pass baselines above zero.
     */
    private fun calculatePercentageChange(oldValue: Long, newValue: Long): Int {
        return try {
            if (oldValue == 0L) {
                when {
                    newValue == 0L -> 0
                    else -> 100
                }
            } else {
                ((newValue - oldValue) * 100 / oldValue).toInt()
            }
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Zero counts as a rise, so 0 shows "+0%" in the positive color. Negative values keep their
     * own minus sign.
     */
    private fun updatePercentageTextView(textView: TextView, percentage: Int) {
        val isPositive = percentage >= 0
        val colorCode = if (isPositive) "#4CAF50" else "#F44336"
        val color = Color.parseColor(colorCode)
        val symbol = if (isPositive) "+" else ""
        textView.text = "$symbol$percentage%"
        textView.setTextColor(color)
    }

    /**
     * Previous values default to zero. Each current value defaults to its previous value, so on
     * the very first run every pair is 0/0 and no change text is drawn. Float keys are read back
     * as Double, and the country defaults to empty.
     */
    private fun loadPreviousValues() {
        sharedPref?.let { pref ->
            previousRank = getLongPreference(pref, "previousRank", 0L)
            previousVisits = getLongPreference(pref, "previousVisits", 0L)
            previousLikes = getLongPreference(pref, "previousLikes", 0L)
            previousInvestment = getLongPreference(pref, "previousInvestment", 0L)
            previousInvestmentUSD = getLongPreference(pref, "previousInvestmentUSD", 0L)
            previousOffers = getLongPreference(pref, "previousOffers", 0L)
            previousCampaigns = getLongPreference(pref, "previousCampaigns", 0L)
            previousTeam = getLongPreference(pref, "previousTeam", 0L)
            previousEarning = getLongPreference(pref, "previousEarning", 0L)
            previousDollarBalance = getLongPreference(pref, "previousDollarBalance", 0L)
            previousCoins = getLongPreference(pref, "previousCoins", 0L)
            previousCompletedCampaigns = getLongPreference(pref, "previousCompletedCampaigns", 0L)

            currentRank = getLongPreference(pref, "currentRank", previousRank)
            currentVisits = getLongPreference(pref, "currentVisits", previousVisits)
            currentLikes = getLongPreference(pref, "currentLikes", previousLikes)
            currentInvestment = getLongPreference(pref, "currentInvestment", previousInvestment)
            currentInvestmentUSD = getLongPreference(pref, "currentInvestmentUSD", previousInvestmentUSD)
            currentOffers = getLongPreference(pref, "currentOffers", previousOffers)
            currentCampaigns = getLongPreference(pref, "currentCampaigns", previousCampaigns)
            currentTeam = getLongPreference(pref, "currentTeam", previousTeam)
            currentEarning = getLongPreference(pref, "currentEarning", previousEarning)
            currentDollarBalance = getLongPreference(pref, "currentDollarBalance", previousDollarBalance)
            currentCoins = getLongPreference(pref, "currentCoins", previousCoins)
            currentCompletedCampaigns = getLongPreference(pref, "currentCompletedCampaigns", previousCompletedCampaigns)

            previousTotalInvestment = pref.getFloat("previousTotalInvestment", 0.0f).toDouble()
            previousTotalReturn = pref.getFloat("previousTotalReturn", 0.0f).toDouble()
            previousTotalInvestmentUSD = pref.getFloat("previousTotalInvestmentUSD", 0.0f).toDouble()
            previousTotalReturnUSD = pref.getFloat("previousTotalReturnUSD", 0.0f).toDouble()
            previousCoinValue = pref.getFloat("previousCoinValue", 0.0f).toDouble()
            previousCoinValueUSD = pref.getFloat("previousCoinValueUSD", 0.0f).toDouble()
            currentCoinValue = pref.getFloat("currentCoinValue", previousCoinValue.toFloat()).toDouble()
            currentCoinValueUSD = pref.getFloat("currentCoinValueUSD", previousCoinValueUSD.toFloat()).toDouble()
            currentTotalInvestment = pref.getFloat("currentTotalInvestment", previousTotalInvestment.toFloat()).toDouble()
            currentTotalReturn = pref.getFloat("currentTotalReturn", previousTotalReturn.toFloat()).toDouble()
            currentTotalInvestmentUSD = pref.getFloat("currentTotalInvestmentUSD", previousTotalInvestmentUSD.toFloat()).toDouble()
            currentTotalReturnUSD = pref.getFloat("currentTotalReturnUSD", previousTotalReturnUSD.toFloat()).toDouble()
            userCountry = pref.getString("userCountry", "") ?: ""
        } ?: run {
            showToast("Cannot load preferences: Not initialized")
        }
    }

    /**
     * Reads the raw stored object instead of calling getLong, so a value stored as either Int or
     * Long is accepted. Any other stored type, a missing key or an exception returns the default.
     */
    private fun getLongPreference(pref: SharedPreferences, key: String, defaultValue: Long): Long {
        return try {
            when (val value = pref.all[key]) {
                is Int -> value.toLong()
                is Long -> value
                else -> defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * Reads signup/<userId>/status once. A status whose lower-cased text contains
     * "influencer/worker" gets the store-status layout. Any other status, a missing status or a
     * failed read gets the profile layout.
     */
    private fun checkAndSetupUserType() {
        database.child("signup").child(userId).child("status").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val status = snapshot.getValue(String::class.java) ?: ""
                if (status.lowercase().contains("influencer/worker") || status.lowercase().contains("influencer/worker")) {
                    showStoreStatusCard()
                } else {
                    showProfileCard()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                showProfileCard()
            }
        })
    }

    /**
     * Looks the layouts up through the fragment's current view. If the callback arrives after the
     * view is gone, both lookups are null and nothing changes.
     */
    private fun showStoreStatusCard() {
        val layoutStoreStatus = view?.findViewById<LinearLayout>(R.id.storeStatusLayout)
        val layoutProfile = view?.findViewById<LinearLayout>(R.id.profileLayout)
        layoutStoreStatus?.visibility = View.VISIBLE
        layoutProfile?.visibility = View.GONE
    }

    /**
     * Switches to the profile layout, then reads the profileImage URL once. The profileImage view
     * is captured before the read starts.
     */
    private fun showProfileCard() {
        val layoutStoreStatus = view?.findViewById<LinearLayout>(R.id.storeStatusLayout)
        val layoutProfile = view?.findViewById<LinearLayout>(R.id.profileLayout)
        layoutStoreStatus?.visibility = View.GONE
        layoutProfile?.visibility = View.VISIBLE
        val profileImage = view?.findViewById<ImageView>(R.id.profileImage)
        userRef.child("username").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                snapshot.getValue(String::class.java)
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })
        userRef.child("profileImage").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val imageUrl = snapshot.getValue(String::class.java)
                // The image is loaded only while the fragment is still added and the URL is
                // non-empty. Glide.with(this@TaskFragment) ties the request to the fragment's
                // lifecycle.
                if (profileImage != null && !imageUrl.isNullOrEmpty() && isAdded) {
                    Glide.with(this@TaskFragment).load(imageUrl).into(profileImage)
                }
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })
    }

    /**
     * Writes every pair, plus the country, in a single editor. apply() stores the values in memory
     * at once and writes them to disk in the background. The keys must match those read in
     * loadPreviousValues.
     */
    private fun saveCurrentValues() {
        sharedPref?.let { pref ->
            pref.edit().apply {
                putLong("previousRank", previousRank)
                putLong("previousVisits", previousVisits)
                putLong("previousLikes", previousLikes)
                putLong("previousInvestment", previousInvestment)
                putLong("previousInvestmentUSD", previousInvestmentUSD)
                putLong("previousOffers", previousOffers)
                putLong("previousCampaigns", previousCampaigns)
                putLong("previousTeam", previousTeam)
                putLong("previousEarning", previousEarning)
                putLong("previousDollarBalance", previousDollarBalance)
                putLong("previousCoins", previousCoins)
                putLong("previousCompletedCampaigns", previousCompletedCampaigns)
                putFloat("previousTotalInvestment", previousTotalInvestment.toFloat())
                putFloat("previousTotalReturn", previousTotalReturn.toFloat())
                putFloat("previousTotalInvestmentUSD", previousTotalInvestmentUSD.toFloat())
                putFloat("previousTotalReturnUSD", previousTotalReturnUSD.toFloat())
                putFloat("previousCoinValue", previousCoinValue.toFloat())
                putFloat("previousCoinValueUSD", previousCoinValueUSD.toFloat())

                putLong("currentRank", currentRank)
                putLong("currentVisits", currentVisits)
                putLong("currentLikes", currentLikes)
                putLong("currentInvestment", currentInvestment)
                putLong("currentInvestmentUSD", currentInvestmentUSD)
                putLong("currentOffers", currentOffers)
                putLong("currentCampaigns", currentCampaigns)
                putLong("currentTeam", currentTeam)
                putLong("currentEarning", currentEarning)
                putLong("currentDollarBalance", currentDollarBalance)
                putLong("currentCoins", currentCoins)
                putLong("currentCompletedCampaigns", currentCompletedCampaigns)
                putFloat("currentTotalInvestment", currentTotalInvestment.toFloat())
                putFloat("currentTotalReturn", currentTotalReturn.toFloat())
                putFloat("currentTotalInvestmentUSD", currentTotalInvestmentUSD.toFloat())
                putFloat("currentTotalReturnUSD", currentTotalReturnUSD.toFloat())
                putFloat("currentCoinValue", currentCoinValue.toFloat())
                putFloat("currentCoinValueUSD", currentCoinValueUSD.toFloat())
                putString("userCountry", userCountry)
            }.apply()
        } ?: run {
            showToast("Cannot save preferences: Not initialized")
        }
    }

    /**
     * Starts the refresh chain. The country is read first because updateInvestmentUI, called later
     * in the chain, chooses which currency cards to show from it. A failure here ends the chain
     * and stops the spinner.
     */
    fun loadTaskData() {
        userRef.child("country").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                userCountry = snapshot.getValue(String::class.java) ?: ""
                loadCoinValues()
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to load user country")
                swipeRefresh.isRefreshing = false
            }
        })
    }

    /**
     * The USD read is nested inside the INR read, so both coin values are set before the chain
     * continues. A missing "value" reads as 0.0, and a missing "previousValue" equals the current
     * value, which gives a rate of 0.
     */
    private fun loadCoinValues() {
        coinMarketRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                currentCoinValue = snapshot.child("value").getValue(Double::class.java) ?: 0.0
                previousCoinValue = snapshot.child("previousValue").getValue(Double::class.java) ?: currentCoinValue
                coinMarketRefUSD.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        currentCoinValueUSD = snapshot.child("value").getValue(Double::class.java) ?: 0.0
                        previousCoinValueUSD = snapshot.child("previousValue").getValue(Double::class.java) ?: currentCoinValueUSD
                        updateUIAfterReturnCalculation()
                    }

                    override fun onCancelled(error: DatabaseError) {
                        showToast("Failed to load USD coin values")
                        swipeRefresh.isRefreshing = false
                    }
                })
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to load INR coin values")
                swipeRefresh.isRefreshing = false
            }
        })
    }

    /**
     * Draws the counts from the fields as they are (possibly the values restored from preferences)
     * together with the investment cards, then continues the chain with the store read.
     */
    fun updateUIAfterReturnCalculation() {
        tvTotalTasks.text = formatCount(currentCompletedCampaigns)
        tvCompletedTasks.text = formatCount(currentVisits)
        tvPendingTasks.text = formatCount(currentLikes)
        updateInvestmentUI()
        loadStoreData()
    }

    /**
     * Unlike the live listeners, this read replaces likes and visits directly without moving the
     * old values into previous. Missing nodes read as zero.
     */
    private fun loadStoreData() {
        storeRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                currentLikes = snapshot.child("likes").getValue(Long::class.java) ?: 0L
                currentVisits = snapshot.child("visits").getValue(Long::class.java) ?: 0L
                // A missing "active" node reads as inactive.
                val active = snapshot.child("active").getValue(Boolean::class.java) ?: false

                tvCompletedTasks.text = formatCount(currentVisits)
                tvPendingTasks.text = formatCount(currentLikes)
                // The switch is set inside the guard so that the read value is not written back as
                // a user toggle; the status texts are updated to match.
                isSwitchProgrammaticallyChanged = true
                activeSwitch.isChecked = active
                updateStoreStatusUI(active)
                isSwitchProgrammaticallyChanged = false

                loadAdditionalData()
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to load store data")
                swipeRefresh.isRefreshing = false
            }
        })
    }

    /**
     * The offer count is the number of child nodes under offers/<userId>. An empty or missing node
     * gives 0 and the chain still continues.
     */
    private fun loadAdditionalData() {
        database.child("offers").child(userId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                currentOffers = snapshot.childrenCount
                totalOffer.text = formatCount(currentOffers)
                loadCampaignsData()
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to load offers")
                swipeRefresh.isRefreshing = false
            }
        })
    }

    /**
     * Counts the child nodes under brandCampaigns/<userId> the same way, then continues with the
     * team count.
     */
    private fun loadCampaignsData() {
        database.child("brandCampaigns").child(userId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                currentCampaigns = snapshot.childrenCount
                totalCampaign.text = formatCount(currentCampaigns)
                loadTeamData()
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to load campaigns")
                swipeRefresh.isRefreshing = false
            }
        })
    }

    /**
     * The team size is the number of child nodes under signup/<userId>/referrals.
     */
    private fun loadTeamData() {
        database.child("signup").child(userId).child("referrals").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                currentTeam = snapshot.childrenCount
                totalTeam.text = formatCount(currentTeam)
                loadRankData()
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to load team")
                swipeRefresh.isRefreshing = false
            }
        })
    }

    /**
     * Reads every user under users, ordered by dollarBalance, then sorts the list again in memory
     * from highest to lowest. The rank is the 1-based position of this user. With balances A 50, B
     * 80 and this user 60, the order is B, user, A, so the rank is 2. If the user is not in the
     * list, indexOfFirst gives -1, the rank is 0 and "--" is shown.
     */
    private fun loadRankData() {
        database.child("users").orderByChild("dollarBalance").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val allUsers = mutableListOf<Pair<String, Long>>()
                snapshot.children.forEach { userSnapshot ->
                    val userId = userSnapshot.key ?: return@forEach
                    // A user without a dollarBalance is ranked as if it were 0.
                    val dollarBalance = userSnapshot.child("dollarBalance").getValue(Long::class.java) ?: 0L
                    allUsers.add(Pair(userId, dollarBalance))
                }
                val sortedUsers = allUsers.sortedByDescending { it.second }
                // The qualified name is needed because the loop above declared a local userId that
                // hides the field.
                val userIndex = sortedUsers.indexOfFirst { it.first == this@TaskFragment.userId }
                val calculatedRank = userIndex + 1L

                // The rank pair is shifted and saved only when the rank has changed, so "previous"
                // stays at the rank held before the last change and the last movement keeps
                // showing.
                if (calculatedRank != currentRank) {
                    previousRank = currentRank
                    currentRank = calculatedRank
                    sharedPref?.let { pref ->
                        pref.edit().apply {
                            putLong("previousRank", previousRank)
                            putLong("currentRank", currentRank)
                            apply()
                        }
                    }
                }

                // The end of the chain: full redraw, offers flags, live listeners (attached once
                // per view) and finally the spinner stops.
                updateRankUI()
                updateAllUIElements()
                loadOffers()
                setupRealTimeListeners()
                swipeRefresh.isRefreshing = false
            }

            // A failed rank read blanks the rank display and stops the spinner. The other figures
            // drawn earlier in the chain stay on screen.
            override fun onCancelled(error: DatabaseError) {
                userRank.text = "--"
                rankChange.text = ""
                swipeRefresh.isRefreshing = false
            }
        })
    }

    /**
     * Each pass card is visible only when its flag under users/<userId>/campaigns is true; a
     * missing flag hides the card.
     */
    private fun loadOffers() {
        userRef.child("campaigns").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val offer10 = snapshot.child("offer10").getValue(Boolean::class.java) ?: false
                val offer35 = snapshot.child("offer35").getValue(Boolean::class.java) ?: false
                val offer50 = snapshot.child("offer50").getValue(Boolean::class.java) ?: false
                val offer150 = snapshot.child("offer150").getValue(Boolean::class.java) ?: false

                cardPass10.visibility = if (offer10) View.VISIBLE else View.GONE
                cardPass35.visibility = if (offer35) View.VISIBLE else View.GONE
                cardPass50.visibility = if (offer50) View.VISIBLE else View.GONE
                cardPass150.visibility = if (offer150) View.VISIBLE else View.GONE
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to load offers")
            }
        })
    }

    /**
     * Shows "#<rank>" for ranks above zero and "--" otherwise, then draws the movement the same
     * way as in updatePercentageChanges.
     */
    private fun updateRankUI() {
        userRank.text = if (currentRank > 0) "#$currentRank" else "--"
        if (previousRank > 0 && currentRank > 0) {
            val rankImprovement = previousRank - currentRank
            if (rankImprovement > 0) {
                rankChange.text = "+$rankImprovement Up"
                rankChange.setTextColor(Color.parseColor("#4CAF50"))
            } else if (rankImprovement < 0) {
                rankChange.text = "${-rankImprovement} Down"
                rankChange.setTextColor(Color.parseColor("#F44336"))
            } else {
                rankChange.text = ""
            }
        } else {
            rankChange.text = ""
        }
    }

    /**
     * Set by setupRealTimeListeners and cleared in onDestroyView, so each view gets one set of
     * live listeners.
     */
    private var realTimeListenersAdded = false

    /**
     * Every reference/listener pair attached through addLiveListener, kept so that onDestroyView
     * can remove each one.
     */
    private val liveListeners = mutableListOf<Pair<DatabaseReference, ValueEventListener>>()

    /**
     * Registers the listener and records the pair in one step. A listener attached with plain
     * addValueEventListener would not be recorded and so would not be removed in onDestroyView.
     */
    private fun DatabaseReference.addLiveListener(listener: ValueEventListener) {
        addValueEventListener(listener)
        liveListeners.add(this to listener)
    }

    // The live listeners are added once per view; a refresh or restore keeps those already attached.
    private fun setupRealTimeListeners() {
        if (realTimeListenersAdded) return
        realTimeListenersAdded = true
        // Firebase calls a value listener once with the present data when it is attached and again
        // on each change. Right after the chain has read the same value, the equality check
        // usually returns early. On a change, for example 50 coins, a new value of 12 and a
        // previousValue of 10, the totals become 600.0 and 500.0.
        coinMarketRef.addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val newValue = snapshot.child("value").getValue(Double::class.java) ?: 0.0
                val newPreviousValue = snapshot.child("previousValue").getValue(Double::class.java) ?: newValue
                // Exact Double comparison: only an identical value is skipped.
                if (newValue == currentCoinValue) return
                previousCoinValue = currentCoinValue
                previousTotalInvestment = currentTotalInvestment
                previousTotalReturn = currentTotalReturn
                currentCoinValue = newValue
                currentTotalInvestment = currentCoins * currentCoinValue
                currentTotalReturn = currentCoins * newPreviousValue
                updateInvestmentUI()
                sharedPref?.let { saveCurrentValues() }
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for INR coin value updates")
            }
        })

        // Dollar version of the coin listener: it shifts the USD coin value and totals, then
        // recomputes them from the coin count. A missing previousValue falls back to the new
        // value.
        coinMarketRefUSD.addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val newValue = snapshot.child("value").getValue(Double::class.java) ?: 0.0
                val newPreviousValue = snapshot.child("previousValue").getValue(Double::class.java) ?: newValue
                if (newValue == currentCoinValueUSD) return
                previousCoinValueUSD = currentCoinValueUSD
                previousTotalInvestmentUSD = currentTotalInvestmentUSD
                previousTotalReturnUSD = currentTotalReturnUSD
                currentCoinValueUSD = newValue
                currentTotalInvestmentUSD = currentCoins * currentCoinValueUSD
                currentTotalReturnUSD = currentCoins * newPreviousValue
                updateInvestmentUI()
                sharedPref?.let { saveCurrentValues() }
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for USD coin value updates")
            }
        })

        // A change in coin count recomputes all four totals. The investment totals use the current
        // coin values and the return totals use the previous ones. For example, going from 20 to
        // 30 coins with a value of 12 and a previous value of 10 gives 360.0 and 300.0.
        userRef.child("coins").addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val newCoins = snapshot.getValue(Long::class.java) ?: 0L
                if (newCoins == currentCoins) return
                previousCoins = currentCoins
                previousTotalInvestment = currentTotalInvestment
                previousTotalReturn = currentTotalReturn
                previousTotalInvestmentUSD = currentTotalInvestmentUSD
                previousTotalReturnUSD = currentTotalReturnUSD
                currentCoins = newCoins
                currentTotalInvestment = currentCoins * currentCoinValue
                currentTotalReturn = currentCoins * previousCoinValue
                currentTotalInvestmentUSD = currentCoins * currentCoinValueUSD
                currentTotalReturnUSD = currentCoins * previousCoinValueUSD
                updateInvestmentUI()
                sharedPref?.let { saveCurrentValues() }
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for coins updates")
            }
        })

        // The work is wrapped in try/catch, so an error shows a toast instead of ending the
        // callback with an exception. Passing -1 for profile health leaves that indicator
        // unchanged.
        storeRef.child("likes").addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                try {
                    val newLikes = snapshot.getValue(Long::class.java) ?: 0L
                    if (newLikes == currentLikes) return
                    previousLikes = currentLikes
                    currentLikes = newLikes
                    tvPendingTasks.text = formatCount(currentLikes)
                    // previousLikes now holds the old value, so a change from zero likes clears
                    // the text instead of showing a percentage.
                    if (previousLikes > 0) {
                        val percentage = calculatePercentageChange(previousLikes, currentLikes)
                        updatePercentageTextView(likesChange, percentage)
                    } else {
                        likesChange.text = ""
                    }
                    val storeHealth = calculateStoreHealth(currentVisits, currentLikes)
                    setHealthIndicators(storeHealth, -1)
                    sharedPref?.let { saveCurrentValues() }
                } catch (e: Exception) {
                    showToast("Error updating likes")
                }
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for likes updates")
            }
        })

        // Same flow as the likes listener, for the visits count and its change text. Store health
        // is recomputed with the current likes.
        storeRef.child("visits").addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                try {
                    val newVisits = snapshot.getValue(Long::class.java) ?: 0L
                    if (newVisits == currentVisits) return
                    previousVisits = currentVisits
                    currentVisits = newVisits
                    tvCompletedTasks.text = formatCount(currentVisits)
                    if (previousVisits > 0) {
                        val percentage = calculatePercentageChange(previousVisits, currentVisits)
                        updatePercentageTextView(visitsChange, percentage)
                    } else {
                        visitsChange.text = ""
                    }
                    val storeHealth = calculateStoreHealth(currentVisits, currentLikes)
                    setHealthIndicators(storeHealth, -1)
                    sharedPref?.let { saveCurrentValues() }
                } catch (e: Exception) {
                    showToast("Error updating visits")
                }
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for visits updates")
            }
        })

        // Mirrors the remote active flag into the switch inside the guard. This also runs after
        // the switch listener's own successful write, which redraws the same state.
        storeRef.child("active").addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val isActive = snapshot.getValue(Boolean::class.java) ?: false
                isSwitchProgrammaticallyChanged = true
                activeSwitch.isChecked = isActive
                updateStoreStatusUI(isActive)
                isSwitchProgrammaticallyChanged = false
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for store status updates")
            }
        })

        // A change in completed campaigns updates the count, its change text and only the profile
        // health indicator.
        userRef.child("completedCampaigns").addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                try {
                    val newCompletedCampaigns = snapshot.getValue(Long::class.java) ?: 0L
                    if (newCompletedCampaigns == currentCompletedCampaigns) return
                    previousCompletedCampaigns = currentCompletedCampaigns
                    currentCompletedCampaigns = newCompletedCampaigns
                    tvTotalTasks.text = formatCount(currentCompletedCampaigns)
                    if (previousCompletedCampaigns > 0) {
                        val percentage = calculatePercentageChange(previousCompletedCampaigns, currentCompletedCampaigns)
                        updatePercentageTextView(campaignChange, percentage)
                    } else {
                        campaignChange.text = ""
                    }
                    val profileHealth = calculateProfileHealth(currentEarning, currentDollarBalance, currentCompletedCampaigns)
                    setHealthIndicators(-1, profileHealth)
                    sharedPref?.let { saveCurrentValues() }
                } catch (e: Exception) {
                    showToast("Error updating completed campaigns")
                }
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for completed campaigns updates")
            }
        })

        // The rupee investment text is updated only for India users. The change percentage and the
        // saved pair are updated for every user.
        userRef.child("investment").addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val newInvestment = snapshot.getValue(Long::class.java) ?: 0L
                if (newInvestment == currentInvestment) return
                previousInvestment = currentInvestment
                currentInvestment = newInvestment
                val isIndiaUser = userCountry.equals("india", ignoreCase = true)
                if (isIndiaUser) {
                    tvApprovedRejected.text = formatCurrency(currentInvestment.toDouble(), "₹")
                }
                if (previousInvestment > 0) {
                    val percentage = calculatePercentageChange(previousInvestment, currentInvestment)
                    updatePercentageTextView(investmentChange, percentage)
                } else {
                    investmentChange.text = ""
                }
                sharedPref?.let { saveCurrentValues() }
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for INR investment updates")
            }
        })

        // Tracks the investment2 node as the dollar investment. Its text is updated whatever the
        // user's country.
        userRef.child("investment2").addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val newInvestmentUSD = snapshot.getValue(Long::class.java) ?: 0L
                if (newInvestmentUSD == currentInvestmentUSD) return
                previousInvestmentUSD = currentInvestmentUSD
                currentInvestmentUSD = newInvestmentUSD
                tvApprovedRejectedUSD.text = formatCurrency(currentInvestmentUSD.toDouble(), "$")
                if (previousInvestmentUSD > 0) {
                    val percentage = calculatePercentageChange(previousInvestmentUSD, currentInvestmentUSD)
                    updatePercentageTextView(investmentChangeUSD, percentage)
                } else {
                    investmentChangeUSD.text = ""
                }
                sharedPref?.let { saveCurrentValues() }
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for USD investment updates")
            }
        })

        // A change in earning affects profile health through the earning score, and redraws the
        // investment cards.
        userRef.child("earning").addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val newEarning = snapshot.getValue(Long::class.java) ?: 0L
                if (newEarning == currentEarning) return
                previousEarning = currentEarning
                currentEarning = newEarning
                // The INR totals keep coins as the multiplier, as in the coins listener.
                currentTotalInvestment = currentCoins * currentCoinValue
                currentTotalReturn = currentCoins * previousCoinValue
                val profileHealth = calculateProfileHealth(currentEarning, currentDollarBalance, currentCompletedCampaigns)
                setHealthIndicators(-1, profileHealth)
                updateInvestmentUI()
                sharedPref?.let { saveCurrentValues() }
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for earning updates")
            }
        })

        // A change in dollar balance affects profile health through the dollar score, and redraws
        // the investment cards. The rank shown is not recomputed here; only the load chain
        // computes it.
        userRef.child("dollarBalance").addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val newDollarBalance = snapshot.getValue(Long::class.java) ?: 0L
                if (newDollarBalance == currentDollarBalance) return
                previousDollarBalance = currentDollarBalance
                currentDollarBalance = newDollarBalance
                // The USD totals keep coins as the multiplier, as in the coins listener.
                currentTotalInvestmentUSD = currentCoins * currentCoinValueUSD
                currentTotalReturnUSD = currentCoins * previousCoinValueUSD
                val profileHealth = calculateProfileHealth(currentEarning, currentDollarBalance, currentCompletedCampaigns)
                setHealthIndicators(-1, profileHealth)
                updateInvestmentUI()
                sharedPref?.let { saveCurrentValues() }
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for dollar balance updates")
            }
        })

        coinMarketRef.addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val newValue = snapshot.child("value").getValue(Double::class.java) ?: 0.0
                val newPreviousValue = snapshot.child("previousValue").getValue(Double::class.java) ?: newValue
                if (newValue == currentCoinValue) return
                previousCoinValue = currentCoinValue
                previousTotalInvestment = currentTotalInvestment
                previousTotalReturn = currentTotalReturn
                currentCoinValue = newValue
                currentTotalInvestment = currentCoins * currentCoinValue
                currentTotalReturn = currentCoins * newPreviousValue
                updateInvestmentUI()
                sharedPref?.let { saveCurrentValues() }
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for INR coin value updates")
            }
        })

        coinMarketRefUSD.addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val newValue = snapshot.child("value").getValue(Double::class.java) ?: 0.0
                val newPreviousValue = snapshot.child("previousValue").getValue(Double::class.java) ?: newValue
                if (newValue == currentCoinValueUSD) return
                previousCoinValueUSD = currentCoinValueUSD
                previousTotalInvestmentUSD = currentTotalInvestmentUSD
                previousTotalReturnUSD = currentTotalReturnUSD
                currentCoinValueUSD = newValue
                currentTotalInvestmentUSD = currentCoins * currentCoinValueUSD
                currentTotalReturnUSD = currentCoins * newPreviousValue
                updateInvestmentUI()
                sharedPref?.let { saveCurrentValues() }
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for USD coin value updates")
            }
        })

        // Live version of loadOffers, so the pass cards follow changes to the campaigns flags
        // while the view exists.
        userRef.child("campaigns").addLiveListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val offer10 = snapshot.child("offer10").getValue(Boolean::class.java) ?: false
                val offer35 = snapshot.child("offer35").getValue(Boolean::class.java) ?: false
                val offer50 = snapshot.child("offer50").getValue(Boolean::class.java) ?: false
                val offer150 = snapshot.child("offer150").getValue(Boolean::class.java) ?: false

                cardPass10.visibility = if (offer10) View.VISIBLE else View.GONE
                cardPass35.visibility = if (offer35) View.VISIBLE else View.GONE
                cardPass50.visibility = if (offer50) View.VISIBLE else View.GONE
                cardPass150.visibility = if (offer150) View.VISIBLE else View.GONE
            }

            override fun onCancelled(error: DatabaseError) {
                showToast("Failed to listen for offers updates")
            }
        })
    }

    /**
     * Visits and likes are each capped at 1000 and each worth up to 50 points. Each part is
     * truncated before the two are added. Example: 400 visits gives 20, and 1500 likes is capped
     * to 1000 and gives 50, for a total of 70. Negative inputs produce negative parts, which the
     * clamp raises to 0.
     */
    private fun calculateStoreHealth(visits: Long, likes: Long): Int {
        return try {
            val maxVisits = 1000L
            val maxLikes = 1000L
            val normalizedVisits = (visits.coerceAtMost(maxVisits) / maxVisits.toFloat()) * 50
            val normalizedLikes = (likes.coerceAtMost(maxLikes) / maxLikes.toFloat()) * 50
            (normalizedVisits.toInt() + normalizedLikes.toInt()).coerceIn(0, 100)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The weights are 20 for earning (capped at 100000), 5 for dollar balance (capped at 1000) and
     * 75 for completed campaigns (capped at 50). Example: earning 50000 gives 10, a balance of 200
     * gives 1, and 30 campaigns give 45, for a total of 56.
     */
    private fun calculateProfileHealth(earning: Long, dollarBalance: Long, completedCampaigns: Long): Int {
        return try {
            val maxEarning = 100000L
            val maxDollarBalance = 1000L
            val maxCampaigns = 50L
            val earningScore = (earning.coerceAtMost(maxEarning) / maxEarning.toFloat()) * 20
            val dollarScore = (dollarBalance.coerceAtMost(maxDollarBalance) / maxDollarBalance.toFloat()) * 5
            val campaignScore = (completedCampaigns.coerceAtMost(maxCampaigns) / maxCampaigns.toFloat()) * 75
            (earningScore.toInt() + dollarScore.toInt() + campaignScore.toInt()).coerceIn(0, 100)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * A negative argument leaves that indicator untouched, which is how single-metric listeners
     * pass -1 for the score they did not change. Scores of 80 and above, 60 and above, and 40 and
     * above pick the first three bands; anything lower is "Needs Work". For example, 70 shows "70%
     * (Very Good)".
     */
    private fun setHealthIndicators(storeHealth: Int, profileHealth: Int) {
        if (storeHealth >= 0) {
            storeHealthProgress.progress = storeHealth
            val storeColor = when {
                storeHealth >= 80 -> Color.parseColor("#4CAF50")
                storeHealth >= 60 -> Color.parseColor("#FFC107")
                storeHealth >= 40 -> Color.parseColor("#00BFFF")
                else -> Color.parseColor("#F44336")
            }
            storeHealthProgress.progressTintList = ColorStateList.valueOf(storeColor)
            val status = when {
                storeHealth >= 80 -> "Excellent"
                storeHealth >= 60 -> "Very Good"
                storeHealth >= 40 -> "Good"
                else -> "Needs Work"
            }
            storeHealthText.text = "$storeHealth% ($status)"
            storeHealthText.setTextColor(storeColor)
        }
        if (profileHealth >= 0) {
            profileHealthProgress.progress = profileHealth
            val profileColor = when {
                profileHealth >= 80 -> Color.parseColor("#4CAF50")
                profileHealth >= 60 -> Color.parseColor("#FFC107")
                profileHealth >= 40 -> Color.parseColor("#00BFFF")
                else -> Color.parseColor("#F44336")
            }
            profileHealthProgress.progressTintList = ColorStateList.valueOf(profileColor)
            val status = when {
                profileHealth >= 80 -> "Excellent"
                profileHealth >= 60 -> "Very Good"
                profileHealth >= 40 -> "Good"
                else -> "Needs Work"
            }
            profileHealthText.text = "$profileHealth% ($status)"
            profileHealthText.setTextColor(profileColor)
        }
    }

    fun showToast(message: String) {
        // Listener callbacks can arrive after the fragment is detached; the toast is skipped then.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
