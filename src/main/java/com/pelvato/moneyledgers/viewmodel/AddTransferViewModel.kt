/*
 * Backs a screen that creates or edits a transfer between two books. It holds the form state in
 * LiveData, derives display values from the chosen books, and writes a TransferEntity through the
 * record DAO. The from and to book ids drive switchMap lookups of the books. Their currencies feed
 * the converted amount text, the fee symbol and whether a rate can be shown. A caller fills the
 * fields, calls verify to get an error code or success, then calls saveRecord, which inserts a new
 * row when no id was given and otherwise updates the stored one.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import android.net.Uri
import android.text.format.DateUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.CheckInEntity
import com.pelvato.moneyledgers.database.entity.TransferEntity
import com.pelvato.moneyledgers.database.pojo.Place
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.helper.CalculatorHelper
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.TripleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.FileUtil
import com.pelvato.moneyledgers.util.PrefUtil
import id.zelory.compressor.Compressor
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * id picks the mode: null means a new transfer, and any other value is the record that init loads
 * and that saveRecord later updates through editTransfer.
 */
class AddTransferViewModel(val app: Application, val id: String? = null): AndroidViewModel(app){

    val record: LiveData<Record?>
        get() = _record
    private val _record = MutableLiveData<Record?>()

    val duplicateRecord: LiveData<Record?>
        get() = _duplicateRecord
    private val _duplicateRecord = MutableLiveData<Record?>()

    /**
     * Only this getter reads the VIP flag; it falls back to false until setVip is called.
     */
    val isVip: Boolean
        get() = _isVip.value ?: false
    private val _isVip = MutableLiveData(false)

    val showKeyboard: LiveData<Boolean>
        get() = _showKeyboard
    private val _showKeyboard = MutableLiveData(false)
    val isKeyboardShow: Boolean
        get() = _showKeyboard.value ?: false

    /**
     * Falls back to the current time if the LiveData holds null, so callers always get a usable
     * date.
     */
    val date: Date
        get() = _date.value ?: Date()
    private val _date = MutableLiveData(Date())

    val amount: LiveData<String>
        get() = _amount
    /**
     * Holds the calculator text, which may be a whole expression such as "10+5" rather than a
     * number. It stays unevaluated until equalAmount runs.
     */
    private val _amount = MutableLiveData("0")
    /**
     * True only when CalculatorHelper sees an equation and the last character is not a symbol. So
     * "10+5" qualifies, while "10+" waits for another operand before onDoneClick evaluates it.
     */
    val isEqual = _amount.map { text ->
        CalculatorHelper.isEquation(text) && !CalculatorHelper.isSymbol(text.last().toString())
    }

    val bookId: String
        get() = _fromBookId.value ?: ""
    private var _fromBookId = MutableLiveData("")
    val toBookId: String
        get() = _toBookId.value ?: ""
    private var _toBookId = MutableLiveData("")

    /**
     * Every change of the from-book id swaps to a new DAO query, so fromBook and everything mapped
     * from it (color, currency, rate checks) follow the latest id.
     */
    var fromBook = _fromBookId.switchMap {
        AppDatabase.getInstance(app).bookDao().getBookById(it)
    }
    var toBook = _toBookId.switchMap {
        AppDatabase.getInstance(app).bookDao().getBookById(it)
    }

    private val _description = MutableLiveData("")

    val note: LiveData<String>
        get() = _note
    val currentNote: String
        get() = _note.value ?: ""
    private val _note = MutableLiveData("")

    val formatDate = _date.map {
        DateUtil.formatDate(it, "MM/dd")
    }
    /**
     * Shows the localized "today" text when the date falls on the current day; otherwise it shows
     * the four-digit year.
     */
    val formatYear = _date.map {
        if(DateUtils.isToday(it.time)){
            ConvertUtil.getStringLocal(app, R.string.today)
        } else {
            DateUtil.formatDate(it, "yyyy")
        }
    }

    val location: LiveData<Place?>
        get() = _location
    val currentPlace: Place?
        get() = _location.value
    private val _location = MutableLiveData<Place?>(null)

    val photoUri: LiveData<Uri?>
        get() = _photoUri
    private val _photoUri = MutableLiveData<Uri?>(null)
    /**
     * Not read anywhere in this class; only callers set and use it.
     */
    var tempPhotoUri: Uri? = null

