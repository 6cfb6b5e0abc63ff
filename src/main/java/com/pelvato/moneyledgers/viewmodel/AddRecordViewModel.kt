/*
 * Backs the screen for adding or editing a ledger entry or a transfer between two books: the UI
 * pushes calculator keys, category, date, note, location, photo and currency choices into private
 * MutableLiveData fields, and derived LiveData (book lookups, formatted dates, converted amounts,
 * description suggestions) is rebuilt from them. On save, verify() checks the current state;
 * saveRecord() then takes a snapshot of it and writes a transfer, a new record or an update to the
 * Room database. After a write it touches the sync timestamp, records a daily check-in and uploads
 * or deletes photos in Firebase Storage. Budget helpers turn a new amount into budget percentages
 * and post a high-priority notification.
 */
package com.pelvato.moneyledgers.viewmodel

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.format.DateUtils
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.MainActivity
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.CheckInEntity
import com.pelvato.moneyledgers.database.entity.TransferEntity
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.BudgetCategoryV2
import com.pelvato.moneyledgers.database.pojo.BudgetV2
import com.pelvato.moneyledgers.database.pojo.Place
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.helper.CalculatorHelper
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.QuadrupleTrigger
import com.pelvato.moneyledgers.helper.TripleTrigger
import com.pelvato.moneyledgers.util.BitmapUtil
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.FileUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.workers.UploadSyncWorker
import id.zelory.compressor.Compressor
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.Random
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus

/**
 * A null recordId puts the screen in create mode; a non-null one loads that record in init and
 * makes saveRecord edit it instead of inserting.
 */
