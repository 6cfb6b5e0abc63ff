/*
 * Runs the screen for entering a money record or editing an existing one. It holds a pager of
 * income, expense and, for new records only, transfer pages, plus a custom numeric keypad and
 * attachment buttons for note, photo, location, fee and foreign currency. Taps and returned
 * results write into AddRecordViewModel, and the LiveData observers set up in setupViewModel
 * redraw labels, icons and tints from it. Child screens and pickers start through activity-result
 * launchers held as fields, and their callbacks feed values back into the view model. Leaving by
 * back, up or a saved record calls callSyncWorker and asks for an interstitial ad.
 */
package com.pelvato.moneyledgers.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.SuggestDescriptionAdapter
import com.pelvato.moneyledgers.database.pojo.Place
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.databinding.ActivityAddRecordBinding
import com.pelvato.moneyledgers.fragment.AddRecordExpenseFragment
import com.pelvato.moneyledgers.fragment.AddRecordIncomeFragment
import com.pelvato.moneyledgers.fragment.AddRecordTransferFragment
import com.pelvato.moneyledgers.helper.CalculatorHelper
import com.pelvato.moneyledgers.helper.KeyboardHeightHelper
import com.pelvato.moneyledgers.helper.SoundHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.FileUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setBackgroundTint
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setImageTint
import com.pelvato.moneyledgers.viewmodel.AddRecordViewModel
import com.pelvato.moneyledgers.viewmodel.AdsViewModel
import com.pelvato.moneyledgers.viewmodel.SyncViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.pelvato.moneyledgers.widget.CurrencyPickerDialog
import com.pelvato.moneyledgers.widget.DatePickerDialog
import com.pelvato.moneyledgers.widget.LedgerGroupPickerDialog
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlin.math.absoluteValue

/**
 * Handles clicks for every keypad and attachment view itself and dispatches them by id. It also
 * listens to pager page changes to switch transfer mode on and off. Below Android 15 it receives
 * system keyboard heights from KeyboardHeightHelper to rearrange the layout.
 */