    /**
     * Color and currency follow the source book only. currencyValue is used as an index into
     * DataUtil.getCurrenciesList(), with 0 used while the book is still loading.
     */
    val color: LiveData<Int?> = fromBook.map { it?.color }
    val colorValue: Int
        get() = color.value ?: 0
    val currency: LiveData<Int?> = fromBook.map { it?.currency }
    val currencyValue: Int
        get() = currency.value ?: 0

    /**
     * True only when both books are loaded and their currency indexes differ; same-currency
     * transfers keep the rate hidden.
     */
    val canShowTransferRate = DoubleTrigger(fromBook, toBook).map {
        return@map it.first != null && it.second != null && it.first!!.currency != it.second!!.currency
    }
    val transferRate: Float
        get() = _transferRate.value ?: 1F
    private val _transferRate = MutableLiveData(1F)
    var isRateChanged = false

    /**
     * Supplies the stored conversion rate for the pair of currencies once both books are known,
     * and a constant 1F before that. It is separate from _transferRate, which only setTransferRate
     * changes and which the amount math uses.
     */
    var defaultTransferRate = DoubleTrigger(fromBook, toBook).switchMap {
        return@switchMap if(it.first != null && it.second != null){
            val fCurrency = it.first!!.currency
            val tCurrency = it.second!!.currency
            AppDatabase.getInstance(app).currencyDao().getConversionRate(fCurrency, tCurrency)
        } else {
            MutableLiveData(1F)
        }
    }

    private val _transferFee: MutableLiveData<Long> = MutableLiveData(0L)
    /**
     * Pairs the raw fee with a currency symbol. The symbol is added only when the SHOW_CURRENCY
     * preference equals 1, and it comes from the source book's currency; otherwise it is an empty
     * string.
     */
    val transferFee: LiveData<Pair<Long, String>> =
        TripleTrigger(_transferFee, currency, PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()).map {
            val amount = it.first ?: 0L
            val symbol = if((it.third ?: 0) == 1){
                DataUtil.getCurrenciesList()[it.second ?: 0].symbol
            } else { "" }
            return@map Pair(amount, symbol)
        }
    val transferFeeValue: Long
        get() = _transferFee.value ?: 0L

    /**
     * Recomputes the converted amount text whenever the amount, rate or target book changes, and
     * gives an empty string until the target book loads. Example: amount "10", rate 1.5, and a
     * currency with 2 fraction digits gives the symbol, a space, then "15.00". With 0 fraction
     * digits, 12.5 rounds HALF_EVEN to "12".
     */
    var transferAmount: LiveData<String> = TripleTrigger(_amount, _transferRate, toBook).map {
        val toCurrency = it.third
        return@map if(toCurrency != null){
            val currencyOnly = DataUtil.getCurrenciesList()[toCurrency.currency]
            val currencyFraction = ConvertUtil.getCurrencyFraction(currencyOnly.code)
            val pattern = if(currencyFraction == 0) { "#,##0" } else { "#,##0.00" }
            val amount = CalculatorHelper.equal(it.first ?: "0")
            val rate = it.second?.toDouble() ?: 1.0
            currencyOnly.symbol + " " + ConvertUtil.toDecimalFormat(pattern).format(BigDecimal(amount).multiply(BigDecimal(rate)).setScale(currencyFraction, RoundingMode.HALF_EVEN))
        } else ""
    }

    /**
     * With no typed text, the query returns every transfer description suggestion for the source
     * book. Otherwise the text gets a trailing %, so "Re" becomes "Re%", and is passed along with
     * the raw text.
     */
    var suggestDescription: LiveData<List<String>> = DoubleTrigger(_fromBookId, _description).switchMap {
        val description = it.second ?: ""
        val bookId = it.first ?: ""
        return@switchMap if(description.isEmpty()){
            AppDatabase.getInstance(app).recordDao().getAllSuggestDescriptionByTransfer(bookId)
        } else {
            val text = "$description%"
            AppDatabase.getInstance(app).recordDao().getSuggestDescriptionByTransfer(bookId, text, description)
        }
    }
    var previewSuggestion = false