class AddRecordViewModel(
    val app: Application,
    private val recordId: String? = null
) : AndroidViewModel(app) {

    companion object {
        // Error codes passed to verify()
        const val ERROR_AMOUNT = 1
        const val ERROR_CATEGORY = 2
        const val ERROR_UNKNOWN = 3
        const val ERROR_TRANSFER_BOOK = 4
        const val ERROR_TRANSFER_BOOK_AMOUNT = 5
        const val ERROR_BOOK_ID = 6
    }

    /**
     * Returns the id passed to the constructor, so callers can tell edit mode from create mode.
     */
    fun getId(): String? {
        return recordId
    }

    //LiveData
    private val _record = MutableLiveData<Record>()
    /**
     * Holds the record loaded by setDuplicateId, which the UI can use to prefill a new entry from
     * an existing one.
     */
    private val _duplicateRecord = MutableLiveData<Record>()
    private val _isVip = MutableLiveData(false)
    private val _isTransfer = MutableLiveData(false)
    private val _showKeyboard = MutableLiveData(false)
    private val _color = MutableLiveData<Int>()
    private val _fromBookId = MutableLiveData("")
    private val _toBookId = MutableLiveData("")
    private val _categoryId = MutableLiveData("")
    /**
     * These internal fields are read and written directly, not only through the setters below, so
     * assigning them skips the side effects those setters add, such as setCategoryId clearing the
     * subcategory.
     */
    internal val _subcategoryId = MutableLiveData("")
    internal val _date = MutableLiveData(Date())
    /**
     * The amount is kept as calculator text, which may hold an unevaluated expression; numeric
     * values are only taken after equalAmount() has run.
     */
    private val _amount = MutableLiveData("0")
    private val _description = MutableLiveData("")
    private val _note = MutableLiveData("")
    internal val _location = MutableLiveData<Place?>(null)
    private val _photoUri = MutableLiveData<Uri?>(null)
    private val _transferFee = MutableLiveData(0L)
    /**
     * Currency chosen for a normal record, as an index into DataUtil.currenciesList; it differs
     * from defaultCurrency only when the entry is entered in a foreign currency.
     */
    private val _currency = MutableLiveData(1)
    /**
     * Conversion rate from _currency into defaultCurrency; amountValue multiplies by it when the
     * two currencies differ.
     */
    private val _rate = MutableLiveData(1f)
    /**
     * Rate used to convert the amount from the source book into the target book of a transfer.
     */
    private val _transferRate = MutableLiveData(1f)

    val showSubcategory: LiveData<Int> = PrefUtil.getInstance(app).getIntFlow("SHOW_SUBCATEGORY")
        .asLiveData()

    /**
     * True only when CalculatorHelper reports the text as an expression and its last character is
     * not a symbol, meaning the expression is complete enough to evaluate.
     */
    val isEqual: LiveData<Boolean> = _amount.map {
        CalculatorHelper.isEquation(it) && !CalculatorHelper.isSymbol(it[it.length - 1].toString())
    }

    /**
     * switchMap restarts the book query each time the id changes, so the from-book and to-book
     * setters skip unchanged ids to avoid requerying.
     */
    val fromBook = _fromBookId.switchMap { bookId ->
        AppDatabase.getInstance(app).bookDao().getBookById(bookId)
    }

    val toBook = _toBookId.switchMap { bookId ->
        AppDatabase.getInstance(app).bookDao().getBookById(bookId)
    }

    val incomeList = AppDatabase.getInstance(app).categoryDao().getCategoriesAndSubcategories(DataUtil.RecordType.INCOME.value)
    val expenseList = AppDatabase.getInstance(app).categoryDao().getCategoriesAndSubcategories(DataUtil.RecordType.EXPENSE.value)

    /**
     * Emits the pair of category and subcategory ids, with null sides turned into empty strings,
     * whenever either one changes.
     */
    val categoryIds = DoubleTrigger(_categoryId, _subcategoryId).map {
        Pair(it.first ?: "", it.second ?: "")
    }

    val formatDate = _date.map {
        DateUtil.formatDate(it, "MM/dd")
    }

    /**
     * Shows the localized word for today when the chosen date is today; otherwise it shows the
     * four-digit year.
     */
    val formatYear: LiveData<String> = _date.map {
        when {
            DateUtils.isToday(it.time) -> {
                ConvertUtil.getStringLocal(app, R.string.today)
            }
            else -> {
                return@map DateUtil.formatDate(it, "yyyy")
            }
        }
    }

    val location: LiveData<Place?> = _location

    /**
     * Book or book group selected for a new record; it drives bookSource, bookColor and the group
     * ledger picker.
     */
    private val _bookId = MutableLiveData("")

    val bookSource = _bookId.switchMap {
        AppDatabase.getInstance(app).bookDao().getBookSource(it)
    }
    val bookColor: LiveData<Int> = bookSource.map {
        it?.color ?: 0
    }

    /**
     * Uses the selected from-book's own currency and falls back to the stored BOOK_CURRENCY
     * preference while no book is loaded.
     */
    val bookCurrency = DoubleTrigger(
        PrefUtil.getInstance(app).getIntFlow("BOOK_CURRENCY").asLiveData(),
        fromBook
    ).map {
        it.second?.currency ?: it.first
    }

    /**
     * Transfers always use defaultCurrency; only normal records may use the currency chosen by the
     * user.
     */
    val currency = DoubleTrigger(_currency, _isTransfer).map {
        if (it.second == true) defaultCurrency else it.first
    }

    /**
     * The converted amount is shown only for a normal record whose currency differs from the
     * default.
     */
    val showRateAmount = DoubleTrigger(currency, _isTransfer).map {
        it.first != null && it.second == false && it.first != defaultCurrency
    }

    /**
     * The group ledger picker appears only for a new, non-transfer record whose book source has
     * type 1.
     */
    val showGroupLedgerPicker = DoubleTrigger(bookSource, _isTransfer).map {
        it.first != null && it.second == false && it.first?.type == 1 && recordId == null
    }

    /**
     * A transfer rate is only worth showing when both books are loaded and hold different
     * currencies.
     */
    val canShowTransferRate = DoubleTrigger(fromBook, toBook).map {
        it.first != null && it.second != null && it.first?.currency != it.second?.currency
    }

    /**
     * Reads the stored conversion rate between the two books' currencies; until both books are
     * loaded it emits 1.
     */
    var defaultTransferRate: LiveData<Float> = DoubleTrigger(fromBook, toBook).switchMap {
        if (it.first != null && it.second != null) {
            AppDatabase.getInstance(app).currencyDao().getConversionRate(it.first?.currency!!, it.second?.currency!!)
        } else {
            MutableLiveData(1f)
        }
    }

    /**
     * Preview of what the target book receives, formatted in the target book's currency, for
     * example amount "10", rate 1.5 and a zero-fraction currency give 15, shown as the symbol
     * followed by "15"; while no target book is loaded it is empty.
     */
    var transferAmount: LiveData<String> = TripleTrigger(_amount, _transferRate, toBook).map {
        if (it.third != null) {
            val currencyModel = DataUtil.currenciesList[it.third?.currency!!]
            val digits = ConvertUtil.getCurrencyFraction(currencyModel.code)
            val format = if (digits == 0) "#,##0" else "#,##0.00"

            val amount = BigDecimal(CalculatorHelper.equal(it.first ?: "0"))
            val rate = BigDecimal(it.second?.toDouble() ?: 1.toDouble())
            val newAmount = amount.multiply(rate).setScale(digits, RoundingMode.HALF_EVEN)
            currencyModel.symbol + " " + ConvertUtil.toDecimalFormat(format).format(newAmount)
        } else ""
    }

    /**
     * Pairs the fee with the source book's currency symbol; the symbol is left empty unless the
     * SHOW_CURRENCY preference is 1, and index 0 is used while no book is loaded.
     */
    val transferFee: LiveData<Pair<Long, String>> = TripleTrigger(
        _transferFee, fromBook,
        PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()
    ).map {
        val fee = it.first ?: 0L
        val currency = if ((it.third ?: 0) == 1) DataUtil.currenciesList[it.second?.currency ?: 0].symbol else ""
        Pair(fee, currency)
    }

    /**
     * Suggestions come from past transfers of the book in transfer mode, and from past records of
     * the same book and category otherwise. With empty text all suggestions are loaded; with text
     * a prefix pattern ending in % is passed. A missing book or category gives an empty list.
     */
    var suggestDescription: LiveData<List<String>> = QuadrupleTrigger(_fromBookId, _categoryId, _description, _isTransfer).switchMap {
        val memo = it.third ?: ""
        val categoryId = it.second ?: ""
        val bookId = it.first ?: ""
        val recordDao = AppDatabase.getInstance(app).recordDao()
        if (it.fourth == true) {
            if (memo.isEmpty()) {
                recordDao.getAllSuggestDescriptionByTransfer(bookId)
            } else {
                recordDao.getSuggestDescriptionByTransfer(bookId, "$memo%", memo)
            }
        } else {
            when {
                bookId.isNotEmpty() -> {
                    when {
                        categoryId.isEmpty() -> {
                            MutableLiveData(listOf())
                        }
                        memo.isEmpty() -> {
                            recordDao.getAllSuggestDescriptionByRecord(bookId, categoryId)
                        }
                        else -> {
                            recordDao.getSuggestDescriptionByRecord(bookId, categoryId, "$memo%", memo)
                        }
                    }
                }
                else -> MutableLiveData(listOf())
            }
        }
    }

    val record: LiveData<Record> get() = _record
    val duplicateRecord: LiveData<Record> get() = _duplicateRecord
    val isTransfer: LiveData<Boolean> get() = _isTransfer
    val showKeyboard: LiveData<Boolean> get() = _showKeyboard
    val color: LiveData<Int> get() = _color
    val amount: LiveData<String> get() = _amount
    val note: LiveData<String> get() = _note
    val photoUri: LiveData<Uri?> get() = _photoUri
    val rate: LiveData<Float> get() = _rate

    /**
     * Holds the file uri handed to a camera capture, so the result can be matched once the camera
     * returns.
     */
    var tempCameraPhotoUri: Uri? = null
    /**
     * Currency index the book totals are kept in; amountValue, getRate and budget conversion all
     * convert toward it.
     */
    var defaultCurrency: Int = 1

    /**
     * Writes only on a real change, so fromBook and suggestDescription are not requeried for the
     * same id.
     */
    var fromBookId: String
        get() = _fromBookId.value ?: ""
        set(id) {
            if (_fromBookId.value != id) _fromBookId.value = id
        }

    var toBookId: String
        get() = _toBookId.value ?: ""
        set(id) {
            if (_toBookId.value != id) _toBookId.value = id
        }

    var date: Date
        get() = _date.value ?: Date()
        set(date) {
            _date.value = date
        }

    val colorValue get() = _color.value ?: 0

    val noteText get() = _note.value ?: ""

    val locationValue get() = _location.value

    val rateValue get() = _rate.value ?: 1f

    val currencyValue get() = _currency.value ?: 1

    val transferFeeValue get() = _transferFee.value ?: 0L

    val transferRate get() = _transferRate.value ?: 1f

    /**
     * Stays -1 until the book source has loaded.
     */
    val bookType get() = bookSource.value?.type ?: -1

    val isKeyboardShow get() = _showKeyboard.value ?: false

    /**
     * In edit mode the book id is set first so fromBook starts loading, and then the record is
     * published for the UI to fill its fields.
     */
    init {
        viewModelScope.launch {
            if (recordId != null) {
                val record = AppDatabase.getInstance(app).recordDao().getRecordById(recordId)
                fromBookId = record.bookId
                _record.value = record
            }
        }
    }

    //Calculate
    private val amountValue: Long
        get() = equalAmount().let {
            // Evaluates the expression first, which replaces _amount with its result, then
            // converts it to minor units. For example "12.5" at rate 0.5 into a two-digit currency
            // gives 6.25, stored as 625. Transfers and same-currency records skip the rate. The
            // sign is dropped.
            val currency = DataUtil.currenciesList[defaultCurrency]
            val digits = ConvertUtil.getCurrencyFraction(currency.code)

            val amount = BigDecimal(amount.value ?: "0")
            val total = if (_isTransfer.value == false && defaultCurrency != currencyValue) {
                amount.multiply(BigDecimal(rateValue.toDouble())).setScale(digits, RoundingMode.HALF_EVEN)
                    .multiply(BigDecimal(100))
            } else {
                amount.multiply(BigDecimal(100))
            }
            abs(total.toLong())
        }

    /**
     * Converts the evaluated amount into the target book's minor units with the transfer rate, for
     * example "10" times 1.2 in a two-digit currency gives 12.00, stored as 1200. It is 0 while no
     * target book is loaded, and verify reports that as ERROR_TRANSFER_BOOK_AMOUNT.
     */
    private val transferAmountValue: Long
        get() = toBook.value?.let {
            val currency = DataUtil.currenciesList[it.currency]
            val digits = ConvertUtil.getCurrencyFraction(currency.code)

            val amount = BigDecimal(CalculatorHelper.equal(amount.value ?: "0"))
            val rate = BigDecimal(transferRate.toDouble())
            val total = amount.multiply(rate).setScale(digits, RoundingMode.HALF_EVEN).multiply(BigDecimal(100))

            abs(total.toLong())
        } ?: 0L

    fun setTransfer(bool: Boolean) {
        _isTransfer.value = bool
    }

    fun setShowKeyboard(bool: Boolean) {
        _showKeyboard.value = bool
    }

    /**
     * Delegates to the two-argument setBookId inside viewModelScope, so the work is cancelled when
     * this ViewModel is cleared.
     */
    fun setBookId(source: BookSource) {
        viewModelScope.launch {
            setBookId(source, this@AddRecordViewModel)
        }
    }

    /**
     * Skips an unchanged id so that bookSource is not queried again.
     */
    fun setBookId(bookId: String) {
        if (_bookId.value != null && _bookId.value == bookId) {
            return
        }
        _bookId.value = bookId
    }

    fun setDescription(description: String) {
        _description.value = description
    }

    fun setColor(color: Int) {
        // A value of -1 is ignored, so the previous color stays.
        if (color != -1) {
            _color.value = color
        }
    }

    /**
     * A new category makes the old subcategory invalid, so it is cleared here.
     */
    fun setCategoryId(id: String) {
        _categoryId.value = id
        _subcategoryId.value = ""
    }

    fun setSubcategoryId(id: String) {
        _subcategoryId.value = id
    }

    fun setAmount(amount: String) {
        // Removes ordinary, no-break and narrow no-break spaces and normalizes to a dot decimal
        // separator. With a comma locale "1.234,5" becomes "1234.5"; otherwise "1,234.5" becomes
        // "1234.5".
        _amount.value = when (CalculatorHelper.localeSeparator) {
            "," -> amount.replace("[\\s\\u00A0\\u202F]".toRegex(), "").replace(".", "").replace(",", ".")
            else -> amount.replace("[\\s\\u00A0\\u202F]".toRegex(), "").replace(",", "")
        }
    }

    /**
     * For currencies with no fraction digits the dot key appends "00" instead of a decimal point.
     */
    fun addAmountDot() {
        _amount.value = _amount.value?.let {
            val currency = DataUtil.currenciesList[_currency.value ?: 0]
            val digits = ConvertUtil.getCurrencyFraction(currency.code)
            return@let if (digits == 0) CalculatorHelper.digit(it, "00") else CalculatorHelper.dot(it)
        }
    }

    fun addAmountDigit(digit: String) {
        _amount.value = _amount.value?.let { CalculatorHelper.digit(it, digit) }
    }

    fun addAmountSymbol(symbol: String) {
        _amount.value = _amount.value?.let { CalculatorHelper.symbol(it, symbol) }
    }

    fun escapeAmount() {
        _amount.value = _amount.value?.let { CalculatorHelper.escape(it) }
    }

    fun equalAmount() {
        _amount.value = _amount.value?.let { CalculatorHelper.equal(it) }
    }

    /**
     * Evaluates a pending expression when the keyboard is dismissed; plain numbers and expressions
     * ending in a symbol are left unchanged.
     */
    fun onDoneClick() {
        if (isEqual.value == true) {
            equalAmount()
        }
    }

    //Note & Location
    fun setNote(note: String) {
        _note.value = note
    }

    fun setLocation(place: Place?) {
        _location.value = place
    }

    //Photos
    fun setPhotoUri(uri: Uri?) {
        _photoUri.value = uri
    }

    //Transfer Fee
    fun setTransferFee(fee: Long) {
        _transferFee.value = fee
    }

    //Transfer Rate
    fun setTransferRate(rate: Float) {
        _transferRate.value = rate
    }

    /**
     * Treats an unloaded preference as 1, so subcategories are shown by default.
     */
    val isSubcategoryShow get() = (showSubcategory.value ?: 1) == 1

    //Currency
    fun setDefaultsCurrency(currency: Int) {
        // Runs only on a real change, and then resets the entry currency to the new default with a
        // neutral rate of 1.
        if (defaultCurrency != currency) {
            defaultCurrency = currency
            setCurrency(currency)
            setRate(1f)
        }
    }

    fun setCurrency(currency: Int) {
        // Switching to a currency with no fraction digits evaluates the amount and truncates it,
        // for example "12.75" becomes "12". The fee in minor units is also rounded down to whole
        // units, so 1250 becomes 1200.
        _currency.value = currency
        DataUtil.currenciesList[currency].let {
            if (ConvertUtil.getCurrencyFraction(it.code) == 0) {
                equalAmount()
                setAmount(BigDecimal(_amount.value ?: "0").setScale(0, RoundingMode.DOWN).toString())
                _transferFee.value = _transferFee.value?.div(100)?.times(100) ?: 0L
            }
        }
    }

    fun setRate(rate: Float) {
        _rate.value = rate
    }

    /**
     * Derives the effective rate from a converted minor-unit amount and the current amount text,
     * kept to 8 decimals. For example 625 and "12.5" give 6.25 / 12.5 = 0.5.
     */
    fun getRate(amount: Long): Float {
        val total = BigDecimal(amount).divide(BigDecimal(100))
        return abs(total.divide(BigDecimal(_amount.value ?: "0"), 8, RoundingMode.HALF_EVEN).toFloat())
    }

    fun isVip() = _isVip.value ?: false

    fun setVip(isVip: Boolean) {
        _isVip.value = isVip
    }

    /**
     * Set by the UI when the description preview feature is being shown; saveRecord then stores
     * the preview timestamp.
     */
    var previewDescription = false

    //Records
    fun setLastInputDate() {
        viewModelScope.launch {
            val inputTime = PrefUtil.getInstance(app).getLongFlow("INPUT_TIME").first()
            val inputDate = PrefUtil.getInstance(app).getLongFlow("INPUT_DATE").first()
            if (inputTime != 0L && (Date().time > inputTime) && (Date().time - inputTime <= 120000)) {
                date = if (inputDate == 0L) Date() else ConvertUtil.toDate(inputDate)
            }
        }
    }

    fun setDuplicateId(id: String?) {
        if (id != null) {
            viewModelScope.launch {
                _duplicateRecord.value = AppDatabase.getInstance(app).recordDao().getRecordById(id)
            }
        }
    }

    fun getRateResultAmount(amount: String): String {
        val currency = DataUtil.currenciesList[defaultCurrency]
        val digits = ConvertUtil.getCurrencyFraction(currency.code)

        val format = if (digits == 0) "#,##0" else "#,##0.00"

        val amountValue = BigDecimal(CalculatorHelper.equal(amount))
        val rateValue = BigDecimal(rate.value?.toDouble() ?: 1.toDouble())
        val newAmount = amountValue.multiply(rateValue).setScale(digits, RoundingMode.HALF_EVEN)
        return ConvertUtil.toDecimalFormat(format).format(newAmount) + " " + currency.code
    }

    /**
     * Transfers always go through addTransfer, even when a recordId is present; otherwise recordId
     * picks insert or edit.
     */
    fun saveRecord(description: String) {
        if (previewDescription) {
            CoroutineScope(Dispatchers.Main).launch {
                PrefUtil.getInstance(app).putLong("PREVIEW_NOTE", Date().time)
            }
        }
        if (_isTransfer.value == true) {
            addTransfer(description)
        } else {
            if (recordId == null) {
                addRecord(description)
            } else {
                editRecord(recordId, description)
            }
        }
    }

    /**
     * Checks run in this order and report only the first failure. Reading amountValue evaluates
     * the amount expression, so after this call _amount holds the evaluated result.
     */
    fun verify(error: (Int) -> Unit, success: () -> Unit) {
        val amount = amountValue
        when {
            fromBookId.isEmpty() -> {
                error(ERROR_BOOK_ID)
            }
            amount <= 0L -> {
                error(ERROR_AMOUNT)
            }
            _categoryId.value.isNullOrEmpty() && _isTransfer.value == false -> {
                error(ERROR_CATEGORY)
            }
            _isTransfer.value == true && toBookId.isEmpty() -> {
                error(ERROR_TRANSFER_BOOK)
            }
            _isTransfer.value == true && transferAmountValue == 0L -> {
                error(ERROR_TRANSFER_BOOK_AMOUNT)
            }
            else -> {
                success()
            }
        }
    }

    /**
     * Every input is copied before the photo and database work starts, so later changes from the
     * UI cannot mix into this write. The guards repeat the checks done by verify.
     */
    private fun addTransfer(description: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val amount = amountValue
            val transferAmount = transferAmountValue
            val fee = transferFeeValue
            val toBookId = toBookId
            val fromBookId = fromBookId

            var path = ""
            var compressPath = ""

            if (amount <= 0L) return@launch
            if (transferAmount <= 0L) return@launch
            if (fromBookId.isEmpty()) return@launch
            if (toBookId.isEmpty()) return@launch

            // The uncompressed copy's path is stored on the entity, while the compressed copy is
            // the file uploaded once the row exists.
            _photoUri.value?.let {
                PrefUtil.getInstance(app).putInt("PREVIEW_PHOTO", 1)
                path = FileUtil.saveToInternalStorage(app, it)
                compressPath = Compressor.compress(app, File(path)).absolutePath
            }

            val location = _location.value?.name ?: ""
            if (location.isNotEmpty()) {
                PrefUtil.getInstance(app).putInt("PREVIEW_LOCATION", 1)
            }

            val transferEntity = TransferEntity(
                fee, amount, transferAmount, fromBookId, toBookId, noteText, path, "",
                _location.value?.name ?: "", _location.value?.address ?: "",
                _location.value?.location?.latitude ?: 0.0, _location.value?.location?.longitude ?: 0.0,
                DataUtil.Status.ACTIVE.value, (_date.value ?: Date()).time, Date().time, description
            )

            // The insert has to finish before the upload, because the upload result is tied to
            // transferEntity.id.
            AppDatabase.getInstance(app).recordDao().insertTransfer(transferEntity)

            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)

            checkInNow()
            setInputDate()

            // Upload Image
            if (compressPath.isNotEmpty()) {
                uploadImage(transferEntity.id, compressPath, true)
            }
            // Posts the entry date on the EventBus so that subscribers can react to the new data.
            EventBus.getDefault().post(date)
        }
    }

    private fun addRecord(description: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val amount = amountValue
            val bookId = fromBookId
            val categoryId = _categoryId.value

            var path = ""
            var compressPath = ""
            // A currency of -1 with rate 1 marks a record stored in the book's own currency; both
            // are replaced only when the entry currency differs.
            var rate = 1f
            var currency = -1

            if (amount <= 0L) return@launch
            if (categoryId.isNullOrEmpty()) return@launch
            if (bookId.isEmpty()) return@launch

            _photoUri.value?.let {
                PrefUtil.getInstance(app).putInt("PREVIEW_PHOTO", 1)
                path = FileUtil.saveToInternalStorage(app, it)
                compressPath = Compressor.compress(app, File(path)).absolutePath
            }

            if (defaultCurrency != currencyValue) {
                PrefUtil.getInstance(app).putInt("PREVIEW_CURRENCY", 1)
                currency = currencyValue
                rate = getRate(amount)
            }

            val location = _location.value?.name ?: ""
            if (location.isNotEmpty()) {
                PrefUtil.getInstance(app).putInt("PREVIEW_LOCATION", 1)
            }

            // The insert and everything after it run on the IO dispatcher inside
            // AddRecordSaveAction, which receives the values copied above.
            withContext(Dispatchers.IO) {
                AddRecordSaveAction(this@AddRecordViewModel, amount, rate, currency,
                    categoryId, bookId, path, description, compressPath).run()
            }
        }
    }

    private fun editRecord(id: String, description: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val amount = amountValue

            if (amount <= 0L) return@launch
            if (_categoryId.value == "") return@launch
            if (fromBookId.isEmpty()) return@launch

            // A missing record ends the edit without any change.
            val recordEntity =
                AppDatabase.getInstance(app).recordDao().getRecordEntityById(id) ?: return@launch
            recordEntity.let {
                it.categoryId = _categoryId.value ?: ""
                it.subcategoryId = _subcategoryId.value ?: ""
                it.amount = amount
                it.note = noteText
                it.memo = description
                it.date = (_date.value ?: Date()).time
                it.lastUpdate = Date().time
                it.location = _location.value?.name ?: ""
                it.address = _location.value?.address ?: ""
                it.latitude = _location.value?.location?.latitude ?: 0.0
                it.longitude = _location.value?.location?.longitude ?: 0.0

                // A record in the default currency is written back with currency -1 and rate 1, so
                // it no longer carries foreign-currency data.
                if (defaultCurrency != currencyValue) {
                    it.currency = currencyValue
                    it.rate = getRate(amount)
                } else {
                    it.currency = -1
                    it.rate = 1f
                }

                // Photo cases: with only a remote copy, a different uri replaces it. The old
                // remote file is deleted and the new file is uploaded from the callback. With no
                // copy yet, the new file is uploaded. With a local copy, a different uri replaces
                // that file and the remote one. A null uri removes both copies.
                _photoUri.value?.let { uri ->
                    if (it.localImage.isEmpty()) {
                        if (it.image.isNotEmpty()) {
                            //Exist on firebase but not in local
                            if (Uri.parse(it.image) != uri) {
                                // replace with new one
                                if (it.localImage.isNotEmpty()) {
                                    File(it.localImage).delete()
                                    it.localImage = ""
                                }
                                val path = FileUtil.saveToInternalStorage(app, uri)
                                val compressPath = Compressor.compress(app, File(path)).absolutePath
                                it.localImage = path
                                // Delete Exist Images
                                deleteImage(id, it.image) {
                                    // Upload replace image
                                    uploadImage(id, compressPath, false)
                                }
                            }
                        } else {
                            // Not Exist on Firebase and in local
                            val path = FileUtil.saveToInternalStorage(app, uri)
                            val compressPath = Compressor.compress(app, File(path)).absolutePath
                            it.localImage = path
                            // Upload new image
                            uploadImage(it.id, compressPath, false)
                        }
                    } else {
                        // Exist in local
                        if (Uri.fromFile(File(it.localImage)) != uri) {
                            // replace local image
                            File(it.localImage).delete()
                            it.localImage = ""
                            val path = FileUtil.saveToInternalStorage(app, uri)
                            val compressPath = Compressor.compress(app, File(path)).absolutePath
                            it.localImage = path
                            if (it.image.isNotEmpty()) {
                                // Delete Exist Images
                                deleteImage(id, it.image) {
                                    // Upload replace image
                                    uploadImage(id, compressPath, false)
                                }
                            } else {
                                uploadImage(id, compressPath, false)
                            }
                        }
                    }
                } ?: run {
                    // Clean local image
                    if (it.localImage.isNotEmpty()) {
                        File(it.localImage).delete()
                        it.localImage = ""
                    }
                    // Firebase Storage
                    if (it.image.isNotEmpty()) {
                        deleteImage(id, it.image)
                    }
                }
            }
            // The row is written right away; photo uploads and deletes finish later through their
            // own callbacks.
            AppDatabase.getInstance(app).recordDao().updateRecord(recordEntity)
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
            checkInNow()
        }
    }

    /**
     * Resolves the storage object from its download URL. The callback is passed to
     * DeleteImageAction, which runs on IO only after a successful delete; a failed delete runs
     * nothing.
     */
    private fun deleteImage(id: String, path: String, callback: (() -> Unit)? = null) {
        val storageReference: StorageReference = Firebase.storage.getReferenceFromUrl(path)
        storageReference.delete().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                CoroutineScope(Dispatchers.IO).launch {
                    DeleteImageAction(this@AddRecordViewModel, id, callback).run()
                }
            }
        }
    }

    /**
     * Uploads only when a user is signed in, under that user's uid/image folder named after the
     * local file. continueWithTask rethrows an upload failure so no download URL is requested. On
     * success the URL goes to the four-argument uploadImage on IO.
     */
    internal fun uploadImage(id: String, path: String, isTransfer: Boolean) {
        Firebase.auth.currentUser?.let { firebaseUser ->
            val file = File(path)
            val storageRef = Firebase.storage.reference.child(firebaseUser.uid).child("image").child(file.name)
            storageRef.putFile(Uri.fromFile(file)).continueWithTask {
                if (!it.isSuccessful) {
                    it.exception?.let { exception -> throw exception }
                }
                storageRef.downloadUrl
            }.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val firebaseUri = task.result
                    CoroutineScope(Dispatchers.IO).launch {
                        uploadImage(isTransfer, this@AddRecordViewModel, id, firebaseUri.toString())
                    }
                }
            }
        }
    }

    //Preview Features
    fun isCurrencyPreview(callback: (Boolean) -> Unit) {
        // Each preview check is true only when its preference is still 0 and the DAO returns 0 for
        // records that use the feature.
        viewModelScope.launch {
            val isPreviewCurrency =
                PrefUtil.getInstance(app).getIntFlow("PREVIEW_CURRENCY").first() == 0
            val isPreviewAddCurrency = AppDatabase.getInstance(app).recordDao().getPreviewCurrency() == 0
            callback(isPreviewCurrency && isPreviewAddCurrency)
        }
    }

    fun isPhotoPreview(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val isPreviewPhoto = PrefUtil.getInstance(app).getIntFlow("PREVIEW_PHOTO").first() == 0
            val isNoRecordWithPhoto = AppDatabase.getInstance(app).recordDao().getPreviewImage() == 0
            callback(isPreviewPhoto && isNoRecordWithPhoto)
        }
    }

    fun isLocationPreview(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val isPreviewLocation = PrefUtil.getInstance(app).getIntFlow("PREVIEW_LOCATION").first() == 0
            val isNoRecordWithLocation = AppDatabase.getInstance(app).recordDao().getPreviewLocation() == 0
            callback(isPreviewLocation && isNoRecordWithLocation)
        }
    }

    /**
     * True when the stored preview timestamp falls on today's date.
     */
    fun isDescriptionPreview(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val timestamp = PrefUtil.getInstance(app).getLongFlow("PREVIEW_NOTE").first()
            callback(DateUtil.compareSameDate(timestamp, Date().time))
        }
    }

    //CheckIn
    internal suspend fun checkInNow() {
        val firebaseUser: FirebaseUser? = Firebase.auth.currentUser
        if (firebaseUser == null) return
        val checkInId = DateUtil.daysSince1970(DateUtil.getDate())
        val checkInDao = AppDatabase.getInstance(app).checkInDao()
        val checkInCount = checkInDao.getCheckInByDate(checkInId)
        if (checkInCount == 0) {
            checkInDao.insertCheckIn(CheckInEntity())
        }
    }

    /**
     * Stores the entry date plus one second together with the save time; setLastInputDate reads
     * both to restore the date.
     */
    internal suspend fun setInputDate() {
        val date = _date.value ?: Date()
        PrefUtil.getInstance(app).putLong("INPUT_DATE", date.time + 1000)
        PrefUtil.getInstance(app).putLong("INPUT_TIME", Date().time)
    }

    //Book preferences
    fun setBookInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val bookEntity = AppDatabase.getInstance(app).bookDao().getBookEntityById(id)
            bookEntity?.let {
                PrefUtil.getInstance(app).putString("BOOK_ID", it.id)
                PrefUtil.getInstance(app).putInt("BOOK_COLOR", it.color)
                PrefUtil.getInstance(app).putInt("BOOK_STYLE", it.style)
                PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", it.currency)

                withContext(Dispatchers.Main) {
                    postBookSwitchEvent()
                }
            }
        }
    }

    fun setBookGroupInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val bookGroupEntity = AppDatabase.getInstance(app).bookDao().getBookGroupEntityById(id)
            bookGroupEntity?.let {
                PrefUtil.getInstance(app).putString("BOOK_ID", it.id)
                PrefUtil.getInstance(app).putInt("BOOK_COLOR", it.color)
                PrefUtil.getInstance(app).putInt("BOOK_STYLE", it.style)
                PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", it.currency)

                withContext(Dispatchers.Main) {
                    postBookGroupSwitchEvent()
                }
            }
        }
    }

    /**
     * Delays the upload sync by 30 seconds when ads are shown and by 15 otherwise, tagged for
     * WorkManager lookup.
     */
    fun callSyncWorker(hasAds: Boolean) {
        val delay = if (hasAds) 30L else 15L
        val workRequestWork = OneTimeWorkRequest.Builder(UploadSyncWorker::class.java)
            .setInitialDelay(delay, TimeUnit.SECONDS).addTag("UPLOAD_WORKER").build()
        WorkManager.getInstance(app).enqueue(workRequestWork)
    }

    private suspend fun getBudgetByBookId(database: AppDatabase, bookId: String, bookType: Int): BudgetV2? {
        // Book type 0 looks up a single book's budget; any other type looks up a book group's
        // budget.
        return if (bookType == 0) {
            database.budgetDao().fetchBudgetByBookId(bookId)
        } else {
            database.budgetDao().fetchBudgetByBookGroupId(bookId)
        }
    }

    @Suppress("IfThenToElvis")
    internal suspend fun notifyBudgetNotification(
        database: AppDatabase, bookId: String, bookType: Int,
        amount: Long, categoryId: String
    ) {
        // No alert is raised when the book has no budget or the category is excluded from it.
        val budget = getBudgetByBookId(database, bookId, bookType) ?: return
        val excludedCategory = database.budgetDao().getExcludedCategoryById(bookId, categoryId)
        if (excludedCategory != null) return
        val budgetNotification = database.budgetDao().getBudgetNotificationById(bookId)

        val dayOfWeek = PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").first()
        val dayOfMonth = PrefUtil.getInstance(app).getIntFlow("DAY_OF_MONTH").first()
        // The current budget period is computed from the budget type, its creation date and the
        // first day of week and of month from preferences.
        val fixedStartDate = DateUtil.getBudgetStartDate(
            Date(), budget.type, ConvertUtil.toDate(budget.creationDate),
            dayOfWeek, dayOfMonth
        ).time
        val fixedEndDate = DateUtil.getBudgetEndDate(
            Date(), budget.type, ConvertUtil.toDate(budget.creationDate),
            dayOfWeek, dayOfMonth
        ).time
        var trackedAmount = 0L
        var trackedBudgetAmount = budget.amount
        var budgetCategoryV2: BudgetCategoryV2? = null
        val groupIcon =
            if (bookType == 0) DataUtil.LEDGERS_ICON[budget.style ?: 0]
            else DataUtil.GROUP_ICON.find { it.id == budget.style }?.resource
                ?: R.drawable.ic_group_unknown
        val largeIcon = BitmapUtil.getNotificationImage(app, bookType, groupIcon, budget.color ?: 0)
        //get notified amount in budget currency
        var notifiedAmount = amount
        // The new amount is converted into the budget's currency. For example 1000 minor units at
        // rate 0.5 into a two-digit currency gives 10.00 × 0.5 = 5.00, stored as 500.
        budget.currency?.let {
            if (defaultCurrency != it) {
                val defaultRate =
                    AppDatabase.getInstance(app).currencyDao().fetchConversionRate(defaultCurrency, it)
                val currencyModel = DataUtil.currenciesList[it]
                val digits = ConvertUtil.getCurrencyFraction(currencyModel.code)
                notifiedAmount = BigDecimal(notifiedAmount)
                    .divide(BigDecimal(100))
                    .multiply(BigDecimal(defaultRate.toDouble()))
                    .setScale(digits, RoundingMode.HALF_EVEN)
                    .multiply(BigDecimal(100))
                    .toLong()
                    .absoluteValue
            }
        }
        val dateCompare = DateUtil.isDateInRange(
            _date.value ?: Date(), ConvertUtil.toDate(fixedStartDate), ConvertUtil.toDate(fixedEndDate)
        )
        // Entries dated outside the current budget period never raise an alert.
        if (dateCompare) {
            val currency = budget.currency ?: 1
            val availableBudget = database.budgetDao()
                .fetchBudgetCategory(
                    budget.id, budget.ledgerIdsList, currency, categoryId,
                    fixedStartDate, fixedEndDate
                )
            // A category budget, when one exists, replaces the spent and limit values of the whole
            // budget.
            if (availableBudget != null) {
                trackedAmount = availableBudget.spent
                trackedBudgetAmount = availableBudget.amount
                budgetCategoryV2 = availableBudget
            } else {
                trackedAmount =
                    database.budgetDao()
                        .getBudgetSpent(
                            budget.id, budget.ledgerIdsList, currency,
                            fixedStartDate, fixedEndDate
                        ) ?: 0L
            }
            // Both percentages are truncated to 5 decimals before scaling. For example 8000 spent
            // of 10000 gives 80.0 before the entry, and adding 3000 gives 110.0 after it;
            // notifyBudgetAlert compares the two.
            val budgetCompare = BigDecimal(trackedAmount)
                .divide(BigDecimal(trackedBudgetAmount), 5, RoundingMode.DOWN)
                .multiply(BigDecimal(100))
                .toFloat()
            val budgetPercent = BigDecimal(trackedAmount + notifiedAmount)
                .divide(BigDecimal(trackedBudgetAmount), 5, RoundingMode.DOWN)
                .multiply(BigDecimal(100))
                .toFloat()

            withContext(Dispatchers.Main) {
                notifyBudgetAlert(
                    budgetPercent, budgetCompare, budgetNotification!!, this@AddRecordViewModel,
                    budget, budgetCategoryV2,
                    trackedAmount, notifiedAmount, trackedBudgetAmount, largeIcon
                )
            }
        }
    }

    @Suppress("IfThenToElvis")
    internal suspend fun setNotification(
        context: Context, budget: BudgetV2, budgetCategory: BudgetCategoryV2?,
        notifyPercent: Int, availableAmount: Long, budgetPercent: Int, largeIcon: Bitmap?
    ) {
        // The currency symbol is shown only when SHOW_CURRENCY is 1.
        val showCurrency = PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").first()
        val symbol =
            if (showCurrency == 1) DataUtil.currenciesList[budget.currency ?: 1].symbol else ""

        val dayOfWeek = PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").first()
        val dayOfMonth = PrefUtil.getInstance(app).getIntFlow("DAY_OF_MONTH").first()
        val leftDays = DateUtil.getBudgetLeftDays(Date(), budget.type, ConvertUtil.toDate(budget.creationDate),
            dayOfWeek, dayOfMonth
        )
        val percent = "$notifyPercent%"
        val notificationTitle =
            app.getString(R.string.notification_budget_title, percent, budget.name ?: "")
        // A notifyPercent of 100 picks the overspent text; any other value shows the percent used,
        // the remaining amount and the days left. Each has a whole-budget and a per-category
        // variant.
        val notificationMessage =
            if (notifyPercent == 100) {
                if (budgetCategory == null) {
                    app.getString(
                        R.string.notification_budget_overspent_message,
                        ConvertUtil.toAmount(availableAmount, symbol)
                    )
                } else {
                    app.getString(
                        R.string.notification_budget_category_overspent_message,
                        ConvertUtil.toAmount(availableAmount, symbol),
                        budgetCategory.getCategoryName(context)
                    )
                }
            } else {
                if (budgetCategory == null) {
                    app.getString(
                        R.string.notification_budget_message,
                        "$budgetPercent%", ConvertUtil.toAmount(availableAmount, symbol), leftDays
                    )
                } else {
                    app.getString(
                        R.string.notification_budget_category_message,
                        "$budgetPercent%", budgetCategory.getCategoryName(context),
                        ConvertUtil.toAmount(availableAmount, symbol), leftDays
                    )
                }
            }
        showNotification(
            context, notificationTitle, notificationMessage, budgetCategory?.id, budget.id,
            largeIcon
        )
    }

    private fun showNotification(
        context: Context,
        title: String,
        messageBody: String,
        categoryId: String?,
        budgetId: String,
        largeIcon: Bitmap?
    ) {
        // Notification channels exist only from Android O, so the high-importance budget channel
        // with sound and vibration is created there on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            val channel = NotificationChannel(
                "BUDGET_NOTIFICATION_CHANNEL",
                ConvertUtil.getStringLocal(app, R.string.budget),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
            channel.enableVibration(true)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("budgetId", budgetId)
        if (categoryId != null) {
            intent.putExtra("categoryId", categoryId)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // A random request code keeps each PendingIntent separate, so a later alert does not
        // overwrite the budget and category extras of an earlier one.
        val requestCode = UUID.randomUUID().hashCode()
        val pendingIntent = PendingIntent.getActivity(
            context, requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val notificationBuilder = NotificationCompat.Builder(context, "BUDGET_NOTIFICATION_CHANNEL")
        notificationBuilder.setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(largeIcon)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
        val notificationManager = NotificationManagerCompat.from(context)
        // Without the notification permission the alert is dropped silently.
        if (ActivityCompat.checkSelfPermission(app, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // A random notification id makes each alert appear on its own instead of replacing the
        // previous one.
        notificationManager.notify(
            Random().nextInt(),
            notificationBuilder.build()
        )
    }
}