class AddRecordActivity : BaseActivity(),
    View.OnClickListener,
    ViewPager.OnPageChangeListener,
    KeyboardHeightHelper.KeyboardHeightListener {
    /**
     * Assigned in onCreate before setUpLayout and setupViewModel, which both read it. Reading a
     * lateinit property before assignment throws.
     */
    private lateinit var binding: ActivityAddRecordBinding
    /**
     * Built by ViewModelFactory from the intent's id extra, so one activity serves both new and
     * existing records. Because it survives configuration changes, onCreate and the record
     * observers seed it only on a fresh start.
     */
    private lateinit var viewModel: AddRecordViewModel
    /**
     * Used only in onCreate, to ask whether the ledger is empty and send the user to sign in if
     * so.
     */
    private lateinit var syncViewModel: SyncViewModel
    /**
     * Receives VIP state on each resume and supplies the interstitial that exit paths show. Its
     * isAdsLoading flag also decides whether the ledger picker may show ads.
     */
    private lateinit var adsViewModel: AdsViewModel

    /**
     * Nullable because it is created in onCreate. It must exist before setUpLayout attaches it to
     * descriptionRecyclerView, and the suggestDescription observer later replaces its list.
     */
    private var descriptionAdapter: SuggestDescriptionAdapter? = null
    /**
     * Started in onResume and dismissed in onPause, so keyboard measurement is paired with the
     * foreground lifecycle.
     */
    private var keyboardHelper: KeyboardHeightHelper? = null

    //region register
    private val galleryPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                checkStoragePermission()
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    ViewUtil.showMessageDialog(
                        this,
                        R.string.permission_storage,
                        R.string.permission_storage_rationale_hint,
                        R.string.application_settings,
                        R.string.not_now,
                        { isApplicationSettings ->
                            if (isApplicationSettings) {
                                // Opens this app's details page in system settings, where the
                                // permission can be granted by hand. The package scheme with
                                // packageName points at this app.
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri =
                                    Uri.fromParts("package", packageName, null)
                                intent.data = uri
                                startActivity(intent)
                            }
                        }
                    )
                }
            }
        }
    /**
     * The result map is ignored and only coarse location is checked again. Granting coarse alone
     * is therefore enough to continue, even if fine location was refused. Once it is granted,
     * checkLocationPermission takes its else branch and opens LocationActivity.
     */
    private val locationPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Same rule as for storage: the settings dialog appears only when no rationale
                // would be shown, and it offers a way to grant location by hand.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    ViewUtil.showMessageDialog(
                        this,
                        R.string.permission_location,
                        R.string.permission_location_rationale_hint,
                        R.string.application_settings,
                        R.string.not_now,
                        { isApplicationSettings ->
                            if (isApplicationSettings) {
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri =
                                    Uri.fromParts("package", packageName, null)
                                intent.data = uri
                                startActivity(intent)
                            }
                        }
                    )
                }
            } else {
                checkLocationPermission()
            }
        }
    /**
     * The result code is not checked, so any returned intent updates the note. A missing memo
     * extra clears the note to an empty string, and no returned intent leaves it as it was.
     */
    private val noteResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.let { data ->
                viewModel.setNote(data.getStringExtra("memo") ?: "")
            }
        }
    /**
     * Cancelling the picker gives a null uri, which leaves any current photo in place.
     */
    private val mediaResult =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                viewModel.setPhotoUri(uri)
            }
        }
    /**
     * The camera is offered only while photoUri is null (see the cameraView branch). Setting null
     * on failure or cancel therefore keeps the empty state, and on success the temp uri prepared
     * in showMediaDialog becomes the photo.
     */
    private val cameraResult =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            viewModel.setPhotoUri(if (isSuccess) viewModel.tempCameraPhotoUri else null)
            // This runs only when the capture succeeded and a temporary camera uri is set.
            viewModel.tempCameraPhotoUri?.takeIf { isSuccess }?.let {
                // Runs after setPhotoUri, so the preview is updated before the image is handed to
                // the gallery step.
                FileUtil.addToGallery(this, it)
            }
        }
    /**
     * As with the note, the result code is not checked. A returned intent without an amount extra
     * sets the fee to 0, which the transferFee observer shows as the plain transfer-fee label.
     */
    private val feeResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.let { data ->
                viewModel.setTransferFee(data.getLongExtra("amount", 0))
            }
        }
    /**
     * Only RESULT_OK changes the location, so backing out of LocationActivity keeps the current
     * place. Missing extras fall back to an empty name and address and to coordinates 0.0, 0.0.
     */
    private val locationResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    viewModel.setLocation(
                        Place(
                            data.getStringExtra("name") ?: "",
                            com.google.android.gms.maps.model.LatLng(
                                data.getDoubleExtra("latitude", 0.0),
                                data.getDoubleExtra("longitude", 0.0)
                            ),
                            data.getStringExtra("address") ?: ""
                        )
                    )
                } ?: run {
                    // RESULT_OK with no returned intent is treated as removing the location.
                    viewModel.setLocation(null)
                }
            }
        }
    /**
     * Only RESULT_OK updates the rate. A reply without a rate extra sets 1f, and any other result
     * code keeps the current rate.
     */
    private val exchangeRateResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    val rate = data.getFloatExtra("rate", 1f)
                    viewModel.setRate(rate)
                }
            }
        }

    //endregion
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before setUpLayout, which attaches it to the suggestion list.
        descriptionAdapter = SuggestDescriptionAdapter(this)
        syncViewModel = ViewModelProvider(this)[SyncViewModel::class.java]
        // The answer arrives through a callback. When the ledger is empty, a message with only an
        // OK button appears, and its trailing callback restarts the app at SignInActivity.
        syncViewModel.isLedgerEmpty { isLedgerEmpty ->
            if (isLedgerEmpty) {
                ViewUtil.showMessageDialog(
                    this,
                    R.string.error, R.string.please_sign_in,
                    R.string.ok, null,
                    ConvertUtil.toColor(R.attr.colorPrimaryText, this),
                    {}
                ) {
                    val intent = Intent(this, SignInActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK drops every activity in the task, so back
                    // from sign-in cannot return here. overridePendingTransition(0, 0) turns off
                    // the switch animation.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    finish()
                }
            }
        }
        // Measures the system keyboard from the window's decor view and reports to
        // onKeyboardHeightChanged, with this activity as the listener.
        keyboardHelper = KeyboardHeightHelper(
            this, windowManager, window.decorView, this
        )
        adsViewModel = ViewModelProvider(this)[AdsViewModel::class.java]
        // The id extra is null for a new record and names the record to edit otherwise.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(
                application,
                intent.getStringExtra("id")
            )
        )[AddRecordViewModel::class.java]
        // A null bundle means a fresh start. After recreation, the view model still holds the
        // color and duplicate id, and seeding them again would overwrite changes. A missing color
        // extra is passed as -1.
        if (savedInstanceState == null) {
            viewModel.setColor(intent.getIntExtra("color", -1))
            viewModel.setDuplicateId(intent.getStringExtra("duplicateId"))
        }

        binding = ActivityAddRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: binding is inflated first, setUpLayout builds the pager and listeners,
        // and then setupViewModel's observers write into those views.
        setUpLayout(savedInstanceState)
        setupViewModel(savedInstanceState)
        setupBackPressed()

        // Pending work tagged UPLOAD_WORKER is cancelled while a record is being entered; each
        // exit path calls callSyncWorker again.
        val instance = WorkManager.getInstance(applicationContext)
        instance.cancelAllWorkByTag("UPLOAD_WORKER")
    }

    override fun onResume() {
        super.onResume()

        // Keyboard measurement restarts each time the screen returns to the foreground.
        keyboardHelper?.start()
        // The entitlement is read on every resume, so a purchase made in PremiumActivity counts
        // when the user returns. An active vip_pass gives true; a missing entry gives null, and
        // null == true is false.
        Purchases.sharedInstance.getCustomerInfoWith { customerInfo ->
            val isVip = customerInfo.entitlements["vip_pass"]?.isActive == true
            viewModel.setVip(isVip)
            adsViewModel.isVip = isVip
            // Ads load only after isVip has been set on adsViewModel. The canShowAds extra
            // defaults to true when the caller omits it.
            adsViewModel.loadAds(intent.getBooleanExtra("canShowAds", true))
        }
    }

    override fun onPause() {
        // Dismissed before super.onPause, mirroring start in onResume.
        keyboardHelper?.dismiss()
        super.onPause()
    }

    /**
     * Builds the toolbar, the record-type pager, keypad and attachment listeners, the description
     * suggestion row and inset handling. It seeds the initial page and date only when
     * savedInstanceState is null.
     */
    private fun setUpLayout(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolBar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Page indices are fixed: 0 income, 1 expense, 2 transfer. Transfer is added only when
        // there is no id extra, so while editing the pager has two pages and onPageSelected never
        // reports 2.
        val pageItems = FragmentPagerItems.with(this)
            .add(R.string.income, AddRecordIncomeFragment::class.java)
            .add(R.string.expense, AddRecordExpenseFragment::class.java)
        if (!intent.hasExtra("id")) {
            pageItems.add(R.string.trans, AddRecordTransferFragment::class.java)
        }
        val adapter = FragmentPagerItemAdapter(supportFragmentManager, pageItems.create())
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(this)
        binding.tabLayout.setViewPager(binding.viewPager)

        // An existing record keeps its ledger, so the ledger picker button is hidden.
        if (intent.hasExtra("id")) {
            binding.ledgerView.visibility = View.GONE
        }
        // The initial page is applied only on a fresh start, so rotation keeps the user's tab. A
        // type extra of expense opens page 1, and any other type value stays on page 0, income.
        // With no type extra at all, the expense page opens.
        if (savedInstanceState == null) {
            if (intent.hasExtra("type")) {
                if (intent.getStringExtra("type") == "expense") {
                    binding.viewPager.setCurrentItem(1, false)
                }
            } else {
                binding.viewPager.setCurrentItem(1, false)
            }
            // An explicit date extra wins. A new record without one reuses the last input date,
            // and an existing record gets its date later from the record observer.
            if (intent.hasExtra("date")) {
                viewModel.date = ConvertUtil.toDate(intent.getLongExtra("date", Date().time))
            } else if (!intent.hasExtra("id")) {
                viewModel.setLastInputDate()
            }
        }

        // Every button routes into onClick, which dispatches on view id. The ten digit keys have
        // no case of their own and reach its else branch.
        with(binding) {
            key1View.setOnClickListener(this@AddRecordActivity)
            key2View.setOnClickListener(this@AddRecordActivity)
            key3View.setOnClickListener(this@AddRecordActivity)
            key4View.setOnClickListener(this@AddRecordActivity)
            key5View.setOnClickListener(this@AddRecordActivity)
            key6View.setOnClickListener(this@AddRecordActivity)
            key7View.setOnClickListener(this@AddRecordActivity)
            key8View.setOnClickListener(this@AddRecordActivity)
            key9View.setOnClickListener(this@AddRecordActivity)
            key0View.setOnClickListener(this@AddRecordActivity)
            keyDotView.setOnClickListener(this@AddRecordActivity)
            keySumView.setOnClickListener(this@AddRecordActivity)
            keyMinusView.setOnClickListener(this@AddRecordActivity)
            keyDoneView.setOnClickListener(this@AddRecordActivity)
            keyDateView.setOnClickListener(this@AddRecordActivity)
            keyEscView.setOnClickListener(this@AddRecordActivity)
            cameraView.setOnClickListener(this@AddRecordActivity)
            photoClearView.setOnClickListener(this@AddRecordActivity)
            currencyView.setOnClickListener(this@AddRecordActivity)
            codeView.setOnClickListener(this@AddRecordActivity)
            ledgerView.setOnClickListener(this@AddRecordActivity)
            locationView.setOnClickListener(this@AddRecordActivity)
            feeView.setOnClickListener(this@AddRecordActivity)
            noteView.setOnClickListener(this@AddRecordActivity)
            groupBookView.setOnClickListener(this@AddRecordActivity)

            //region descriptionRecyclerView
            descriptionRecyclerView.layoutManager =
                LinearLayoutManager(this@AddRecordActivity, LinearLayoutManager.HORIZONTAL, false)
            descriptionRecyclerView.adapter = descriptionAdapter
            // Each suggestion click first asks isDescriptionPreview. When it reports preview, a
            // signed-out user is sent to sign in, a VIP user gets the text, and anyone else is
            // offered PremiumActivity. When it reports false, the text is applied with no sign-in
            // or VIP check and previewDescription is set to true.
            descriptionAdapter?.onItemClick = {
                viewModel.isDescriptionPreview { isPreview ->
                    if (isPreview) {
                        if (Firebase.auth.currentUser == null) {
                            ViewUtil.showMessageDialog(
                                this@AddRecordActivity,
                                R.string.wait_sec, R.string.vip_description,
                                R.string.buy_vip, R.string.no_thanks,
                                { isAccept ->
                                    if (isAccept) {
                                        startActivity(
                                            Intent(
                                                this@AddRecordActivity,
                                                SignInActivity::class.java
                                            )
                                        )
                                        overridePendingTransition(
                                            R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
                                        )
                                    }
                                }
                            )
                        } else if (viewModel.isVip()) {
                            descriptionEditText.setText(it)
                            // Puts the cursor after the inserted text; an empty field gives
                            // position 0.
                            descriptionEditText.setSelection(descriptionEditText.text?.length ?: 0)
                            descriptionEditText.imeActionId
                        } else {
                            ViewUtil.showMessageDialog(
                                this@AddRecordActivity,
                                R.string.wait_sec, R.string.vip_description,
                                R.string.buy_vip, R.string.no_thanks,
                                { isAccept ->
                                    if (isAccept) {
                                        startActivity(
                                            Intent(
                                                this@AddRecordActivity,
                                                PremiumActivity::class.java
                                            )
                                        )
                                        overridePendingTransition(
                                            R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
                                        )
                                    }
                                }
                            )
                        }
                    } else {
                        // Ungated branch: the same fill as for VIP users, followed by marking
                        // previewDescription in the view model.
                        descriptionEditText.setText(it)
                        descriptionEditText.setSelection(descriptionEditText.text?.length ?: 0)
                        descriptionEditText.imeActionId
                        viewModel.previewDescription = true
                    }
                }
            }
            //endregion
            descriptionEditText.addTextChangedListener(object : TextWatcher {
                // Every edit is pushed to the view model as it happens. The save path still reads
                // the field text directly and passes it to saveRecord.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setDescription(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            // Done on the soft keyboard clears focus and hides the keyboard, and returning true
            // consumes the action. Any other action returns false, so default handling still runs.
            descriptionEditText.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.clearFocus()
                    val input: InputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    input.hideSoftInputFromWindow(v?.windowToken, 0)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            // From Android 15 the root is padded by cutout, system-bar and IME insets here. IME
            // visibility drives the same view swaps that onKeyboardHeightChanged performs on older
            // versions; that method skips its work at this level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                    val insets = windowInsets.getInsets(
                        WindowInsetsCompat.Type.displayCutout()
                                or WindowInsetsCompat.Type.systemBars()
                                or WindowInsetsCompat.Type.ime()
                    )
                    view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                    // While the IME is visible, amount, attachments and keypad are hidden, and
                    // among these views only the suggestion row is shown.
                    val isVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
                    amountView.visibility = if (isVisible) View.GONE else View.VISIBLE
                    attachmentView.visibility = if (isVisible) View.GONE else View.VISIBLE
                    keyView.visibility = if (isVisible) View.GONE else View.VISIBLE
                    descriptionRecyclerView.visibility = if (isVisible) View.VISIBLE else View.GONE
                    // Returns the insets unconsumed so child views still receive them.
                    windowInsets
                }
            }
        }
    }

    /**
     * Observers copy view-model state into the views. The record and duplicate observers seed the
     * view model only when savedInstanceState is null. After recreation the view model already
     * holds the edited values, and seeding again would discard them.
     */
    private fun setupViewModel(savedInstanceState: Bundle?) {
        with(viewModel) {
            record.observe(this@AddRecordActivity) {
                if (savedInstanceState == null) {
                    // A null subcategory becomes an empty string.
                    setCategoryId(it.categoryId)
                    setSubcategoryId(it.subcategoryId ?: "")
                    setDefaultsCurrency(it.bookCurrency)
                    date = ConvertUtil.toDate(it.date)
                    setNote(it.note)
                    setLocation(
                        if (it.location.isEmpty()) null else Place(
                            it.location,
                            com.google.android.gms.maps.model.LatLng(
                                it.latitude,
                                it.longitude
                            ),
                            it.address
                        )
                    )
                    // A local image path is preferred over the remote image. When both are empty,
                    // the photo is cleared.
                    setPhotoUri(
                        if (it.image.isEmpty() && it.localImage.isEmpty()) null else {
                            if (it.localImage.isNotEmpty()) {
                                Uri.fromFile(File(it.localImage))
                            } else {
                                it.image.toUri()
                            }
                        }
                    )
                    // A currency of -1 means the record has no foreign currency. Otherwise the
                    // stored amount is divided by 100, then by the rate at the currency's fraction
                    // digits. Example: amount 12345, rate 2.0, two digits gives 123.45 / 2 =
                    // 61.725, and HALF_EVEN makes 61.72. The pattern then groups thousands and
                    // keeps at most two fraction digits.
                    if (it.currency != -1) {
                        val currencyEntity = DataUtil.currenciesList[it.currency]
                        val code = currencyEntity.code
                        val scale = ConvertUtil.getCurrencyFraction(code)
                        // Currency and rate are set before the amount, so the amount observer
                        // computes the converted result with the record's rate.
                        setCurrency(it.currency)
                        setRate(it.rate)
                        setAmount(
                            ConvertUtil.toDecimalFormat("#,##0.##")
                                .format(
                                    BigDecimal(it.amount)
                                        .divide(BigDecimal(100))
                                        .divide(BigDecimal(it.rate.toDouble()), scale, RoundingMode.HALF_EVEN)
                                )
                        )
                    } else {
                        // Without a foreign currency the stored amount is formatted by toAmount
                        // alone, with no rate.
                        setAmount(it.amount.toAmount())
                    }
                    binding.descriptionEditText.setText(it.memo)
                    // Expense records open page 1 and every other type opens page 0. The transfer
                    // page is absent when editing.
                    binding.viewPager.setCurrentItem(
                        if (it.type == DataUtil.RecordType.EXPENSE.value) {
                            1
                        } else {
                            0
                        }, false
                    )
                    // Opens the keypad so the loaded amount can be changed right away.
                    setShowKeyboard(true)
                }
            }
            // Copies category, note, location, memo and type from the duplicated record. Amount,
            // date, photo and currency are not copied, so the new record keeps its own values for
            // those.
            duplicateRecord.observe(this@AddRecordActivity) {
                if (savedInstanceState == null) {
                    setCategoryId(it.categoryId)
                    setSubcategoryId(it.subcategoryId ?: "")
                    setNote(it.note)
                    setLocation(
                        if (it.location.isEmpty()) null else Place(
                            it.location,
                            com.google.android.gms.maps.model.LatLng(
                                it.latitude,
                                it.longitude
                            ),
                            it.address
                        )
                    )
                    binding.descriptionEditText.setText(it.memo)
                    // Only an expense opens page 1; every other type lands on page 0, even though
                    // the transfer page exists for a duplicate.
                    binding.viewPager.setCurrentItem(
                        if (it.type == DataUtil.RecordType.EXPENSE.value) {
                            1
                        } else {
                            0
                        }, false
                    )
                    // Launches on IO and switches straight to Main. The main thread is busy
                    // running this observer, so this second setText of the memo runs only after
                    // the observer returns.
                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) {
                            with(binding) {
                                descriptionEditText.setText(it.memo)
                            }
                        }
                    }
                    setShowKeyboard(true)
                }
            }
            // Each value of the BOOK_ID preference flow is passed to setBookId while the activity
            // is at least started, as LiveData delivers only to active observers.
            PrefUtil.getInstance(this@AddRecordActivity).getStringFlow("BOOK_ID")
                .asLiveData().observe(this@AddRecordActivity) {
                    setBookId(it)
                }
            // Type 0 is a plain ledger: a colored ledger drawable, with its icon taken from
            // LEDGERS_ICON by style index. Other types are groups: the background drawable is
            // hidden and the icon is looked up by id in GROUP_ICON, falling back to
            // ic_group_unknown when none matches. The tile behind uses the ledger color at 0.35.
            bookSource.observe(this@AddRecordActivity) {
                it?.let { bookSource ->
                    with(binding) {
                        ledgerImageView.setBackgroundTint(
                            DataUtil.COLORS[bookSource.color].toColor(
                                this@AddRecordActivity,
                                0.35
                            )
                        )
                        ledgerBgImageView.setImageResource(R.drawable.ic_ledger)
                        ledgerBgImageView.visibility =
                            if (bookSource.type == 0) View.VISIBLE else View.GONE
                        ledgerBgImageView.setImageTint(
                            ConvertUtil.toColor(DataUtil.COLORS[bookSource.color], this@AddRecordActivity)
                        )
                        ledgerFgImageView.setImageResource(
                            if (bookSource.type != 0) {
                                DataUtil.GROUP_ICON.find { icon ->
                                    icon.id == bookSource.style
                                }?.resource ?: R.drawable.ic_group_unknown
                            } else {
                                DataUtil.LEDGERS_ICON[bookSource.style]
                            }
                        )
                    }
                    // Only new records follow the current ledger; an edited record stays in its
                    // own.
                    if (!intent.hasExtra("id")) {
                        setBookId(it)
                    }
                }
            }
            // Tints the tab indicator and the done key with the chosen palette entry. The tab
            // layout is made visible here, once a color exists.
            color.observe(this@AddRecordActivity) {
                val color = DataUtil.COLORS[it]
                binding.tabLayout.visibility = View.VISIBLE
                binding.tabLayout.setSelectedIndicatorColors(
                    ConvertUtil.toColor(
                        color,
                        this@AddRecordActivity
                    )
                )

                binding.keyDoneView.setBackgroundTint(
                    ConvertUtil.toColor(
                        color,
                        this@AddRecordActivity
                    )
                )
            }
            // The ledger's color applies only when the caller supplied no color extra.
            bookColor.observe(this@AddRecordActivity) {
                if (!intent.hasExtra("color")) {
                    setColor(it)
                }
            }
            // New records take the ledger currency as default, while edits get it from the record
            // observer. Null values are ignored.
            bookCurrency.observe(this@AddRecordActivity) {
                if (!intent.hasExtra("id") && null != it) {
                    setDefaultsCurrency(it)
                }
            }
            // The whole list is rebound on each change.
            suggestDescription.observe(this@AddRecordActivity) {
                descriptionAdapter?.suggestDescription = it
                descriptionAdapter?.notifyDataSetChanged()
            }
            // Shows or hides the custom keypad panel. Back and up close the panel first before
            // they leave the screen.
            showKeyboard.observe(this@AddRecordActivity) {
                binding.keyboardView.visibility =
                    if (it) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            formatDate.observe(this@AddRecordActivity) {
                binding.dateLabel.text = it
            }
            formatYear.observe(this@AddRecordActivity) {
                binding.yearLabel.text = it
            }
            // Transfer mode swaps the currency code button for the fee button.
            isTransfer.observe(this@AddRecordActivity) {
                with(binding) {
                    feeView.visibility = if (it) View.VISIBLE else View.GONE
                    codeView.visibility = if (it) View.GONE else View.VISIBLE
                }
            }
            // Both labels show the same raw expression, and the converted result is recomputed
            // from it with the current rate.
            amount.observe(this@AddRecordActivity) {
                with(binding) {
                    amountLabel.text = CalculatorHelper.toDisplayAmount(it)
                    currencyAmountLabel.text = CalculatorHelper.toDisplayAmount(it)
                    currencyResultLabel.text = viewModel.getRateResultAmount(it)
                }
            }
            // While an expression is pending the done key shows "=", and onClick evaluates the
            // expression instead of saving.
            isEqual.observe(this@AddRecordActivity) {
                binding.keyDoneLabel.text = if (it) "=" else resources.getString(R.string.done)
            }
            showGroupLedgerPicker.observe(this@AddRecordActivity) {
                binding.groupBookView.visibility = if (it) View.VISIBLE else View.GONE
            }
            // With no book, a question icon in theme colors and the generic ledger label appear.
            // With a book, its color, its LEDGERS_ICON entry by style and its name are shown.
            fromBook.observe(this@AddRecordActivity) {
                with(binding) {
                    if (null != it) {
                        val color = DataUtil.COLORS[it.color]
                        groupBookBgImageView.visibility = View.VISIBLE
                        groupBookColorView.setBackgroundTint(
                            color.toColor(this@AddRecordActivity, 0.35)
                        )
                        groupBookBgImageView.setImageResource(R.drawable.ic_ledger)
                        groupBookBgImageView.setImageTint(
                            ConvertUtil.toColor(
                                color,
                                this@AddRecordActivity
                            )
                        )
                        groupBookFgImageView.setImageTint(null)
                        groupBookFgImageView.setImageResource(DataUtil.LEDGERS_ICON[it.style])
                        groupBookLabel.text = it.name
                    } else {
                        groupBookColorView.setBackgroundTint(
                            ConvertUtil.toColor(
                                R.attr.colorSecondary,
                                this@AddRecordActivity
                            )
                        )
                        groupBookFgImageView.setImageTint(
                            ConvertUtil.toColor(
                                R.attr.colorPrimaryText,
                                this@AddRecordActivity
                            )
                        )
                        groupBookFgImageView.setImageResource(R.drawable.ic_question)
                        groupBookBgImageView.visibility = View.GONE
                        groupBookLabel.setText(R.string.ledger)
                    }
                }
            }
            // A non-empty note appears bold as a character count rather than as its text.
            note.observe(this@AddRecordActivity) {
                with(binding.noteLabel) {
                    typeface = if (it.isEmpty()) {
                        Typeface.DEFAULT
                    } else {
                        Typeface.DEFAULT_BOLD
                    }
                    text = if (it.isEmpty()) {
                        resources.getString(R.string.note)
                    } else {
                        resources.getString(R.string.num_character, it.length)
                    }
                }
            }
            // Bold with the place name when a location is set; the add-location prompt otherwise.
            location.observe(this@AddRecordActivity) {
                with(binding.locationLabel) {
                    typeface = if (null == it) {
                        Typeface.DEFAULT
                    } else {
                        Typeface.DEFAULT_BOLD
                    }
                    text = it?.name ?: resources.getString(R.string.add_location)
                }
            }
            // Glide loads the image only when a uri exists. The camera icon and the clear button
            // swap visibility with the photo.
            photoUri.observe(this@AddRecordActivity) {
                with(binding) {
                    photoImageView.visibility = if (null == it) View.GONE else View.VISIBLE
                    if (null != it) {
                        Glide.with(this@AddRecordActivity)
                            .load(it)
                            .centerCrop()
                            .into(photoImageView)
                    }
                    cameraImageView.visibility = if (null == it) View.VISIBLE else View.GONE
                    photoClearView.visibility = if (null == it) View.GONE else View.VISIBLE
                }
            }
            // first holds the fee and is compared with 0; second is passed to toAmount with it. A
            // zero fee shows the plain label in the normal typeface.
            transferFee.observe(this@AddRecordActivity) {
                with(binding.feeLabel) {
                    typeface = if (0L == it.first) {
                        Typeface.DEFAULT
                    } else {
                        Typeface.DEFAULT_BOLD
                    }
                    text = if (0L == it.first) {
                        resources.getString(R.string.transfer_fee)
                    } else {
                        resources.getString(
                            R.string.transfer_fee_num,
                            it.first.toAmount(it.second)
                        )
                    }
                }
            }
            // The rate appears after " x " with up to four fraction digits. The converted result
            // is refreshed from the current amount, or from "0" when none is set.
            rate.observe(this@AddRecordActivity) {
                binding.currencyRateLabel.text =
                    " x " + ConvertUtil.toDecimalFormat("0.####").format(
                    BigDecimal(it.toDouble())
                )
                binding.currencyResultLabel.text =
                    viewModel.getRateResultAmount(viewModel.amount.value ?: "0")
            }
            // A null currency is ignored. For a currency with zero fraction digits the dot key
            // becomes "00"; otherwise it shows the locale's decimal separator.
            currency.observe(this@AddRecordActivity) {
                if (null != it) {
                    val currencyEntity = DataUtil.currenciesList[it]
                    val code = currencyEntity.code
                    val icon = DataUtil.CURRENCIES_ICON[it]
                    val scale = ConvertUtil.getCurrencyFraction(code)
                    with(binding) {
                        codeImageView.setImageResource(icon)
                        codeLabel.text = code
                        keyDotLabel.text =
                            if (scale == 0) "00" else CalculatorHelper.getLocaleSeparator()
                    }
                }
            }
            // In foreign-currency mode the plain amount label is hidden, and the currency view
            // with rate and result is shown.
            showRateAmount.observe(this@AddRecordActivity) {
                with(binding) {
                    amountLabel.visibility = if (it) View.GONE else View.VISIBLE
                    currencyView.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Up first closes the keypad if it is open; otherwise it leaves exactly like back.
     * callSyncWorker is told whether an interstitial is loaded, the ad is requested through
     * getAds, and the screen then finishes with a downward transition.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (viewModel.isKeyboardShow) {
            viewModel.setShowKeyboard(false)
        } else {
            viewModel.callSyncWorker(adsViewModel.getInterstitialAds() != null)
            adsViewModel.getAds {
                it.show(this)
            }
            finish()
            overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        }
        return true
    }

    /**
     * Registered with this activity as lifecycle owner and enabled from the start, so it replaces
     * default back handling with the same keypad-first logic as onSupportNavigateUp.
     */
    private fun setupBackPressed() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.isKeyboardShow) {
                        viewModel.setShowKeyboard(false)
                    } else {
                        viewModel.callSyncWorker(adsViewModel.getInterstitialAds() != null)
                        adsViewModel.getAds {
                            it.show(this@AddRecordActivity)
                        }
                        finish()
                        overridePendingTransition(
                            R.anim.top_to_botton_enter,
                            R.anim.top_to_bottom_exit
                        )
                    }
                }
            }
        )
    }

    /**
     * Dispatches every registered view by id. Any id without its own case is treated as a keypad
     * digit.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.keyDateView -> {
                // The picker receives the current date as milliseconds under "date", and the
                // chosen date is written straight back to viewModel.date.
                with(DatePickerDialog()) {
                    onDoneClick = {
                        viewModel.date = it
                    }
                    val bundle = Bundle()
                    bundle.putLong("date", viewModel.date.time)
                    arguments = bundle
                    show(supportFragmentManager, "DATE_PICKER")
                }
            }

            R.id.keyDoneView -> {
                // With no expression pending, verify decides the outcome. Its first callback
                // receives an error code, and its second runs when the record passes.
                if (viewModel.isEqual.value?.not() == true) {
                    viewModel.verify({
                        // Each failure plays the error sound first. Codes 1, 2, 4, 5 and 6 show
                        // their own message and keep the screen open; any other code closes the
                        // screen without saving.
                        SoundHelper.getInstance(this).playError()
                        when (it) {
                            1 -> {
                                ViewUtil.showMessageDialog(
                                    this, R.string.error, R.string.budget_amount_error,
                                    R.string.ok, null
                                ) {}
                            }

                            2 -> {
                                ViewUtil.showMessageDialog(
                                    this, R.string.error, R.string.budget_category_error,
                                    R.string.ok, null
                                ) {}
                            }

                            4 -> {
                                ViewUtil.showMessageDialog(
                                    this, R.string.error, R.string.transfer_book_error,
                                    R.string.ok, null
                                ) {}
                            }

                            5 -> {
                                ViewUtil.showMessageDialog(
                                    this, R.string.error, R.string.transfer_amount_error,
                                    R.string.ok, null
                                ) {}
                            }

                            6 -> {
                                ViewUtil.showMessageDialog(
                                    this, R.string.error, R.string.book_error,
                                    R.string.ok, null
                                ) {}
                            }

                            else -> {
                                finish()
                                overridePendingTransition(
                                    R.anim.top_to_botton_enter,
                                    R.anim.top_to_bottom_exit
                                )
                            }
                        }
                    }, {
                        // Save, sync, ad and result all run inside the coin sound callback, so the
                        // screen closes only after that callback fires. The result is RESULT_OK
                        // with isAds, which tells the caller whether an interstitial was loaded.
                        SoundHelper.getInstance(this).playCoin {
                            binding.apply {
                                viewModel.saveRecord(descriptionEditText.text.toString())
                                viewModel.callSyncWorker(adsViewModel.getInterstitialAds() != null)
                                adsViewModel.getAds {
                                    it.show(this@AddRecordActivity)
                                }
                                setResult(
                                    RESULT_OK,
                                    Intent().apply {
                                        putExtra("isAds", adsViewModel.getInterstitialAds() != null)
                                    }
                                )
                                finish()
                                overridePendingTransition(
                                    R.anim.top_to_botton_enter,
                                    R.anim.top_to_bottom_exit
                                )
                            }
                        }
                    })
                } else {
                    // With an expression pending, the press goes to onDoneClick instead of saving.
                    viewModel.onDoneClick()
                }
            }

            R.id.keyEscView -> {
                viewModel.escapeAmount()
            }

            R.id.keyDotView -> {
                viewModel.addAmountDot()
            }

            R.id.keySumView -> {
                viewModel.addAmountSymbol("+")
            }

            R.id.keyMinusView -> {
                viewModel.addAmountSymbol("-")
            }

            // A signed-out user is sent to sign in. An edited record that already has a foreign
            // currency opens the picker with no VIP check. Otherwise VIP users, or users allowed a
            // preview, open it, and the rest are offered PremiumActivity.
            R.id.codeView -> {
                if (Firebase.auth.currentUser == null) {
                    ViewUtil.showMessageDialog(
                        this,
                        R.string.wait_sec,
                        R.string.vip_description,
                        R.string.buy_vip,
                        R.string.no_thanks,
                        { isAccept ->
                            if (isAccept) {
                                startActivity(
                                    Intent(
                                        this@AddRecordActivity,
                                        SignInActivity::class.java
                                    )
                                )
                                overridePendingTransition(
                                    R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
                                )
                            }
                        }
                    )
                } else if ((viewModel.record.value?.currency ?: -1) != -1) {
                    showCurrencyDialog()
                } else {
                    if (viewModel.isVip()) {
                        showCurrencyDialog()
                    } else {
                        viewModel.isCurrencyPreview { isPreview ->
                            if (isPreview) {
                                showCurrencyDialog()
                            } else {
                                ViewUtil.showMessageDialog(
                                    this,
                                    R.string.wait_sec, R.string.vip_description,
                                    R.string.buy_vip, R.string.no_thanks,
                                    { isAccept ->
                                        if (isAccept) {
                                            startActivity(
                                                Intent(
                                                    this@AddRecordActivity,
                                                    PremiumActivity::class.java
                                                )
                                            )
                                            overridePendingTransition(
                                                R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }

            // A signed-out user is sent to sign in. With no photo, VIP or preview access leads to
            // the storage check and the media chooser; anyone else is offered PremiumActivity.
            // With a photo, the tap opens the viewer instead.
            R.id.cameraView -> {
                if (Firebase.auth.currentUser == null) {
                    ViewUtil.showMessageDialog(
                        this,
                        R.string.wait_sec,
                        R.string.vip_description,
                        R.string.buy_vip,
                        R.string.no_thanks,
                        { isAccept ->
                            if (isAccept) {
                                startActivity(
                                    Intent(
                                        this@AddRecordActivity,
                                        SignInActivity::class.java
                                    )
                                )
                                overridePendingTransition(
                                    R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
                                )
                            }
                        }
                    )
                } else {
                    if (viewModel.photoUri.value == null) {
                        if (viewModel.isVip()) {
                            checkStoragePermission()
                        } else {
                            viewModel.isPhotoPreview { isPreview ->
                                if (isPreview) {
                                    checkStoragePermission()
                                } else {
                                    ViewUtil.showMessageDialog(
                                        this,
                                        R.string.wait_sec, R.string.vip_description,
                                        R.string.buy_vip, R.string.no_thanks,
                                        { isAccept ->
                                            if (isAccept) {
                                                startActivity(
                                                    Intent(
                                                        this@AddRecordActivity,
                                                        PremiumActivity::class.java
                                                    )
                                                )
                                                overridePendingTransition(
                                                    R.anim.bottom_to_top_enter,
                                                    R.anim.bottom_to_top_exit
                                                )
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    } else {
                        viewModel.photoUri.value?.let {
                            openViewer(it)
                        }
                    }
                }
            }

            // Removal needs confirmation in a destructive dialog. Confirming sets the photo uri to
            // null, which the photoUri observer shows as the camera icon again.
            R.id.photoClearView -> {
                ViewUtil.showDestructiveDialog(
                    this,
                    R.string.remove_photo,
                    R.string.delete_photo, R.string.confirm
                ) { isAccept ->
                    if (isAccept) {
                        viewModel.setPhotoUri(null)
                    }
                }
            }

            // record.value is null for a new record. New records and records without a location
            // therefore go through the VIP or preview gate. A record that already has a location
            // opens the map directly.
            R.id.locationView -> {
                if (Firebase.auth.currentUser == null) {
                    ViewUtil.showMessageDialog(
                        this,
                        R.string.wait_sec,
                        R.string.vip_description,
                        R.string.buy_vip,
                        R.string.no_thanks,
                        { isAccept ->
                            if (isAccept) {
                                startActivity(
                                    Intent(
                                        this@AddRecordActivity,
                                        SignInActivity::class.java
                                    )
                                )
                                overridePendingTransition(
                                    R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
                                )
                            }
                        }
                    )
                } else if (viewModel.record.value?.location.isNullOrEmpty()) {
                    if (viewModel.isVip()) {
                        checkLocationPermission()
                    } else {
                        viewModel.isLocationPreview { isPreview ->
                            if (isPreview) {
                                checkLocationPermission()
                            } else {
                                ViewUtil.showMessageDialog(
                                    this,
                                    R.string.wait_sec, R.string.vip_description,
                                    R.string.buy_vip, R.string.no_thanks,
                                    { isAccept ->
                                        if (isAccept) {
                                            startActivity(
                                                Intent(
                                                    this@AddRecordActivity,
                                                    PremiumActivity::class.java
                                                )
                                            )
                                            overridePendingTransition(
                                                R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                } else {
                    checkLocationPermission()
                }
            }

            // Posts SwitchLedgerEvent and stores the choice only when a different ledger or group
            // is picked. The dialog opens only when the current ledger id is known and non-empty.
            // Ads are allowed in it only if the caller allowed them and no ad is still loading.
            R.id.ledgerView -> {
                LedgerPickerDialog().apply {
                    val id = viewModel.bookSource.value?.id
                    onItemClick = { value ->
                        if (id != value) {
                            EventBus.getDefault().post(SwitchLedgerEvent())
                            viewModel.setBookInPref(value)
                        }
                    }
                    onGroupClick = { value ->
                        if (id != value) {
                            EventBus.getDefault().post(SwitchLedgerEvent())
                            viewModel.setBookGroupInPref(value)
                        }
                    }
                    if ((id ?: "").isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putBoolean(
                            "canShowAds",
                            intent.getBooleanExtra("canShowAds", true) && !adsViewModel.isAdsLoading
                        )
                        bundle.putString("ids", id)
                        arguments = bundle
                        show(supportFragmentManager, "LEDGER_PICKER")
                    }
                }
            }

            // Picking the book that is already the transfer target resets toBookId to empty, so
            // source and target differ after each pick.
            R.id.groupBookView -> {
                with(LedgerGroupPickerDialog()) {
                    onItemClick = {
                        viewModel.fromBookId = it
                        if (viewModel.toBookId == it) {
                            viewModel.toBookId = ""
                        }
                    }
                    val bundle = Bundle()
                    bundle.putString("id", viewModel.fromBookId)
                    arguments = bundle
                    show(supportFragmentManager, "LEDGER_PICKER")
                }
            }

            // AmountActivity starts from the current fee, default currency and color, and its
            // reply arrives through feeResult.
            R.id.feeView -> {
                feeResult.launch(
                    Intent(this, AmountActivity::class.java).apply {
                        putExtra("amount", viewModel.transferFeeValue)
                        putExtra("currency", viewModel.defaultCurrency)
                        putExtra("color", viewModel.color.value ?: 0)
                    }
                )
                overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
            }

            // The current note text is passed so the editor opens prefilled; the reply comes back
            // through noteResult.
            R.id.noteView -> {
                noteResult.launch(
                    Intent(this, AddNoteActivity::class.java).apply {
                        putExtra("memo", viewModel.noteText)
                    }
                )
                overridePendingTransition(
                    R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
                )
            }

            R.id.currencyView -> {
                // Tapping the converted amount opens exchange-rate editing.
                showRateDialog()
            }

            else -> {
                // Digit keys carry their digit as the view tag, which is passed as a string to the
                // view model.
                viewModel.addAmountDigit(v?.tag.toString())
            }
        }
    }

    /**
     * When coarse location is missing, coarse and fine are requested together, and the callback
     * re-enters this method once coarse is granted. With permission, any current place is passed
     * so LocationActivity starts from it.
     */
    private fun checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionResult.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        } else {
            val intent = Intent(this, LocationActivity::class.java)
            viewModel.locationValue?.let { location ->
                intent.putExtra("latitude", location.location.latitude)
                intent.putExtra("longitude", location.location.longitude)
                intent.putExtra("name", location.name)
                intent.putExtra("address", location.address)
            }
            locationResult.launch(intent)
            overridePendingTransition(
                R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
            )
        }
    }

    /**
     * The picker starts from the default currency. On confirm, equalAmount first settles any
     * pending expression, then currency and rate are set together.
     */
    private fun showCurrencyDialog() {
        with(CurrencyPickerDialog()) {
            val bundle = Bundle()
            bundle.putInt("currencyId", viewModel.defaultCurrency)
            arguments = bundle
            show(supportFragmentManager, "CURRENCY_PICKER")
            onDoneClick = { currency, rate ->
                viewModel.equalAmount()
                viewModel.setCurrency(currency)
                viewModel.setRate(rate)
            }
        }
    }

    /**
     * Item 0 opens the system photo picker limited to images. Item 1 creates a temp file, exposes
     * it through the FileProvider authority built from the package name, and launches the camera
     * on that uri. The uri is stored in the view model before launch because cameraResult reads it
     * from there, and the view model outlives activity recreation.
     */
    private fun showMediaDialog() {
        with(AlertDialog.Builder(this)) {
            setItems(
                arrayOf<CharSequence>(
                    resources.getString(R.string.gallery),
                    resources.getString(R.string.camera)
                )
            ) { _, which ->
                if (0 == which) {
                    mediaResult.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                } else {
                    val uri = FileProvider.getUriForFile(
                        this@AddRecordActivity,
                        "${applicationContext.packageName}.fileProvider",
                        FileUtil.getImageTempFile(this@AddRecordActivity)
                    )
                    viewModel.tempCameraPhotoUri = uri
                    cameraResult.launch(uri)
                    overridePendingTransition(
                        R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
                    )
                }
            }
            show()
        }
    }

    /**
     * From Android 10 the chooser opens without a storage permission. Older versions need
     * WRITE_EXTERNAL_STORAGE first, requested through galleryPermissionResult.
     */
    private fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showMediaDialog()
        } else {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                galleryPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                showMediaDialog()
            }
        }
    }

    private fun openViewer(uri: Uri) {
        ViewUtil.showImageViewerDialog(
            this,
            uri,
            false
        )
    }

    /**
     * equalAmount runs first so a pending expression becomes a number. The amount is converted to
     * hundredths and made positive: 12.34 becomes 1234, and -5 becomes 500. An amount of 0.004
     * becomes 0.4, then 0 after toLong, so the error dialog appears instead of
     * ExchangeRateActivity.
     */
    private fun showRateDialog() {
        viewModel.equalAmount()
        val amount = viewModel.amount.value ?: "0"
        val amountValue = BigDecimal(amount).multiply(BigDecimal(100)).toLong().absoluteValue
        if (0L == amountValue) {
            ViewUtil.showMessageDialog(
                this, R.string.error, R.string.exchange_amount_error,
                R.string.ok, null
            ) {}
        } else {
            exchangeRateResult.launch(
                Intent(this, ExchangeRateActivity::class.java).apply {
                    // currencyValue goes as mainCurrency and defaultCurrency as targetCurrency,
                    // with the current rate or 1f. The reply returns through exchangeRateResult.
                    putExtra("mainCurrency", viewModel.currencyValue)
                    putExtra("targetCurrency", viewModel.defaultCurrency)
                    putExtra("rate", viewModel.rate.value ?: 1f)
                    putExtra("amount", amountValue)
                }
            )
            overridePendingTransition(
                R.anim.slide_left_enter, R.anim.slide_left_exit
            )
        }
    }

    /**
     * Index 2 exists only for new records and turns transfer mode on; any page change also hides
     * the keypad.
     */
    override fun onPageSelected(position: Int) {
        viewModel.setTransfer(position == 2)
        viewModel.setShowKeyboard(false)
    }

    /**
     * Below Android 15 this callback does the IME layout work that the insets listener does on
     * newer versions. A positive height hides amount, attachments and keypad, shows the suggestion
     * row, and sets the keypad panel's bottom margin to that height so it stays above the system
     * keyboard. Height 0 restores the views and clears the margin.
     */
    override fun onKeyboardHeightChanged(height: Int, isOrientationLandscape: Boolean) {
        binding.apply {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                amountView.visibility = if (height > 0) View.GONE else View.VISIBLE
                attachmentView.visibility = if (height > 0) View.GONE else View.VISIBLE
                keyView.visibility = if (height > 0) View.GONE else View.VISIBLE
                descriptionRecyclerView.visibility = if (height > 0) View.VISIBLE else View.GONE
                (keyboardView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(0, 0, 0, height)
                    keyboardView.layoutParams = this
                }
            }
        }
    }

    /**
     * Required by ViewPager.OnPageChangeListener; scrolling needs no handling.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Required by the same interface; scroll state changes are not used.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }
}