    /**
     * Loads the record on the main-thread viewModelScope, so record observers fire only after the
     * DAO call returns.
     */
    init {
        viewModelScope.launch {
            id?.let {
                _record.value = AppDatabase.getInstance(app).recordDao().getTransferById(it)
            }
        }
    }

    /**
     * Runs detached from viewModelScope, so it can still finish after the screen closes. It does
     * nothing when the book is already current, or when either the current book's source or the
     * new book cannot be found.
     */
    fun setBookInPref(id: String){
        CoroutineScope(Dispatchers.IO).launch {
            val bookId = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first()
            if(bookId == id){ return@launch }

            val bookBase = AppDatabase.getInstance(app).bookDao().fetchBookSource(bookId) ?: return@launch
            val newBook = AppDatabase.getInstance(app).bookDao().getBookEntityById(id) ?: return@launch
            // A source of type 0 always switches. Any other type switches only when the new id is
            // not in its idsList. When the new id is in that list, the method returns before
            // touching the preferences.
            if(bookBase.type == 0){
                withContext(Dispatchers.Main){
                    postSwitchLedgerEventOuter()
                }

            } else if(!bookBase.idsList.contains(id)) {
                withContext(Dispatchers.Main){
                    postSwitchLedgerEventInner()
                }
            } else {
                return@launch
            }

            // These four writes store the new current book along with its color, style and
            // currency, after the switch event has been posted on the main thread.
            PrefUtil.getInstance(app).putString("BOOK_ID", newBook.id)
            PrefUtil.getInstance(app).putInt("BOOK_COLOR", newBook.color)
            PrefUtil.getInstance(app).putInt("BOOK_STYLE", newBook.style)
            PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", newBook.currency)
        }
    }

    fun setNote(text: String){
        _note.value = text
    }

    fun setShowKeyboard(bool: Boolean){
        _showKeyboard.value = bool
    }

    fun setVip(bool: Boolean){
        _isVip.value = bool
    }

    /**
     * A null id leaves duplicateRecord unset; otherwise the transfer is fetched and published for
     * the caller to copy from.
     */
    fun setDuplicateId(id: String?){
        id?.let {
            viewModelScope.launch {
                _duplicateRecord.value = AppDatabase.getInstance(app).recordDao().getTransferById(id)
            }
        }
    }

    fun setDate(date: Date){
        _date.value = date
    }

    fun setToBookId(id: String){
        _toBookId.value = id
    }

    /**
     * An empty id falls back to the stored BOOK_ID asynchronously, so fromBook and its dependent
     * values update only after the preference is read.
     */
    fun setBookId(id: String){
        if(id.isEmpty()){
            viewModelScope.launch {
                _fromBookId.value = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first()
            }
        } else {
            _fromBookId.value = id
        }
    }

    fun setDescription(description: String){
        _description.value = description
    }

    fun setTransferFee(fee: Long){
        _transferFee.value = fee
    }

    /**
     * Removes ordinary spaces, no-break spaces (U+00A0) and narrow no-break spaces (U+202F), then
     * normalizes to a dot decimal. With a comma locale, "1.234,5" becomes "1234.5". Otherwise,
     * "1,234.5" becomes "1234.5".
     */
    fun setAmount(value: String){
        _amount.value = value.replace("[\\s\\u00A0\\u202F]".toRegex(), "")
            .let { number ->
                if(CalculatorHelper.getLocaleSeparator() == ","){
                    number.replace(".", "").replace(",", ".")
                } else {
                    number.replace(",", "")
                }
            }
    }

    fun addAmountDigit(digit: String){
        _amount.value = _amount.value?.let {
            CalculatorHelper.digit(it, digit)
        }
    }

    /**
     * For currencies with no fraction digits, the dot key appends "00" instead of a decimal point.
     * The currency is the source book's.
     */
    fun addAmountDot(){
        _amount.value = _amount.value?.let {
            val currencyCode = DataUtil.getCurrenciesList()[currencyValue].code
            val currencyFraction = ConvertUtil.getCurrencyFraction(currencyCode)
            if(currencyFraction == 0) CalculatorHelper.digit(it, "00") else CalculatorHelper.dot(it)
        }
    }

