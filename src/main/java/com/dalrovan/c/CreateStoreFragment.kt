/*
 * Runs the screen where the signed-in user creates or edits their own store record, kept under
 * Stores/<uid> in Firebase Realtime Database. When the view is created it binds views, spinners,
 * the image picker and listeners, restores a local draft of banner URIs, video links and logo, and
 * then checks whether a store already exists; if one does, isUpdateMode is set and the fields are
 * filled from the stored snapshot. Picked images and video links live in bannerUriList, videoList
 * and logoUri, and each local change is written back through DraftStorageHelper.saveDraft. Saving
 * validates the form, shows the loader, uploads local images with a Firebase ID token to the
 * backend whose base URL comes from Remote Config, then either hands the new record to
 * StoreSaveListener or applies an updateChildren to the existing one. isUpdateMode selects the
 * create or update path and also decides whether the active switch writes to the database at once.
 */
package com.dalrovan.c

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * State here is read and changed by many asynchronous Firebase and network callbacks, so several
 * of them first check context or isAdded, because they can arrive after the view or the fragment
 * is gone.
 */
class CreateStoreFragment : Fragment() {


    private lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    private lateinit var videoRecyclerView: RecyclerView
    private lateinit var bannerViewPager: ViewPager2
    private lateinit var bannerCounterText: TextView
    private lateinit var logoImageView: ImageView
    private lateinit var storeNameEditText: EditText
    private lateinit var descriptionEditText: EditText
    private lateinit var priceEditText: EditText
    private lateinit var dollarPriceEditText: EditText
    private lateinit var priceTypeSpinner: Spinner
    private lateinit var dollarSpinner: Spinner
    private lateinit var locationEditText: EditText
    private lateinit var uploadBannerButton: Button
    private lateinit var uploadVideoButton: Button
    private lateinit var workingHoursEditText: EditText
    internal lateinit var activeSwitch: Switch
    private lateinit var createStoreButton: Button
    private lateinit var playerView: PlayerView
    private lateinit var menuAction: ImageView
    private lateinit var redHeart: ImageView
    private lateinit var likeCountText: TextView
    private lateinit var uploadProgressBar: ProgressBar
    private lateinit var uploadProgressText: TextView
    /**
     * Set only by checkForExistingStore when a stored record exists, and briefly cleared by
     * populateStoreData while it sets the switch.
     */
    internal var isUpdateMode = false
    private lateinit var bannerAdapter: BannerAdapterForStorePreview
    private var storeId: String? = null
    private lateinit var rupeePriceLayout: LinearLayout
    private lateinit var dollarPriceLayout: LinearLayout




    /**
     * At most one loader is kept; showLoaderDialog dismisses the previous one before building
     * another, and hideLoaderDialog clears the reference.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * Set by the click listener just before the picker opens and read when its result returns; the
     * initial 0 matches neither type and leads to the "Unknown image type" toast.
     */
    private var currentImagePickType = 0
    internal val bannerUriList = mutableListOf<Uri>()
    /**
     * The same list object is handed to VideoAdapter, so every change here is followed by a notify
     * call on the adapter.
     */
    private val videoList = mutableListOf<String>()
    internal var logoUri: Uri? = null
    private val uriList = mutableListOf<Uri>()
    private val urlList = mutableListOf<String>()
    private val videoPathList = mutableListOf<String>()
    /**
     * Assigned only when a user is signed in, by loadUserCountry or checkForExistingStore; the
     * methods that read it, such as updateActiveStatus, updateStore and performStoreUpdate, rely
     * on one of those having run.
     */
    private lateinit var userId: String
    /**
     * Compared against the full word "India" in updatePriceVisibility, so this default code leaves
     * the rupee layout hidden.
     */
    private var userCountry = "IN"

    companion object {
        /**
         * The picker result handler refuses to add a banner once the list already holds this many,
         * so the 51st pick only shows a toast.
         */
        private const val MAX_BANNERS = 50
        private const val IMAGE_TYPE_BANNER = 1
        private const val IMAGE_TYPE_LOGO = 2
    }

    private lateinit var videoAdapter: VideoAdapter
    /**
     * Kept as a field so onDestroyView can unregister the same instance.
     */
    private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback

    /**
     * Inflates the layout only; all binding happens in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.create_store, container, false)
    }

    /**
     * Order matters: views are bound before any lateinit field is used, the video adapter is
     * created before loadDraftData notifies it, and the spinner adapters exist before
     * populateStoreData looks up stored price types in them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews(view)

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Example: with three pages, selecting position 0 shows "1/3"; with no adapter the
                // total falls back to 0.
                bannerCounterText.text = "${position + 1}/${bannerViewPager.adapter?.itemCount ?: 0}"
            }
        }
        bannerViewPager.registerOnPageChangeCallback(pageChangeCallback)

        setupRecyclerView()
        setupSpinners()
        setupImagePicker()
        setupClickListeners()
        // loadUserCountry and checkForExistingStore each read the uid on their own and assign
        // userId; only loadDraftData completes synchronously.
        loadUserCountry()
        loadDraftData()
        checkForExistingStore()
    }

    private fun initializeViews(view: View) {
        videoRecyclerView = view.findViewById(R.id.videoRecyclerView)
        bannerViewPager = view.findViewById(R.id.bannerViewPager)
        bannerCounterText = view.findViewById(R.id.bannerIndicatorText)
        logoImageView = view.findViewById(R.id.logoImageView)
        storeNameEditText = view.findViewById(R.id.storeNameEditText)
        descriptionEditText = view.findViewById(R.id.descriptionEditText)
        priceEditText = view.findViewById(R.id.priceEditText)
        dollarPriceEditText = view.findViewById(R.id.dollarPriceEditText)
        priceTypeSpinner = view.findViewById(R.id.priceTypeSpinner)
        dollarSpinner = view.findViewById(R.id.dollarPriceTypeSpinner)
        locationEditText = view.findViewById(R.id.locationEditText)
        uploadBannerButton = view.findViewById(R.id.uploadGalleryImagesButton)
        uploadVideoButton = view.findViewById(R.id.uploadVideoButton)
        workingHoursEditText = view.findViewById(R.id.workingHoursEditText)
        activeSwitch = view.findViewById(R.id.activeSwitch)
        createStoreButton = view.findViewById(R.id.createStoreButton)
        uploadProgressBar = view.findViewById(R.id.uploadProgressBar)
        uploadProgressText = view.findViewById(R.id.uploadProgressText)
        playerView = view.findViewById(R.id.playerView)
        menuAction = view.findViewById(R.id.action_icon)
        redHeart = view.findViewById(R.id.RedHeart)
        likeCountText = view.findViewById(R.id.likeCountText)
        rupeePriceLayout = view.findViewById(R.id.rupeePriceLayout)
        dollarPriceLayout = view.findViewById(R.id.dollarPriceLayout)
    }

    /**
     * Deleting a row goes to deleteVideoLink and tapping one goes to handleVideoClick; both
     * receive values taken from videoList.
     */
    private fun setupRecyclerView() {
        videoAdapter = VideoAdapter(
            requireContext(),
            videoList,
            allowDelete = true,
            onDeleteClick = { position -> deleteVideoLink(position) },
            onVideoClick = { videoUrl -> handleVideoClick(videoUrl) }
        )
        videoRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        videoRecyclerView.adapter = videoAdapter

        // Converts 8 dp to pixels for the current screen, e.g. 16 px at a density of 2.0.
        val spacingInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
        ).toInt()
        videoRecyclerView.addItemDecoration(VideoSpacingDecoration(spacingInPx))
    }

    /**
     * The option texts are also the values saved as priceType and dollarPriceType and matched
     * again in populateStoreData, so rewording an option stops stored stores from finding their
     * selection.
     */
    private fun setupSpinners() {
        val rupeePriceOptions = listOf("Fixed Price", "Variable Price", "Price/Hour", "Price/Day")
        val rupeeAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, rupeePriceOptions)
        rupeeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        priceTypeSpinner.adapter = rupeeAdapter

        priceTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The hint follows the selected option, e.g. "Price/Hour" shows "e.g. ₹200/hour";
                // the dollar spinner below does the same for its own field.
                priceEditText.hint = when (rupeePriceOptions[position]) {
                    "Fixed Price" -> "e.g. ₹500"
                    "Variable Price" -> "e.g. ₹100 - ₹500"
                    "Price/Hour" -> "e.g. ₹200/hour"
                    "Price/Day" -> "e.g. ₹1000/Day"
                    else -> ""
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        val dollarPriceOptions = listOf("Fixed Price", "Variable Price", "Price/Hour", "Price/Day")
        val dollarAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, dollarPriceOptions)
        dollarAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        dollarSpinner.adapter = dollarAdapter

        dollarSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                dollarPriceEditText.hint = when (dollarPriceOptions[position]) {
                    "Fixed Price" -> "e.g. $10"
                    "Variable Price" -> "e.g. $5 - $20"
                    "Price/Hour" -> "e.g. $15/hour"
                    "Price/Day" -> "e.g. $50/Day"
                    else -> ""
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    /**
     * Reads users/<uid>/country once; a missing value or a failed read both fall back to "IN"
     * before the layouts are updated.
     */
    private fun loadUserCountry() {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        userId = uid
        val db = FirebaseDatabase.getInstance().getReference("users")
        db.child(userId).child("country").get().addOnSuccessListener { snapshot ->
            userCountry = snapshot.getValue(String::class.java) ?: "IN"
            updatePriceVisibility()
        }.addOnFailureListener {
            userCountry = "IN"
            updatePriceVisibility()
        }
    }

    private fun updatePriceVisibility() {
        // Only the word "India" in any letter case shows the rupee layout; "IN", any other country
        // or a failed read leaves only the dollar layout visible. The dollar layout is visible in
        // both branches.
        if (userCountry.equals("India", ignoreCase = true)) {
            rupeePriceLayout.visibility = View.VISIBLE
            dollarPriceLayout.visibility = View.VISIBLE
        } else {
            rupeePriceLayout.visibility = View.GONE
            dollarPriceLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Registers one launcher whose result is routed by currentImagePickType to either the banner
     * list or the logo.
     */
    private fun setupImagePicker() {
        imagePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled pick or a result without a URI ends the handler without changes.
                val imageUri = result.data?.data ?: return@registerForActivityResult

                // A persistable grant keeps the URI readable after a restart, when it is reloaded
                // from the draft; if the picker offered none, the SecurityException is only
                // printed and the URI is still used in this session.
                try {
                    requireContext().contentResolver.takePersistableUriPermission(
                        imageUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }

                when (currentImagePickType) {
                    IMAGE_TYPE_BANNER -> {
                        // With 49 banners one more is accepted; with 50 the pick is refused with a
                        // toast.
                        if (bannerUriList.size < MAX_BANNERS) {
                            bannerUriList.add(imageUri)
                            // The pager is rebuilt before the draft is saved, so the newly picked
                            // banner shows up at once.
                            setupViewerAdapter()
                            DraftStorageHelper.saveDraft(requireContext(), bannerUriList, videoList, logoUri)
                        } else {
                            Toast.makeText(requireContext(), "Max $MAX_BANNERS banners allowed", Toast.LENGTH_SHORT).show()
                        }
                    }
                    IMAGE_TYPE_LOGO -> {
                        // The logo is replaced, not appended; the draft is saved after the preview
                        // starts loading.
                        logoUri = imageUri
                        Glide.with(this)
                            .load(imageUri)
                            .placeholder(R.drawable.image_not)
                            .error(R.drawable.image_not)
                            .centerCrop()
                            .into(logoImageView)
                        DraftStorageHelper.saveDraft(requireContext(), bannerUriList, videoList, logoUri)
                    }
                    else -> {
                        Toast.makeText(requireContext(), "Unknown image type", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun setupClickListeners() {
        menuAction.setOnClickListener { showMoreOptionsPopup(menuAction) }

        uploadBannerButton.setOnClickListener {
            // The type must be set before launching, because the result handler reads it only when
            // the picker returns.
            currentImagePickType = IMAGE_TYPE_BANNER
            pickImageFromGallery()
        }
        logoImageView.setOnClickListener {
            currentImagePickType = IMAGE_TYPE_LOGO
            pickImageFromGallery()
        }
        uploadVideoButton.setOnClickListener { showAddVideoLinkDialog() }
        createStoreButton.setOnClickListener { validateAndSaveStore() }

        // In create mode the switch only changes the value read at save time; in update mode each
        // toggle is written at once.
        activeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isUpdateMode) {
                updateActiveStatus(isChecked)
            }
        }
    }

    /**
     * Writes Stores/<userId>/active directly, outside the save flow. The context is captured at
     * call time and the toasts wait until the view's lifecycle is resumed.
     */
    private fun updateActiveStatus(isActive: Boolean) {
        val context = this.context ?: return
        val database = FirebaseDatabase.getInstance().getReference("Stores")
        database.child(userId).child("active").setValue(isActive)
            .addOnSuccessListener {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    Toast.makeText(
                        context,
                        if (isActive) "Profile is now active" else "Profile is now inactive",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .addOnFailureListener { e ->
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    Toast.makeText(context, "Failed to update status: ${e.message}", Toast.LENGTH_LONG).show()
                    // Flipping the switch back fires the listener again while isUpdateMode is
                    // true, which writes the previous value.
                    activeSwitch.isChecked = !isActive
                }
            }
    }

    /**
     * Replaces the in-memory banners and videos with the saved draft and shows the saved logo or
     * the placeholder. setupViewerAdapter creates the banner adapter on its first call, and
     * videoAdapter must already exist from setupRecyclerView.
     */
    private fun loadDraftData() {
        val (banners, videos, logo) = DraftStorageHelper.loadDraft(requireContext())
        bannerUriList.clear()
        bannerUriList.addAll(banners)
        videoList.clear()
        videoList.addAll(videos)

        if (logo != null) {
            logoUri = logo
            Glide.with(this).load(logo).placeholder(R.drawable.image_not).into(logoImageView)
        } else {
            Glide.with(this).load(R.drawable.image_not).into(logoImageView)
        }

        setupViewerAdapter()
        videoAdapter.notifyDataSetChanged()
    }

    /**
     * The store key is the user's own uid, so at most one store per user is looked up, with a
     * single read.
     */
    private fun checkForExistingStore() {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        userId = uid
        storeId = userId
        val database = FirebaseDatabase.getInstance().getReference("Stores")
        database.child(userId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The read can finish after the fragment has been detached, when the view fields
                // must not be touched.
                if (!isAdded) return
                // A missing node keeps create mode and leaves the draft contents in place.
                if (snapshot.exists()) {
                    isUpdateMode = true
                    populateStoreData(snapshot)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(context ?: return, "Failed to check store", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Missing text fields become empty strings and missing likes show 0; spinners, switch, logo,
     * banners and videos are then set from the same snapshot.
     */
    internal fun populateStoreData(snapshot: DataSnapshot) {
        storeNameEditText.setText(snapshot.child("storeName").getValue(String::class.java) ?: "")
        descriptionEditText.setText(snapshot.child("description").getValue(String::class.java) ?: "")
        priceEditText.setText(snapshot.child("price").getValue(String::class.java) ?: "")
        dollarPriceEditText.setText(snapshot.child("dollarPrice").getValue(String::class.java) ?: "")
        locationEditText.setText(snapshot.child("location").getValue(String::class.java) ?: "")
        workingHoursEditText.setText(snapshot.child("workingHours").getValue(String::class.java) ?: "")
        val likes = snapshot.child("likes").getValue(Int::class.java) ?: 0
        likeCountText.text = likes.toString()

        val currentPriceType = snapshot.child("priceType").getValue(String::class.java) ?: ""
        val rupeeAdapter = priceTypeSpinner.adapter
        val rupeeSize = rupeeAdapter.count
        // Selects the spinner row whose text equals the stored type; a stored type that matches no
        // option leaves the current selection as it is.
        for (i in 0 until rupeeSize) {
            if (rupeeAdapter.getItem(i).toString() == currentPriceType) {
                priceTypeSpinner.setSelection(i)
                break
            }
        }

        val currentDollarPriceType = snapshot.child("dollarPriceType").getValue(String::class.java) ?: ""
        val dollarAdapter = dollarSpinner.adapter
        val dollarSize = dollarAdapter.count
        for (i in 0 until dollarSize) {
            if (dollarAdapter.getItem(i).toString() == currentDollarPriceType) {
                dollarSpinner.setSelection(i)
                break
            }
        }

        // Setting isChecked here fires the listener from setupClickListeners. isUpdateMode is
        // cleared around the assignment, so the loaded value is not written back to "active".
        val wasUpdateMode = isUpdateMode
        isUpdateMode = false
        activeSwitch.isChecked = snapshot.child("active").getValue(Boolean::class.java) ?: false
        isUpdateMode = wasUpdateMode

        // The logo is stored as an object with imageUrl, not as a plain string, and an empty URL
        // keeps the draft or placeholder image.
        val logoObj = snapshot.child("logoUrl").getValue(StoreImage::class.java)
        val logoUrl = logoObj?.imageUrl
        if (!logoUrl.isNullOrEmpty()) {
            Glide.with(requireContext()).load(logoUrl).into(logoImageView)
        }

        // Each bannerUrls child is read as StoreImage and only entries with a non-null imageUrl
        // are kept, in the snapshot's child order.
        val bannerUrlList = mutableListOf<String>()
        snapshot.child("bannerUrls").children.forEach { bannerSnap ->
            val bannerObj = bannerSnap.getValue(StoreImage::class.java)
            bannerObj?.imageUrl?.let { bannerUrlList.add(it) }
        }
        // The pager now shows only stored URLs; bannerUriList is unchanged, and the next
        // setupViewerAdapter call keeps these http entries and appends the local ones after them.
        bannerAdapter.updateList(bannerUrlList)
        // Example: three stored banners give "1 / 3"; none gives "0 / 0".
        bannerCounterText.text = if (bannerUrlList.isNotEmpty()) "1 / ${bannerUrlList.size}" else "0 / 0"

        // Stored video links replace any draft ones loaded earlier.
        videoList.clear()
        snapshot.child("videoSamples").children.forEach { videoSnap ->
            videoSnap.getValue(String::class.java)?.let { videoList.add(it) }
        }
        videoAdapter.notifyDataSetChanged()
    }

    /**
     * Create mode needs at least one banner and a logo before any upload starts; update mode needs
     * only a non-empty name, since images may already be stored.
     */
    private fun validateAndSaveStore() {
        val storeName = storeNameEditText.text.toString().trim()
        if (storeName.isEmpty()) {
            Toast.makeText(requireContext(), "Store name cannot be empty", Toast.LENGTH_SHORT).show()
            return
        }
        if (!isUpdateMode && (bannerUriList.isEmpty() || logoUri == null)) {
            Toast.makeText(requireContext(), "Please upload at least one banner and a logo", Toast.LENGTH_SHORT).show()
            return
        }

        // The loader stays up until one of the later success or failure paths calls
        // hideLoaderDialog.
        showLoaderDialog("Saving store...")
        if (isUpdateMode) updateStore() else createStore()
    }

    /**
     * Runs three stages in order: the name check through checkAndCreateStore, the uploads, and
     * then the database save.
     */
    private fun createStore() {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val storeName = storeNameEditText.text.toString().trim()
        checkAndCreateStore(storeName) {
            uploadBannersAndLogo { uploadedBanners, uploadedLogo ->
                if (uploadedBanners.isNotEmpty() && uploadedLogo != null) {
                    // Field values are read again here, after the asynchronous stages, so edits
                    // made meanwhile are included.
                    saveStoreToDatabase(
                        uid, uploadedBanners, uploadedLogo,
                        storeNameEditText.text.toString().trim(),
                        descriptionEditText.text.toString().trim(),
                        priceEditText.text.toString().trim(),
                        dollarPriceEditText.text.toString().trim(),
                        priceTypeSpinner.selectedItem.toString(),
                        dollarSpinner.selectedItem.toString(),
                        locationEditText.text.toString().trim(),
                        workingHoursEditText.text.toString().trim(),
                        activeSwitch.isChecked,
                        videoList
                    )
                } else {
                    hideLoaderDialog()
                    // The message names the part that came back empty, checking banners first.
                    Toast.makeText(context ?: return@uploadBannersAndLogo, if (uploadedBanners.isEmpty()) "Please upload at least one banner" else "Please upload a logo", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Reads the stored name first, so the uniqueness check runs only when the name changed; the
     * check excludes the user's own store so it does not count as a clash.
     */
    private fun updateStore() {
        val newStoreName = storeNameEditText.text.toString().trim()
        val database = FirebaseDatabase.getInstance().getReference("Stores")
        database.child(userId).child("storeName").get().addOnSuccessListener { snapshot ->
            val currentStoreName = snapshot.getValue(String::class.java) ?: ""
            if (newStoreName != currentStoreName) {
                showLoaderDialog("Checking new store name...")
                checkAndCreateStore(newStoreName, excludeUserId = userId) {
                    proceedWithActualUpdate()
                }
            } else {
                proceedWithActualUpdate()
            }
        }.addOnFailureListener {
            // If the stored name cannot be read, the check runs anyway, as if the name had
            // changed.
            showLoaderDialog("Checking store name...")
            checkAndCreateStore(newStoreName, excludeUserId = userId) {
                proceedWithActualUpdate()
            }
        }
    }

    private fun proceedWithActualUpdate() {
        val hasNewBanners = bannerUriList.any { uri ->
            val uriStr = uri.toString()
            uriStr.startsWith("content://") || uriStr.startsWith("file://")
        }
        val hasNewLogo = logoUri?.toString()?.let { uriStr ->
            uriStr.startsWith("content://") || uriStr.startsWith("file://")
        } ?: false

        // Without new images only the text fields, videos and timestamp are written.
        if (!hasNewBanners && !hasNewLogo) {
            val updateMap = mutableMapOf<String, Any>()
            addTextUpdates(updateMap)
            // An empty list is left out, so the stored videoSamples keep their value on this path.
            if (videoList.isNotEmpty()) updateMap["videoSamples"] = videoList
            updateMap["updatedAt"] = System.currentTimeMillis()
            performStoreUpdate(updateMap)
            return
        }

        // Uploads everything in bannerUriList and logoUri; failed uploads are simply missing from
        // the results.
        uploadBannersAndLogo { newBannerImages, newLogoImage ->
            val updateMap = mutableMapOf<String, Any>()
            addTextUpdates(updateMap)
            // The stored logo is replaced only when the new upload succeeded.
            newLogoImage?.let { updateMap["logoUrl"] = it }
            updateMap["updatedAt"] = System.currentTimeMillis()

            // New banners are merged with the stored ones before writing; handleNewBanners then
            // adds the videos and calls performStoreUpdate itself.
            if (newBannerImages.isNotEmpty()) {
                handleNewBanners(newBannerImages, updateMap)
            } else {
                if (videoList.isNotEmpty()) updateMap["videoSamples"] = videoList
                performStoreUpdate(updateMap)
            }
        }
    }

    /**
     * Blank text fields are left out, so clearing a field in update mode keeps its stored value;
     * both price types are always written.
     */
    private fun addTextUpdates(updates: MutableMap<String, Any>) {
        storeNameEditText.text.toString().trim().takeIf { it.isNotEmpty() }?.let { updates["storeName"] = it }
        descriptionEditText.text.toString().trim().takeIf { it.isNotEmpty() }?.let { updates["description"] = it }
        priceEditText.text.toString().trim().takeIf { it.isNotEmpty() }?.let { updates["price"] = it }
        dollarPriceEditText.text.toString().trim().takeIf { it.isNotEmpty() }?.let { updates["dollarPrice"] = it }
        locationEditText.text.toString().trim().takeIf { it.isNotEmpty() }?.let { updates["location"] = it }
        workingHoursEditText.text.toString().trim().takeIf { it.isNotEmpty() }?.let { updates["workingHours"] = it }
        updates["priceType"] = priceTypeSpinner.selectedItem.toString()
        updates["dollarPriceType"] = dollarSpinner.selectedItem.toString()
    }

    /**
     * Reads the stored banner map, adds only new images whose imageUrl is not already present, and
     * writes the merged map with the rest of the update.
     */
    private fun handleNewBanners(newBannerImages: List<StoreImage>, updateMap: MutableMap<String, Any>) {
        val database = FirebaseDatabase.getInstance().getReference("Stores")
        database.child(userId).child("bannerUrls").get().addOnSuccessListener { snapshot ->
            val existingBanners = snapshot.getValue(object : GenericTypeIndicator<Map<String, StoreImage>>() {}) ?: emptyMap()
            val updatedBanners = existingBanners.toMutableMap()
            val existingUrlsSet = updatedBanners.values.map { it.imageUrl }.toSet()
            val uniqueNewBanners = newBannerImages.filter { !existingUrlsSet.contains(it.imageUrl) }
            uniqueNewBanners.forEach { newBanner ->
                // After a deletion "banner<size+1>" can still be taken, so the next free number is used.
                var n = updatedBanners.size + 1
                // Example: stored keys banner1 and banner3 give size 2, so n starts at 3, which is
                // taken, and the new banner goes under banner4.
                while (updatedBanners.containsKey("banner$n")) n++
                val newKey = "banner$n"
                updatedBanners[newKey] = newBanner
            }
            // The merged map becomes the whole bannerUrls value in updateChildren, so that child
            // is replaced by stored plus new entries.
            updateMap["bannerUrls"] = updatedBanners
            if (videoList.isNotEmpty()) updateMap["videoSamples"] = videoList
            performStoreUpdate(updateMap)
        }.addOnFailureListener { e ->
            hideLoaderDialog()
            Toast.makeText(context ?: return@addOnFailureListener, "Failed to load existing banners: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * updateChildren changes only the top-level keys in the map and leaves other children of the
     * store node in place. The application context is captured up front, so toasts still show if
     * the fragment has been detached.
     */
    private fun performStoreUpdate(updates: Map<String, Any>) {
        val database = FirebaseDatabase.getInstance().getReference("Stores")
        val appContext = context?.applicationContext
        database.child(userId).updateChildren(updates)
            .addOnSuccessListener {
                hideLoaderDialog()
                // Clearing the local images and the draft after success keeps the next save from
                // uploading the same files again; videoList is kept.
                bannerUriList.clear()
                logoUri = null
                if (appContext != null) {
                    Toast.makeText(appContext, "Store updated successfully!", Toast.LENGTH_SHORT).show()
                    DraftStorageHelper.clearDraft(appContext)
                }
            }
            .addOnFailureListener { e ->
                hideLoaderDialog()
                if (appContext != null) {
                    Toast.makeText(appContext, "Update failed: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
    }

    /**
     * Starts one upload per banner plus one for the logo and counts completions, successful or
     * not; the callback runs once, when the count reaches the total. Example: two banners and a
     * logo give a total of 3.
     */
    private fun uploadBannersAndLogo(callback: (List<StoreImage>, StoreImage?) -> Unit) {
        val uploadedBanners = mutableListOf<StoreImage>()
        var uploadedLogo: StoreImage? = null
        var uploadCount = 0
        val totalUploads = bannerUriList.size + (if (logoUri != null) 1 else 0)

        fun checkCompletion() {
            uploadCount++
            if (uploadCount == totalUploads) {
                callback(uploadedBanners, uploadedLogo)
            }
        }

        // With nothing to upload the callback runs at once with empty results, so callers still
        // continue.
        if (totalUploads == 0) {
            callback(emptyList(), null)
            return
        }

        bannerUriList.forEach { uri ->
            uploadImageToCloudflare(uri, userId, "banner") { imageUrl, fileKey ->
                if (imageUrl != null && fileKey != null) uploadedBanners.add(StoreImage(imageUrl, fileKey))
                checkCompletion()
            }
        }

        logoUri?.let { uri ->
            uploadImageToCloudflare(uri, userId, "logo") { imageUrl, fileKey ->
                if (imageUrl != null && fileKey != null) uploadedLogo = StoreImage(imageUrl, fileKey)
                checkCompletion()
            }
        }
    }

    /**
     * Reads users/<userId> once and hands every field, the fragment and the same reference to
     * StoreSaveListener, which receives that snapshot.
     */
    private fun saveStoreToDatabase(
        userId: String,
        bannerImages: List<StoreImage>,
        logoImage: StoreImage,
        storeName: String,
        description: String,
        price: String,
        dollarPrice: String,
        priceType: String,
        dollarPriceType: String,
        location: String,
        workingHours: String,
        isActive: Boolean,
        videoSamples: List<String>
    ) {
        val usersRef = FirebaseDatabase.getInstance().getReference("users").child(userId)
        usersRef.addListenerForSingleValueEvent(
            StoreSaveListener(
                bannerImages, userId, storeName, description, price, dollarPrice,
                location, priceType, dollarPriceType, logoImage, videoSamples,
                workingHours, isActive, this, usersRef
            )
        )
    }

    /**
     * Asks the backend to delete each given banner file and the logo file by their fileKey.
     */
    internal fun cleanUpFailedUploads(bannerImages: List<StoreImage>, logoImage: StoreImage) {
        bannerImages.forEach { deleteImageFromBackend(it.fileKey) }
        deleteImageFromBackend(logoImage.fileKey)
    }

    /**
     * POSTs {"fileKey": ...} to <backend_url>/store/deleteImage with the ID token as a bearer
     * header; getIdToken(false) reuses the cached token unless it has expired. Without a signed-in
     * user or token nothing is sent.
     */
    private fun deleteImageFromBackend(fileKey: String?) {
        val user = FirebaseAuth.getInstance().currentUser ?: return
        user.getIdToken(false).addOnSuccessListener { result ->
            val idToken = result.token ?: return@addOnSuccessListener
            val backendUrl = FirebaseRemoteConfig.getInstance().getString("backend_url")
            val client = OkHttpClient()
            // org.json drops a key whose value is null, so a null fileKey sends an empty JSON
            // object.
            val json = JSONObject().apply { put("fileKey", fileKey) }
            val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
            client.newCall(
                Request.Builder().url("$backendUrl/store/deleteImage")
                    .addHeader("Authorization", "Bearer $idToken").post(body).build()
            ).enqueue(DeleteImageCallback())
        }
    }

    /**
     * The first call creates the adapter and attaches it to the pager; later calls rebuild its
     * list from the http URLs it already shows plus the current local URIs.
     */
    private fun setupViewerAdapter() {
        // The adapter takes the banner URIs as strings
        val uriStrings = bannerUriList.map { it.toString() }.toMutableList()

        if (::bannerAdapter.isInitialized) {
            // Stored banners (edit mode) stay in view beside the newly picked ones.
            val stored = (0 until bannerAdapter.itemCount).mapNotNull { bannerAdapter.getItemUrl(it) }.filter { it.startsWith("http") }
            uriStrings.addAll(0, stored)
            bannerAdapter.updateList(uriStrings)
        } else {
            bannerAdapter = BannerAdapterForStorePreview(
                requireContext(),
                uriStrings, // Pass list of Strings
                allowDelete = true,
                onImageClick = { _ -> },
                onDeleteConfirmed = { position, bannerPath -> handleBannerDelete(position, bannerPath) }
            )
            bannerViewPager.adapter = bannerAdapter
        }
        // The counter is reset to the first page whenever the list is rebuilt.
        bannerCounterText.text = if (uriStrings.isNotEmpty()) "1 / ${uriStrings.size}" else "0 / 0"
    }

    /**
     * Called for stored and draft banners alike; the banner leaves bannerUriList by its path.
     * Only http(s) paths are looked up and removed from the database and backend.
     */
    private fun handleBannerDelete(position: Int, bannerPath: String) {
        // Skip if the fragment is no longer attached
        if (!isAdded || context == null) return
        // A negative position ends the handler before any local or remote change.
        if (position < 0) return

        val user = FirebaseAuth.getInstance().currentUser ?: return
        val userId = user.uid
        val database = FirebaseDatabase.getInstance().getReference("Stores").child(userId)
        // Read before the asynchronous steps, so the backend URL used is the one current at delete
        // time.
        val backendUrl = FirebaseRemoteConfig.getInstance().getString("backend_url")

        // 1. The adapter removes the page itself after this call; only the same banner leaves the
        // local list (in edit mode the pager shows stored URLs, which are not in it).
        bannerUriList.removeAll { it.toString() == bannerPath }

        if (bannerPath.startsWith("http")) {
            // 2. Logic to find key and fileKey
            database.child("bannerUrls").get().addOnSuccessListener { snapshot ->
                val bannerMap = snapshot.getValue(object : GenericTypeIndicator<Map<String, StoreImage>>() {}) ?: emptyMap()
                // The database entry is found by comparing imageUrl with the deleted path; if none
                // matches, nothing remote is removed.
                val entry = bannerMap.entries.find { it.value.imageUrl == bannerPath }

                if (entry != null) {
                    val key = entry.key
                    // A missing fileKey is sent as an empty string.
                    val fileKey = entry.value.fileKey ?: ""
                    // The database entry is removed without waiting for the result, and the
                    // backend delete runs separately after the token arrives.
                    database.child("bannerUrls").child(key).removeValue()

                    val currentUser = FirebaseAuth.getInstance().currentUser ?: return@addOnSuccessListener
                    currentUser.getIdToken(false).addOnSuccessListener { result ->
                        val idToken = result.token ?: return@addOnSuccessListener
                        val client = OkHttpClient()
                        val json = JSONObject().apply { put("fileKey", fileKey) }
                        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                        client.newCall(
                            Request.Builder().url("$backendUrl/store/deleteImage")
                                .addHeader("Authorization", "Bearer $idToken").post(body).build()
                        ).enqueue(BannerDeleteCallback())
                    }
                }
            }
        }
        // The draft is saved as soon as the local list changes, before the remote deletion
        // completes.
        DraftStorageHelper.saveDraft(requireContext(), bannerUriList, videoList, logoUri)
    }

    /**
     * Positions outside the list are ignored, which covers stale positions from the adapter.
     */
    private fun deleteVideoLink(position: Int) {
        if (position < 0 || position >= videoList.size) return

        videoList.removeAt(position)
        videoAdapter.notifyItemRemoved(position)

        if (isUpdateMode) {
            val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
            val database = FirebaseDatabase.getInstance().getReference("Stores").child(uid).child("videoSamples")

            // In update mode the whole remaining list overwrites videoSamples at once, without
            // waiting for a save.
            database.setValue(videoList).addOnSuccessListener {
                Toast.makeText(context ?: return@addOnSuccessListener, "Video removed", Toast.LENGTH_SHORT).show()
            }.addOnFailureListener {
                Toast.makeText(context ?: return@addOnFailureListener, "Failed to remove video", Toast.LENGTH_SHORT).show()
            }
        }
        // The draft is saved in both modes, after the remote write has only been started.
        DraftStorageHelper.saveDraft(requireContext(), bannerUriList, videoList, logoUri)
    }

    private fun handleVideoClick(videoUrl: String) {
        try {
            val trimmedUrl = videoUrl.trim()

            val secureUrl = when {
                trimmedUrl.startsWith("https://") -> trimmedUrl
                trimmedUrl.startsWith("http://") -> {
                    showUnsecureLinkWarning(videoUrl)
                    return
                }
                else -> "https://$trimmedUrl"
            }

            val uri = secureUrl.toUri()
            // A plain substring test, so any URL containing these hosts anywhere is treated as a
            // YouTube link.
            val isYouTube = secureUrl.contains("youtube.com") || secureUrl.contains("youtu.be")
            if (isYouTube) {
                openYouTubeLink(uri)
            } else {
                openInBrowser(uri)
            }

        } catch (e: Exception) {
            // Errors while parsing or opening the link end in a toast with the exception message.
            Toast.makeText(requireContext(), "Can't open: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing if the fragment is detached; the dialog must be dismissed with its button.
     */
    private fun showUnsecureLinkWarning(originalUrl: String) {
        if (!isAdded) return
        android.app.AlertDialog.Builder(requireContext())
            .setTitle("⚠️ Security Alert")
            .setMessage("This link is not secure (HTTP).\n\nFor your safety, Marketlane only allows HTTPS links which are encrypted and secure.")
            .setPositiveButton("I Understand") { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Setting the package limits the intent to the YouTube app; when it is missing or the launch
     * fails for any other reason, the link goes to the browser.
     */
    private fun openYouTubeLink(uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.google.android.youtube")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            openInBrowser(uri)
        } catch (e: Exception) {
            openInBrowser(uri)
        }
    }

    /**
     * Checks the scheme again, since this can also be reached from openYouTubeLink; any launch
     * failure is reported as no browser being available.
     */
    private fun openInBrowser(uri: Uri) {
        try {
            val urlString = uri.toString()
            if (urlString.startsWith("http://")) {
                showUnsecureLinkWarning(urlString)
                return
            }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "No browser available", Toast.LENGTH_SHORT).show()
        }
    }

    @Suppress("DEPRECATION")
    private fun pickImageFromGallery() {
        // ACTION_PICK on MediaStore images; the chosen URI comes back through imagePickerLauncher.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        imagePickerLauncher.launch(intent)
    }

    /**
     * A link is accepted only if it matches Patterns.WEB_URL, fewer than 10 links are stored, and
     * the exact same string is not already in the list.
     */
    private fun showAddVideoLinkDialog() {
        val input = EditText(requireContext()).apply {
            hint = "Paste video link (e.g., YouTube, Vimeo)"
            inputType = android.text.InputType.TYPE_TEXT_VARIATION_URI
        }
        AlertDialog.Builder(requireContext())
            .setTitle("Add Video Link")
            .setView(input)
            .setPositiveButton("Add") { _, _ ->
                val link = input.text.toString().trim()
                if (link.isNotEmpty() && Patterns.WEB_URL.matcher(link).matches()) {
                    if (videoList.size >= 10){
                        Toast.makeText(requireContext(), "Maximum 10 videos allowed", Toast.LENGTH_SHORT).show()
                        return@setPositiveButton
                    }
                    if (!videoList.contains(link)) {
                        videoList.add(link)
                        // Only the appended row is inserted, followed by a draft save so the link
                        // survives a restart.
                        videoAdapter.notifyItemInserted(videoList.size - 1)
                        DraftStorageHelper.saveDraft(requireContext(), bannerUriList, videoList, logoUri)
                        Toast.makeText(requireContext(), "Video link added", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(requireContext(), "Link already added", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(requireContext(), "Invalid video link", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Both actions return true to mark the menu click handled; any other title returns false.
     */
    private fun showMoreOptionsPopup(anchorView: View) {
        val popup = PopupMenu(requireContext(), anchorView)
        popup.menu.add("Refresh")
        popup.menu.add("Clear Draft")
        popup.setOnMenuItemClickListener { item ->
            when (item.title) {
                "Refresh" -> {
                    // Reads Stores/<userId> once with RefreshStoreListener, which receives this
                    // fragment.
                    showLoaderDialog("Refreshing...")
                    val database = FirebaseDatabase.getInstance().getReference("Stores")
                    database.child(userId).addListenerForSingleValueEvent(RefreshStoreListener(this))
                    true
                }
                "Clear Draft" -> {
                    showLoaderDialog("Clearing...")
                    // Clears only the local draft and in-memory state; a stored store record is
                    // not changed.
                    DraftStorageHelper.clearDraft(requireContext())
                    bannerUriList.clear()
                    videoList.clear()
                    logoUri = null
                    // The pager is emptied too, so in update mode the stored banners also vanish
                    // from view until the next refresh.
                    bannerAdapter.updateList(emptyList())
                    videoAdapter.updateList(emptyList(), true)
                    logoImageView.setImageResource(R.drawable.image_not)
                    // Keeps the loader up for 800 ms before hiding it and showing the toast.
                    Handler(Looper.getMainLooper()).postDelayed({
                        hideLoaderDialog()
                        Toast.makeText(context ?: return@postDelayed, "Draft cleared", Toast.LENGTH_SHORT).show()
                    }, 800)
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    /**
     * With no context nothing is shown, but the previous dialog has already been dismissed.
     */
    private fun showLoaderDialog(message: String = "Please wait...") {
        progressDialog?.dismiss()
        val builder = AlertDialog.Builder(context ?: return)
        val dialogView = layoutInflater.inflate(R.layout.dilog_progressbar, null)
        dialogView.findViewById<TextView>(R.id.progressText).text = message
        builder.setView(dialogView)
        builder.setCancelable(false)
        progressDialog = builder.create()
        progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog?.show()
    }

    /**
     * Safe to call with no dialog; other classes can call it because it is internal.
     */
    internal fun hideLoaderDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Reads the whole image into memory and POSTs it as multipart form data with fields image, uid
     * and type to <backend_url>/store/uploadStoreBanner; the response is handled by
     * CloudflareUploadCallback with the type and the callback. Example file name:
     * "banner_<uid>_<millis>.jpg".
     */
    private fun uploadImageToCloudflare(imageUri: Uri, userId: String, imageType: String, callback: (String?, String?) -> Unit) {
        // Without a context the callback gets two nulls at once, counting as a failed upload.
        val context = this.context ?: return callback(null, null)
        val backendUrl = FirebaseRemoteConfig.getInstance().getString("backend_url")
        val user = FirebaseAuth.getInstance().currentUser ?: return

        user.getIdToken(false).addOnSuccessListener { result ->
            val idToken = result.token
            if (idToken.isNullOrEmpty()) {
                Log.e("UPLOAD_CLOUDFLARE", "Token is null or empty")
                return@addOnSuccessListener callback(null, null)
            }
            try {
                val inputStream = context.contentResolver.openInputStream(imageUri)
                val imageBytes = inputStream?.readBytes()
                inputStream?.close()
                // A null stream, such as one from a URI that can no longer be read, ends as a
                // failed upload.
                if (imageBytes == null) {
                    Log.e("UPLOAD_CLOUDFLARE", "Image byte stream is null")
                    return@addOnSuccessListener callback(null, null)
                }
                val fileName = "${imageType}_${userId}_${System.currentTimeMillis()}.jpg"
                val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("image", fileName, imageBytes.toRequestBody("image/*".toMediaTypeOrNull()))
                    .addFormDataPart("uid", userId).addFormDataPart("type", imageType).build()
                val request = Request.Builder().url("$backendUrl/store/uploadStoreBanner")
                    .addHeader("Authorization", "Bearer $idToken").post(requestBody).build()
                OkHttpClient().newCall(request).enqueue(CloudflareUploadCallback(imageType, callback))
            } catch (e: Exception) {
                // Exceptions while reading the stream or building the request also end as a failed
                // upload, so the completion count still advances.
                Log.e("UPLOAD_CLOUDFLARE", "Upload process failed", e)
                callback(null, null)
            }
        }.addOnFailureListener { e ->
            Log.e("UPLOAD_CLOUDFLARE", "Failed to get token", e)
            callback(null, null)
        }
    }

    /**
     * An empty name shows a toast and never calls onSuccess. Otherwise the whole Stores node is
     * read once and handed with the trimmed name, the excluded uid, this fragment and onSuccess to
     * CheckAndCreateStoreListener.
     */
    private fun checkAndCreateStore(storeName: String, excludeUserId: String? = null, onSuccess: () -> Unit) {
        val trimmedName = storeName.trim()
        if (trimmedName.isEmpty()) {
            Toast.makeText(requireContext(), "Store name cannot be empty", Toast.LENGTH_SHORT).show()
            return
        }
        val database = FirebaseDatabase.getInstance().getReference("Stores")
        database.addListenerForSingleValueEvent(CheckAndCreateStoreListener(trimmedName, excludeUserId, this, onSuccess))
    }

    /**
     * The callback is registered in onViewCreated and is removed here so it stops updating the
     * counter text of a destroyed view; the check covers a view whose setup never ran.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::bannerViewPager.isInitialized) {
            bannerViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
    }
}
