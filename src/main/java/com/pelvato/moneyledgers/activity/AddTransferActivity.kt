package com.pelvato.moneyledgers.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.SuggestDescriptionAdapter
import com.pelvato.moneyledgers.database.pojo.Book
import com.pelvato.moneyledgers.database.pojo.Place
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.databinding.ActivityAddTransferBinding
import com.pelvato.moneyledgers.helper.CalculatorHelper
import com.pelvato.moneyledgers.helper.KeyboardHeightHelper
import com.pelvato.moneyledgers.helper.SoundHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.FileUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setBackgroundTint
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setImageTint
import com.pelvato.moneyledgers.viewmodel.AddTransferViewModel
import com.pelvato.moneyledgers.viewmodel.AdsViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.pelvato.moneyledgers.widget.DatePickerDialog
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import java.io.File
import java.math.BigDecimal
import kotlin.math.absoluteValue

/**
 * Adds a transfer between two ledgers, or edits ("id") or copies ("duplicateId") a stored one.
 * "bookId" preselects the source ledger of a new transfer, "color" tints the keypad until the
 * source ledger is loaded, and "canShowAds" allows an interstitial on leaving.
 */
class AddTransferActivity : BaseActivity(), View.OnClickListener,
    KeyboardHeightHelper.KeyboardHeightListener {
    private lateinit var binding: ActivityAddTransferBinding
    private lateinit var viewModel: AddTransferViewModel
    private lateinit var adsViewModel: AdsViewModel

    private var descriptionAdapter: SuggestDescriptionAdapter? = null
    private var keyboardHelper: KeyboardHeightHelper? = null

    //region register
    private val storagePermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) showMediaDialog()
        }
    private val locationPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) checkLocationPermission()
        }
    private val noteResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.let { data -> viewModel.setNote(data.getStringExtra("memo") ?: "") }
        }
    private val feeResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.let { data -> viewModel.setTransferFee(data.getLongExtra("amount", 0)) }
        }
    private val rateResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    // A rate set by hand is kept when the looked-up default rate arrives later.
                    viewModel.isRateChanged = true
                    viewModel.setTransferRate(data.getFloatExtra("rate", 1f))
                }
            }
        }
    private val locationResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // RESULT_OK without data clears the place; any other result keeps it.
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.setPlace(it.data?.let { data ->
                    Place(
                        data.getStringExtra("name") ?: "",
                        LatLng(data.getDoubleExtra("latitude", 0.0), data.getDoubleExtra("longitude", 0.0)),
                        data.getStringExtra("address") ?: ""
                    )
                })
            }
        }
    private val mediaResult =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { viewModel.setPhotoUri(it) }
        }
    private val cameraResult =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            viewModel.setPhotoUri(if (isSuccess) viewModel.tempPhotoUri else null)
            if (isSuccess) viewModel.tempPhotoUri?.let { FileUtil.addToGallery(this, it) }
        }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        descriptionAdapter = SuggestDescriptionAdapter(this)
        keyboardHelper = KeyboardHeightHelper(this, windowManager, window.decorView, this)
        adsViewModel = ViewModelProvider(this)[AdsViewModel::class.java]
        viewModel = ViewModelProvider(
            this, ViewModelFactory(application, intent.getStringExtra("id"))
        )[AddTransferViewModel::class.java]
        if (savedInstanceState == null) {
            viewModel.setDuplicateId(intent.getStringExtra("duplicateId"))
            // A new transfer starts from "bookId", or from the current ledger when there is none.
            if (!intent.hasExtra("id") && !intent.hasExtra("duplicateId")) {
                viewModel.setBookId(intent.getStringExtra("bookId") ?: "")
            }
        }

        binding = ActivityAddTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpLayout()
        setupViewModel(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                leave()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        keyboardHelper?.start()
        Purchases.sharedInstance.getCustomerInfoWith { customerInfo ->
            val isVip = customerInfo.entitlements["vip_pass"]?.isActive == true
            viewModel.setVip(isVip)
            adsViewModel.isVip = isVip
            adsViewModel.loadAds(intent.getBooleanExtra("canShowAds", true))
        }
    }

    override fun onPause() {
        keyboardHelper?.dismiss()
        super.onPause()
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = resources.getString(R.string.transfer)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        with(binding) {
            listOf(
                key0View, key1View, key2View, key3View, key4View, key5View, key6View, key7View,
                key8View, key9View, keyDotView, keySumView, keyMinusView, keyDoneView, keyDateView,
                keyEscView, fromImageView, toImageView, rateEditLabel, feeView, noteView,
                locationView, cameraView, photoClearView
            ).forEach { it.setOnClickListener(this@AddTransferActivity) }

            descriptionRecyclerView.layoutManager =
                LinearLayoutManager(this@AddTransferActivity, LinearLayoutManager.HORIZONTAL, false)
            descriptionRecyclerView.adapter = descriptionAdapter
            // As on the record screen, the first suggestion of the day is free; later ones need a
            // signed-in VIP user.
            descriptionAdapter?.onItemClick = { text ->
                viewModel.isDescriptionPreview { isPreview ->
                    if (!isPreview) {
                        setDescription(text)
                        viewModel.previewSuggestion = true
                    } else if (Firebase.auth.currentUser == null) {
                        offer(SignInActivity::class.java)
                    } else if (viewModel.isVip) {
                        setDescription(text)
                    } else {
                        offer(PremiumActivity::class.java)
                    }
                }
            }
            descriptionEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setDescription(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // From API 35 the insets hide the keypad while the soft keyboard shows; below 35
            // onKeyboardHeightChanged does it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                    val insets = windowInsets.getInsets(
                        WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
                                or WindowInsetsCompat.Type.ime()
                    )
                    view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                    showSoftKeyboard(windowInsets.isVisible(WindowInsetsCompat.Type.ime()))
                    windowInsets
                }
            }
        }
    }

    private fun setDescription(text: String) {
        binding.descriptionEditText.setText(text)
        binding.descriptionEditText.setSelection(binding.descriptionEditText.text?.length ?: 0)
    }

    private fun setupViewModel(savedInstanceState: Bundle?) {
        with(viewModel) {
            // After recreation the view model already holds the user's edits.
            record.observe(this@AddTransferActivity) {
                if (savedInstanceState == null && it != null) fill(it, true)
            }
            duplicateRecord.observe(this@AddTransferActivity) {
                if (savedInstanceState == null && it != null) fill(it, false)
            }
            fromBook.observe(this@AddTransferActivity) {
                with(binding) {
                    showBook(it, fromImageView, fromBgImageView, fromFgImageView, fromCurrencyImageView, fromNameLabel)
                }
            }
            toBook.observe(this@AddTransferActivity) {
                with(binding) {
                    toEmptyBgImageView.visibility = if (it == null) View.VISIBLE else View.GONE
                    showBook(it, toImageView, toBgImageView, toFgImageView, toCurrencyImageView, toNameLabel)
                }
            }
            color.observe(this@AddTransferActivity) {
                val color = DataUtil.COLORS[it ?: intent.getIntExtra("color", 0)]
                binding.keyDoneView.setBackgroundTint(color.toColor(this@AddTransferActivity))
                binding.rateEditLabel.setTextColor(color.toColor(this@AddTransferActivity))
            }
            currency.observe(this@AddTransferActivity) {
                val code = DataUtil.currenciesList[it ?: 0].code
                binding.keyDotLabel.text =
                    if (ConvertUtil.getCurrencyFraction(code) == 0) "00" else CalculatorHelper.getLocaleSeparator()
            }
            canShowTransferRate.observe(this@AddTransferActivity) {
                binding.rateView.visibility = if (it) View.VISIBLE else View.GONE
            }
            defaultTransferRate.observe(this@AddTransferActivity) {
                if (!isRateChanged) setTransferRate(it)
            }
            transferAmount.observe(this@AddTransferActivity) {
                binding.rateLabel.text = resources.getString(R.string.converted_amount, it)
            }
            amount.observe(this@AddTransferActivity) {
                binding.amountLabel.text = CalculatorHelper.toDisplayAmount(it)
            }
            isEqual.observe(this@AddTransferActivity) {
                binding.keyDoneLabel.text = if (it) "=" else resources.getString(R.string.done)
            }
            showKeyboard.observe(this@AddTransferActivity) {
                binding.keyView.visibility = if (it) View.VISIBLE else View.GONE
            }
            formatDate.observe(this@AddTransferActivity) { binding.dateLabel.text = it }
            formatYear.observe(this@AddTransferActivity) { binding.yearLabel.text = it }
            suggestDescription.observe(this@AddTransferActivity) {
                descriptionAdapter?.suggestDescription = it
                descriptionAdapter?.notifyDataSetChanged()
            }
            transferFee.observe(this@AddTransferActivity) {
                binding.feeLabel.typeface = if (it.first == 0L) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
                binding.feeLabel.text = if (it.first == 0L) resources.getString(R.string.transfer_fee)
                else resources.getString(R.string.transfer_fee_num, it.first.toAmount(it.second))
            }
            note.observe(this@AddTransferActivity) {
                binding.noteLabel.typeface = if (it.isEmpty()) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
                binding.noteLabel.text = if (it.isEmpty()) resources.getString(R.string.note)
                else resources.getString(R.string.num_character, it.length)
            }
            location.observe(this@AddTransferActivity) {
                binding.locationLabel.typeface = if (it == null) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
                binding.locationLabel.text = it?.name ?: resources.getString(R.string.add_location)
            }
            photoUri.observe(this@AddTransferActivity) {
                with(binding) {
                    photoImageView.visibility = if (it == null) View.GONE else View.VISIBLE
                    it?.let { uri -> Glide.with(this@AddTransferActivity).load(uri).centerCrop().into(photoImageView) }
                    cameraImageView.visibility = if (it == null) View.VISIBLE else View.GONE
                    photoClearView.visibility = if (it == null) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Copies a stored transfer into the editor. Only an edit takes its amount, fee, rate, date
     * and photo; a copy keeps the ledgers, note, place and description.
     */
    private fun fill(record: Record, isEdit: Boolean) {
        with(viewModel) {
            setBookId(record.bookId)
            setToBookId(record.receiveBookId)
            setNote(record.note)
            setPlace(
                if (record.location.isEmpty()) null
                else Place(record.location, LatLng(record.latitude, record.longitude), record.address)
            )
            if (isEdit) {
                setAmount(record.amount.toAmount())
                setTransferFee(record.fee)
                setDate(ConvertUtil.toDate(record.date))
                // The stored amounts give back the rate the transfer was saved with.
                if (record.amount != 0L) {
                    isRateChanged = true
                    setTransferRate(record.receiveAmount.toFloat() / record.amount)
                }
                setPhotoUri(
                    when {
                        record.localImage.isNotEmpty() -> Uri.fromFile(File(record.localImage))
                        record.image.isNotEmpty() -> record.image.toUri()
                        else -> null
                    }
                )
            }
            setShowKeyboard(true)
        }
        binding.descriptionEditText.setText(record.memo)
    }

    private fun showBook(
        book: Book?, view: View, bg: ImageView, fg: ImageView, currency: ImageView, name: TextView
    ) {
        val visibility = if (book == null) View.GONE else View.VISIBLE
        bg.visibility = visibility
        fg.visibility = visibility
        currency.visibility = visibility
        name.text = book?.name ?: resources.getString(R.string.select_ledger)
        if (book == null) {
            view.setBackgroundTint(R.attr.colorSecondary.toColor(this))
        } else {
            val color = DataUtil.COLORS[book.color]
            view.setBackgroundTint(color.toColor(this, 0.35))
            bg.setImageTint(color.toColor(this))
            fg.setImageResource(DataUtil.LEDGERS_ICON[book.style])
            currency.setImageResource(DataUtil.CURRENCIES_ICON[book.currency])
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        leave()
        return true
    }

    // The first press closes the keypad, a second one leaves.
    private fun leave() {
        if (viewModel.isKeyboardShow) {
            viewModel.setShowKeyboard(false)
        } else {
            adsViewModel.getAds { it.show(this) }
            finish()
            overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.keyDoneView -> {
                // While the key shows "=", it evaluates the expression and does not save.
                if (viewModel.isEqual.value == true) {
                    viewModel.onDoneClick()
                } else {
                    viewModel.verify({
                        SoundHelper.getInstance(this).playError()
                        val message = when (it) {
                            1 -> R.string.budget_amount_error
                            4 -> R.string.transfer_book_error
                            5 -> R.string.transfer_amount_error
                            else -> R.string.book_error
                        }
                        ViewUtil.showMessageDialog(this, R.string.error, message, R.string.ok, null) {}
                    }, {
                        SoundHelper.getInstance(this).playCoin {
                            viewModel.saveRecord(binding.descriptionEditText.text.toString())
                            adsViewModel.getAds { it.show(this) }
                            finish()
                            overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                        }
                    })
                }
            }

            R.id.keyEscView -> viewModel.escapeAmount()
            R.id.keyDotView -> viewModel.addAmountDot()
            R.id.keySumView -> viewModel.addAmountSymbol("+")
            R.id.keyMinusView -> viewModel.addAmountSymbol("-")

            R.id.keyDateView -> {
                with(DatePickerDialog()) {
                    onDoneClick = { viewModel.setDate(it) }
                    arguments = Bundle().apply { putLong("date", viewModel.date.time) }
                    show(supportFragmentManager, "DATE_PICKER")
                }
            }

            // A ledger slot opens its picker while the keypad shows or no target is chosen yet;
            // otherwise the tap brings the keypad back.
            R.id.fromImageView, R.id.toImageView -> {
                if (!viewModel.isKeyboardShow && viewModel.toBookId.isNotEmpty()) {
                    viewModel.setShowKeyboard(true)
                    return
                }
                val isFrom = v.id == R.id.fromImageView
                with(LedgerPickerDialog()) {
                    onItemClick = {
                        viewModel.isRateChanged = false
                        if (isFrom) {
                            viewModel.setBookId(it)
                            // Source and target must differ, so a clash clears the target.
                            if (viewModel.toBookId == it) viewModel.setToBookId("")
                        } else {
                            viewModel.setToBookId(it)
                        }
                        viewModel.setShowKeyboard(true)
                    }
                    arguments = Bundle().apply {
                        putString("ids", if (isFrom) viewModel.bookId else viewModel.toBookId)
                        if (!isFrom) putString("filterId", viewModel.bookId)
                        putBoolean("hideGroup", true)
                        putBoolean(
                            "canShowAds",
                            intent.getBooleanExtra("canShowAds", true) && !adsViewModel.isAdsLoading
                        )
                    }
                    show(supportFragmentManager, "LEDGER_PICKER")
                }
            }

            R.id.rateEditLabel -> {
                viewModel.equalAmount()
                val amount = BigDecimal(viewModel.amount.value ?: "0")
                    .multiply(BigDecimal(100)).toLong().absoluteValue
                val fromBook = viewModel.fromBook.value
                val toBook = viewModel.toBook.value
                if (amount == 0L) {
                    ViewUtil.showMessageDialog(
                        this, R.string.error, R.string.exchange_amount_error, R.string.ok, null
                    ) {}
                } else if (fromBook != null && toBook != null) {
                    rateResult.launch(Intent(this, ExchangeRateActivity::class.java).apply {
                        putExtra("mainCurrency", fromBook.currency)
                        putExtra("targetCurrency", toBook.currency)
                        putExtra("rate", viewModel.transferRate)
                        putExtra("amount", amount)
                    })
                    overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
                }
            }

            R.id.feeView -> {
                feeResult.launch(Intent(this, AmountActivity::class.java).apply {
                    putExtra("amount", viewModel.transferFeeValue)
                    putExtra("currency", viewModel.currencyValue)
                    putExtra("color", viewModel.colorValue)
                })
                overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
            }

            R.id.noteView -> {
                noteResult.launch(
                    Intent(this, AddNoteActivity::class.java).putExtra("memo", viewModel.currentNote)
                )
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }

            // A transfer saved with a place may change it freely; otherwise this is a VIP
            // feature with one free preview.
            R.id.locationView -> {
                if (Firebase.auth.currentUser != null && !viewModel.record.value?.location.isNullOrEmpty()) {
                    checkLocationPermission()
                } else {
                    withPremium(viewModel::isLocationPreview) { checkLocationPermission() }
                }
            }

            // With a photo set, the tap opens the viewer instead.
            R.id.cameraView -> {
                val uri = viewModel.photoUri.value
                if (uri != null && Firebase.auth.currentUser != null) {
                    ViewUtil.showImageViewerDialog(this, uri, false)
                } else {
                    withPremium(viewModel::isPhotoPreview) { checkStoragePermission() }
                }
            }

            R.id.photoClearView -> {
                ViewUtil.showDestructiveDialog(
                    this, R.string.remove_photo, R.string.delete_photo, R.string.confirm
                ) { if (it) viewModel.setPhotoUri(null) }
            }

            else -> viewModel.addAmountDigit(v?.tag.toString())
        }
    }

    /**
     * Runs [action] for a signed-in VIP user, or for anyone signed in while [preview] still
     * allows the free try. Everyone else is offered sign-in or the premium screen.
     */
    private fun withPremium(preview: ((Boolean) -> Unit) -> Unit, action: () -> Unit) {
        when {
            Firebase.auth.currentUser == null -> offer(SignInActivity::class.java)
            viewModel.isVip -> action()
            else -> preview { if (it) action() else offer(PremiumActivity::class.java) }
        }
    }

    private fun offer(target: Class<out Activity>) {
        ViewUtil.showMessageDialog(
            this, R.string.wait_sec, R.string.vip_description, R.string.buy_vip, R.string.no_thanks
        ) { isAccept ->
            if (isAccept) {
                startActivity(Intent(this, target))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }
        }
    }

    private fun checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionResult.launch(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            )
        } else {
            val intent = Intent(this, LocationActivity::class.java)
            viewModel.currentPlace?.let {
                intent.putExtra("latitude", it.location.latitude)
                intent.putExtra("longitude", it.location.longitude)
                intent.putExtra("name", it.name)
                intent.putExtra("address", it.address)
            }
            locationResult.launch(intent)
            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
        }
    }

    // From Android 10 the photo picker and the FileProvider camera file need no permission.
    private fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            storagePermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            showMediaDialog()
        }
    }

    private fun showMediaDialog() {
        AlertDialog.Builder(this).setItems(
            arrayOf<CharSequence>(
                resources.getString(R.string.gallery), resources.getString(R.string.camera)
            )
        ) { _, which ->
            if (which == 0) {
                mediaResult.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                val uri = FileProvider.getUriForFile(
                    this, "${applicationContext.packageName}.fileProvider", FileUtil.getImageTempFile(this)
                )
                viewModel.tempPhotoUri = uri
                cameraResult.launch(uri)
            }
        }.show()
    }

    private fun showSoftKeyboard(isVisible: Boolean) {
        with(binding) {
            amountView.visibility = if (isVisible) View.GONE else View.VISIBLE
            attachmentView.visibility = if (isVisible) View.GONE else View.VISIBLE
            keyView.visibility = if (isVisible || !viewModel.isKeyboardShow) View.GONE else View.VISIBLE
            descriptionRecyclerView.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun onKeyboardHeightChanged(height: Int, isOrientationLandscape: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            showSoftKeyboard(height > 0)
            (binding.keyboardView.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(leftMargin, topMargin, rightMargin, height)
                binding.keyboardView.layoutParams = this
            }
        }
    }
}