    fun addAmountSymbol(symbol: String){
        _amount.value = _amount.value?.let {
            CalculatorHelper.symbol(it, symbol)
        }

    }

    fun escapeAmount(){
        _amount.value = _amount.value?.let {
            CalculatorHelper.escape(it)
        }
    }

    fun onDoneClick(){
        if(isEqual.value == true){
            equalAmount()
        }
    }

    fun equalAmount(){
        _amount.value = _amount.value?.let {
            CalculatorHelper.equal(it)
        }
    }

    /**
     * Evaluates the expression first, which also replaces the shown text with its result. It then
     * scales to hundredths and drops the sign: "12.34" gives 1234, and "-5" gives 500. Digits
     * beyond two places are cut off, so "1.239" gives 123.
     */
    private fun amountValue(): Long{
        equalAmount()
        val amount = BigDecimal(_amount.value ?: "0").multiply(BigDecimal(100)).toLong()
        return amount.absoluteValue
    }

    /**
     * Rounds the converted amount to the target currency's fraction digits before scaling by 100.
     * Example: "10" at rate 1.5 gives 15.00, so 1500. It returns 0 while the target book is not
     * loaded, which makes verify report error 5.
     */
    private fun transferAmountValue(): Long{
        return if(toBook.value != null){
            val currencyCode = DataUtil.getCurrenciesList()[toBook.value!!.currency].code
            val currencyFraction = ConvertUtil.getCurrencyFraction(currencyCode)
            val amount = CalculatorHelper.equal(_amount.value ?: "0")
            BigDecimal(amount).multiply(BigDecimal(_transferRate.value?.toDouble() ?: 1.0)).setScale(currencyFraction, RoundingMode.HALF_EVEN).multiply(BigDecimal(100)).toLong().absoluteValue
        } else {
            0L
        }
    }

    fun setTransferRate(value: Float){
        _transferRate.value = value
    }

    fun setPlace(place: Place?){
        _location.value = place
    }

    fun setPhotoUri(uri: Uri?){
        _photoUri.value = uri
    }

    /**
     * When a suggestion was shown, the current time is stored as PREVIEW_NOTE, which
     * isDescriptionPreview compares against today's date.
     */
    fun saveRecord(description: String){
        if(previewSuggestion){
            CoroutineScope(Dispatchers.Main).launch {
                PrefUtil.getInstance(app).putLong("PREVIEW_NOTE", Date().time)
            }
        }
        if(id == null){
            addTransfer(description)
        } else {
            editTransfer(id, description)
        }
    }

    /**
     * Checks run in this order and stop at the first failure: amount (1), target book id (4),
     * converted amount (5), source book id (3). An empty target id therefore reports 4 before the
     * converted amount is checked. Calling this also collapses the amount expression through
     * amountValue.
     */
    fun verify(error: (Int) -> Unit, success: () -> Unit) {
        when{
            amountValue() <= 0L -> {
                error(1)
            }
            toBookId.isEmpty() -> {
                error(4)
            }
            transferAmountValue() <= 0L -> {
                error(5)
            }
            bookId.isEmpty() -> {
                error(3)
            }
            else -> {
                success()
            }
        }
    }

    /**
     * Takes a snapshot of the amounts, fee and ids before any suspension, then repeats the verify
     * checks so that invalid input silently saves nothing.
     */
    private fun addTransfer(description: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val amount = amountValue()
            val transferAmount = transferAmountValue()
            val transferFee = transferFeeValue
            val toBookId = toBookId
            val bookId = bookId
            when {
                amount <= 0L -> return@launch
                transferAmount <= 0L -> return@launch
                bookId.isEmpty() -> return@launch
                toBookId.isEmpty() -> return@launch
            }

            val uri = _photoUri.value
            var imagePath = ""
            var imageUrl = ""

            // The uncompressed copy's path goes into the entity, while only the compressed file is
            // uploaded. Setting PREVIEW_PHOTO to 1 makes isPhotoPreview return false from then on.
            if(uri != null){
                PrefUtil.getInstance(app).putInt("PREVIEW_PHOTO", 1)
                imagePath = FileUtil.saveToInternalStorage(app, uri)
                val compressedFile = Compressor.compress(app, File(imagePath))
                imageUrl = compressedFile.absolutePath
            }

            if((_location.value?.name ?: "").isNotEmpty()){
                PrefUtil.getInstance(app).putInt("PREVIEW_LOCATION", 1)
            }

            val transferEntity = TransferEntity(
                transferFee, amount, transferAmount, bookId, toBookId,
                currentNote, imagePath, "", _location.value?.name ?: "",
                _location.value?.address ?: "", _location.value?.location?.latitude ?: 0.0, _location.value?.location?.longitude ?: 0.0,
                DataUtil.Status.ACTIVE.value, _date.value?.time ?: Date().time,
                Date().time, description)

            // The upload starts only after this insert, because the uploaded URL is written back
            // to the row by its id.
            AppDatabase.getInstance(app).recordDao().insertTransfer(transferEntity)

            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)

            checkInNow()

            if(imageUrl.isNotEmpty()){ uploadImage(transferEntity.id, imageUrl) }

            // Uses the view model's source book id so that saving can make that book the current
            // one.
            setBookInPref(this@AddTransferViewModel.bookId)
        }
    }

    /**
     * A missing record ends the method without changes. Every form field overwrites the stored
     * row, and a null place clears the name and address and zeroes the coordinates.
     */
    private fun editTransfer(recordId: String, description: String){
        CoroutineScope(Dispatchers.Main).launch {
            val amount = amountValue()
            val transferAmount = transferAmountValue()
            val transferFee = transferFeeValue
            val toBookId = toBookId
            val bookId = bookId
            when {
                amount <= 0L -> return@launch
                transferAmount <= 0L -> return@launch
                bookId.isEmpty() -> return@launch
                toBookId.isEmpty() -> return@launch
            }

            val recordDao = AppDatabase.getInstance(app).recordDao()
            val transferEntity = recordDao.getTransferEntityById(recordId)

            transferEntity?.let {
                it.fee = transferFee
                it.tAmount = transferAmount
                it.fAmount = amount
                it.note = currentNote
                it.memo = description
                it.date = _date.value?.time ?: Date().time
                it.lastUpdate = Date().time
                _location.value.let { place ->
                    it.location = place?.name ?: ""
                    it.address = place?.address ?: ""
                    it.latitude = place?.location?.latitude ?: 0.0
                    it.longitude = place?.location?.longitude ?: 0.0
                }
                it.fBookId = bookId
                it.tBookId = toBookId

                // A null photo removes both the local file and the remote image. The non-null
                // branches replace the image only when the chosen URI differs from the stored one,
                // comparing against the local file if one exists and otherwise against the remote
                // URL.
                when(_photoUri.value){
                    null -> {
                        if(it.localImage.isNotEmpty()){
                            File(it.localImage).delete()
                            it.localImage = ""
                        }
                        if(it.image.isNotEmpty()){
                            deleteImage(recordId, it.image)
                        }
                    }
                    else -> {
                        if(it.localImage.isNotEmpty()){
                            if(Uri.fromFile(File(it.localImage)) != _photoUri.value){
                                File(it.localImage).delete()
                                it.localImage = ""
                                val imageFile = FileUtil.saveToInternalStorage(app, _photoUri.value!!)
                                val compressedFile = Compressor.compress(app, File(imageFile)).absolutePath
                                it.localImage = imageFile
                                if(it.image.isNotEmpty()){
                                    // The upload is passed as the delete callback, so the new
                                    // image goes up only after the old remote one is removed.
                                    deleteImage(recordId, it.image) {
                                        uploadImage(recordId, compressedFile)
                                    }
                                } else {
                                    uploadImage(recordId, compressedFile)
                                }
                            }
                        } else {
                            if(it.image.isNotEmpty()){
                                if(Uri.parse(it.image) != _photoUri.value){
                                    if(it.localImage.isNotEmpty()){
                                        File(it.localImage).delete()
                                        it.localImage = ""
                                    }
                                    val imageFile = FileUtil.saveToInternalStorage(app, _photoUri.value!!)
                                    val compressedFile = Compressor.compress(app, File(imageFile)).absolutePath
                                    it.localImage = imageFile
                                    deleteImage(recordId, it.image) {
                                        uploadImage(recordId, compressedFile)
                                    }
                                }
                            } else {
                                val imageFile = FileUtil.saveToInternalStorage(app, _photoUri.value!!)
                                val compressedFile = Compressor.compress(app, File(imageFile)).absolutePath
                                it.localImage = imageFile
                                uploadImage(it.id, compressedFile)
                            }
                        }
                    }
                }
                // The row is saved before any upload finishes. The later URL and image-clearing
                // updates are written separately on the IO dispatcher.
                recordDao.updateTransfer(it)

                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)

                checkInNow()
            }
        }
    }

    /**
     * Only a successful delete clears the image of the row re-read from the database. The
     * callback runs on the IO dispatcher after that update.
     */
    private fun deleteImage(recordId: String, image: String, callback: (() -> Unit)? = null){
        val storageReference = Firebase.storage.getReferenceFromUrl(image)
        storageReference.delete().addOnCompleteListener {
            if(it.isSuccessful){
                CoroutineScope(Dispatchers.IO).launch {
                    deleteTransferImage(this@AddTransferViewModel, recordId, callback)
                }
            }
        }
    }

    /**
     * Nothing is uploaded when no user is signed in. Files go under the user's uid, then "image",
     * then the file name.
     */
    private fun uploadImage(recordId: String, imagePath: String){
        val user = Firebase.auth.currentUser
        if(user != null){
            val uri = File(imagePath)
            val imageRef = Firebase.storage.reference.child(user.uid).child("image").child(uri.name)
            imageRef.putFile(Uri.fromFile(uri))
                .continueWithTask {
                    if(!it.isSuccessful){
                        it.exception?.let { exception -> throw exception }
                    }
                    imageRef.downloadUrl
                }
                .addOnCompleteListener {
                    if(it.isSuccessful){
                        val url = it.result.toString()
                        CoroutineScope(Dispatchers.IO).launch {
                            updateTransferImage(this@AddTransferViewModel, recordId, url)
                        }
                    }
                }
        }
    }

    /**
     * Needs a signed-in user. It adds at most one CheckInEntity per day number, counted in days
     * since 1970, through this path.
     */
    private suspend fun checkInNow(){
        if(Firebase.auth.currentUser == null){ return }

        val date = DateUtil.daysSince1970(DateUtil.date)

        val checkInDao = AppDatabase.getInstance(app).checkInDao()
        // if checkInCount == 0 ... then insert it
        val checkInCount = checkInDao.getCheckInByDate(date)
        if(checkInCount == 0) {
            val entity = CheckInEntity()
            AppDatabase.getInstance(app).checkInDao().insertCheckIn(entity)
        }
    }

    /**
     * The callback gets true only while PREVIEW_PHOTO is still 0 and the DAO reports no record
     * with an image. It runs on the main thread.
     */
    fun isPhotoPreview(callback: (Boolean) -> Unit){
        viewModelScope.launch {
            val isPreviewPhoto = PrefUtil.getInstance(app).getIntFlow("PREVIEW_PHOTO").first() == 0
            val isNoRecordWithPhoto = AppDatabase.getInstance(app).recordDao().getPreviewImage() == 0
            return@launch callback(isPreviewPhoto && isNoRecordWithPhoto)
        }

    }

    /**
     * The same rule as the photo check, using PREVIEW_LOCATION and the DAO's location count;
     * saving a transfer with a named place sets that preference to 1.
     */
    fun isLocationPreview(callback: (Boolean) -> Unit){
        viewModelScope.launch {
            val isPreviewLocation = PrefUtil.getInstance(app).getIntFlow("PREVIEW_LOCATION").first() == 0
            val isNoRecordWithLocation = AppDatabase.getInstance(app).recordDao().getPreviewLocation() == 0
            return@launch callback(isPreviewLocation && isNoRecordWithLocation)
        }

    }

    /**
     * The callback gets whether the stored PREVIEW_NOTE time falls on the same date as now, as
     * DateUtil.compareSameDate judges it.
     */
    fun isDescriptionPreview(callback: (Boolean) -> Unit){
        viewModelScope.launch {
            val value = PrefUtil.getInstance(app).getLongFlow("PREVIEW_NOTE").first()
            return@launch callback(DateUtil.compareSameDate(value, Date().time))
        }
    }
}
