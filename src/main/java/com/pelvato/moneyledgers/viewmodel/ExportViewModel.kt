/*
 * Backs an export screen by holding the user's export choices in LiveData, deriving display
 * strings from them, and writing database query results to a CSV or XLSX file. The UI changes
 * settings through the setters, shows the mapped LiveData, and then calls export. export reads the
 * current values through the getters, turns the two dates into millisecond bounds, and sends the
 * work to one of four private exporters. Each exporter launches a coroutine in viewModelScope and
 * picks a DAO query based on the "ALL_LEDGER" sentinel and the transfer flag. It builds the file
 * with opencsv or Apache POI and hands a FileProvider Uri, or null, to the caller's callback.
 * Amounts travel as Long hundredths and are divided by 100 only for spreadsheet cells; report and
 * category exports repeat one section per currency using that currency's rate.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.ExportRecordSummary
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.ExportHelper.Companion.CATEGORY_COLUMNS
import com.pelvato.moneyledgers.helper.ExportHelper.Companion.LEDGER_COLUMNS
import com.pelvato.moneyledgers.helper.ExportHelper.Companion.RECORD_COLUMNS
import com.pelvato.moneyledgers.helper.ExportHelper.Companion.REPORT_COLUMNS
import com.pelvato.moneyledgers.helper.ExportHelper.Companion.getReportTimeFrameList
import com.pelvato.moneyledgers.helper.ExportHelper.Companion.initialEndDate
import com.pelvato.moneyledgers.helper.ExportHelper.Companion.initialStartDate
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.getStringLocal
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toDate
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toFormattedPercent
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toZeroFraction
import com.pelvato.moneyledgers.util.DataUtil.Companion.currenciesList
import com.pelvato.moneyledgers.util.DataUtil.DateMode.DAY
import com.pelvato.moneyledgers.util.DateUtil.Companion.formatDate
import com.pelvato.moneyledgers.util.DateUtil.Companion.getEndDate
import com.pelvato.moneyledgers.util.DateUtil.Companion.getStartDate
import com.pelvato.moneyledgers.util.FileUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.opencsv.CSVWriter
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import java.util.Currency
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.IndexedColors
import org.apache.poi.ss.usermodel.VerticalAlignment
import org.apache.poi.ss.util.CellRangeAddress
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * An AndroidViewModel so the Application is at hand for string lookup, the database and preference
 * singletons, and the FileProvider authority, which is built from the package name.
 */
class ExportViewModel(val app: Application): AndroidViewModel(app) {

    /**
     * Both dates start from ExportHelper's initial values, and the startDateValue and endDateValue
     * getters fall back to the same values if the LiveData is ever null.
     */
    private val _startDate = MutableLiveData(initialStartDate)
    private val _endDate = MutableLiveData(initialEndDate)
    /**
     * Date grouping for report export. The mode mapping below reads 1 as week, 2 as month, 3 as
     * year and anything else as day. The value is passed unchanged to getReportTimeFrameList.
     */
    private val _dateMode = MutableLiveData(2)
    /**
     * 0 selects CSV output in every exporter; any other value selects Excel.
     */
    private val _format = MutableLiveData(0)
    /**
     * Export kind, used only when _isExpand is true: 0 records, 1 report, 2 by category, 3 by
     * ledger. Any other value makes export do nothing and never call the callback.
     */
    private val _type = MutableLiveData(0)
    /**
     * While the list contains the "ALL_LEDGER" sentinel, every exporter uses the unfiltered
     * queries, so any other ids in the same list are ignored.
     */
    private val _ledgerIds = MutableLiveData<List<String>>(mutableListOf("ALL_LEDGER"))
    /**
     * Indices 0..9 point into RECORD_COLUMNS and the ten-field data rows. List order sets the
     * output column order.
     */
    private val _selectedColumn = MutableLiveData<List<Int>>(mutableListOf(0, 1, 2, 3, 4, 5, 6, 7, 8))
    /**
     * When false, export always writes records with a fixed nine-column layout, ignoring _type and
     * _selectedColumn.
     */
    private val _isExpand = MutableLiveData(false)
    /**
     * When true, each exporter calls the ...WithoutTransfer variant of its query instead of the
     * plain one.
     */
    private val _isTransferExclude = MutableLiveData(false)

    /**
     * Nullable because the preference flow may hold no value; the flow is collected only while the
     * LiveData has active observers.
     */
    val bookColor: LiveData<Int?> = PrefUtil.getInstance(app).getIntFlow("BOOK_COLOR").asLiveData()

    /**
     * The current ledger's book ids (a group gives its ledgers), which become the first selection.
     */
    val bookIds: LiveData<List<String>> = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").asLiveData().switchMap { id ->
        AppDatabase.getInstance(app).bookDao().getBookSource(id)
    }.map { it?.idsList ?: emptyList() }

    /**
     * Combines the export type and the expand flag into one pair, treating a null type as 0 and a
     * null expand flag as false. Observers can then react to either change with one value.
     */
    val type: LiveData<Pair<Int, Boolean>> = DoubleTrigger(_type, _isExpand).map { (type, isExpand) ->
        Pair(type ?: 0, isExpand == true)
    }

    /**
     * Turns the mode number into a localized label. For example, 3 gives the year string, and 0 or
     * any unlisted value gives the day string.
     */
    val mode: LiveData<String> = _dateMode.map{ mode ->
        when (mode) {
            2 -> getStringLocal(app, R.string.month)
            1 -> getStringLocal(app, R.string.week)
            3 -> getStringLocal(app, R.string.year)
            else -> getStringLocal(app, R.string.day)
        }
    }

    /**
     * Label only; the exporters read formatIndex, not this text.
     */
    val format: LiveData<String> = _format.map { format ->
        when (format) {
            0 -> "CSV"
            else -> "EXCEL"
        }
    }

    /**
     * Display string for the start date; the exporter uses the Date itself through startDateValue.
     */
    val startDate: LiveData<String> = _startDate.map { date ->
        formatDate(date)
    }

    val endDate: LiveData<String> = _endDate.map { date ->
        formatDate(date)
    }

    /**
     * Each new ledger selection starts a fresh liveData block, and switchMap drops the previous
     * one. A copy of the list is handed to emitBookName, so it never receives the list stored in
     * _ledgerIds.
     */
    val bookName: LiveData<List<String>> = _ledgerIds.switchMap { ledgerIds ->
        liveData {
            emitBookName(this, ledgerIds.toMutableList(), this@ExportViewModel)
        }
    }

    /**
     * Builds the header preview in selection order. For example, [4, 0] gives the amount label,
     * then ", ", then the date label. An index outside RECORD_COLUMNS throws here.
     */
    val column: LiveData<String> = _selectedColumn.map { columnIndexes ->
        columnIndexes.map { index ->
            getStringLocal(app, RECORD_COLUMNS[index])
        }.joinToString(", ")
    }

    /**
     * The getters below read the current LiveData values synchronously for the exporters, using
     * the same defaults as the initial values when a value is null.
     */
    val startDateValue: Date
        get() = _startDate.value ?: initialStartDate
    val endDateValue: Date
        get() = _endDate.value ?: initialEndDate
    val modeIndex: Int
        get() = _dateMode.value ?: 2
    val typeIndex: Int
        get() = _type.value ?: 0
    val formatIndex: Int
        get() = _format.value ?: 0
    /**
     * Casts the stored list to MutableList, so the list given to setLedgerIds is the one handed to
     * the DAO queries.
     */
    val ledgerIds: MutableList<String>
        get() = _ledgerIds.value as MutableList<String>
    /**
     * Same cast as ledgerIds; exportRecord receives this list when the screen is expanded.
     */
    val columnIndex: MutableList<Int>
        get() = _selectedColumn.value as MutableList<Int>
    /**
     * A null value counts as false, so toggleTransferExclude turns an unset flag into true.
     */
    val isTransferExclude: Boolean
        get() = _isTransferExclude.value == true


    /**
     * Works out the date bounds once, then sends them to one exporter. The exporters run
     * asynchronously, so the callback fires later on the coroutine, or not at all in some cases.
     */
    fun export(callback: (Uri?) -> Unit) {
        // Both bounds go through getStartDate and getEndDate in DAY mode and are passed as epoch
        // milliseconds from Date.time. The queries therefore see day-based bounds for the chosen
        // dates.
        val startDate = getStartDate(DAY, startDateValue).time
        val endDate = getEndDate(DAY, endDateValue).time
        // In expanded mode the chosen type picks the exporter, and record export uses the user's
        // column list.
        if (_isExpand.value == true) {
            when(typeIndex) {
                0 ->
                    exportRecord(startDate, endDate, columnIndex, callback)
                1 -> exportReport(startDate, endDate, modeIndex, callback)
                2 -> exportByCategory(startDate, endDate, callback)
                3 -> exportByLedger(startDate, endDate, callback)
            }
        } else {
            // In collapsed mode the fixed list 0..8 is used, so index 9 (memo) is never exported
            // this way.
            exportRecord(startDate, endDate, listOf(0, 1, 2, 3, 4, 5, 6, 7, 8), callback)
        }

    }

    /**
     * Queries records between the bounds and writes one row per record, keeping only the requested
     * columns in the order given. An empty result reports null. If no target file can be obtained,
     * the coroutine ends without calling the callback.
     */
    private fun exportRecord(startDate: Long, endDate: Long, columns: List<Int>, callback: (Uri?) -> Unit) {
        viewModelScope.launch {
            val exportDao = AppDatabase.getInstance(app).exportDao()
            // Four query variants cover all combinations: all ledgers or the selected ids, with or
            // without transfers.
            val records = if (ledgerIds.contains("ALL_LEDGER")) {
                if (isTransferExclude) exportDao.getRecordWithoutTransfer(startDate, endDate) else exportDao.getRecord(startDate, endDate)
            } else {
                if (isTransferExclude) exportDao.getRecordByLedgerIdsWithoutTransfer(startDate, endDate, ledgerIds) else exportDao.getRecordByLedgerIds(startDate, endDate, ledgerIds)
            }

            // An empty result is reported as a null Uri, and no file is created.
            if (records.isEmpty()) {
                callback(null)
            } else if (formatIndex == 0) {
                // A null file ends the coroutine silently; the caller's callback is not invoked in
                // that case.
                val csvFile = FileUtil.getCSVFile(app) ?: return@launch
                val csvWriter = java.io.OutputStreamWriter(FileOutputStream(csvFile), StandardCharsets.UTF_8)
                // UTF-8 byte order mark
                csvWriter.write(0xfeff)
                val writer = CSVWriter(csvWriter)
                // The header is built from the same column list as the data rows, so the header
                // labels and row values line up.
                writer.writeNext(columns.map { index ->
                    getStringLocal(app, RECORD_COLUMNS[index])
                }.toTypedArray())
                // In CSV every value is written as text. Amounts go through toAmount with an
                // expense flag, and the currency is looked up by index in currenciesList.
                records.forEach {
                    val currency = currenciesList[it.bookCurrency].code
                    val date = formatDate(it.date.toDate(), "dd/MM/yyyy")
                    val bookName = it.bookName
                    val category = it.getCategoryName(app)
                    val subcategory = it.getSubcategoryName(app)
                    val amount = it.amount.toAmount("", it.type == 0)
                    val type = getStringLocal(app, if (it.type == 0) R.string.expense else R.string.income)
                    val note = it.note
                    val location = it.location
                    // Ten entries in the order RECORD_COLUMNS expects. Index 9 is the memo and
                    // sits after the location.
                    val data = arrayOf(
                        date,
                        bookName,
                        category,
                        subcategory,
                        amount,
                        currency,
                        type,
                        note,
                        location,
                        it.memo
                    )
                    // Picks entries by index from data, so a column index of 10 or more throws
                    // ArrayIndexOutOfBoundsException.
                    writer.writeNext(columns.map { index ->
                        data[index]
                    }.toTypedArray())
                }
                // Closing the CSVWriter also closes the wrapped OutputStreamWriter, which flushes
                // the UTF-8 bytes to the file before its Uri is handed out.
                writer.close()
                callback(FileProvider.getUriForFile(
                    app,
                    app.packageName + ".fileProvider",
                    csvFile
                ))
            } else {
                // The Excel branch writes typed cells, not text: real dates and numeric amounts
                // with number formats. Other values are written as plain strings.
                val excelFile = FileUtil.getExcelFile(app) ?: return@launch
                val workbook = XSSFWorkbook()
                val sheet = workbook.createSheet()

                // One bold, centered style on a grey 25% solid fill is shared by every header
                // cell.
                val headerFont = workbook.createFont()
                headerFont.bold = true
                val headerStyle = workbook.createCellStyle()
                headerStyle.apply {
                    setFont(headerFont)
                    alignment = HorizontalAlignment.CENTER
                    verticalAlignment = VerticalAlignment.CENTER
                    fillForegroundColor = IndexedColors.GREY_25_PERCENT.index
                    fillPattern = FillPatternType.SOLID_FOREGROUND
                }

                // Date cells store the Date value with a "dd/MM/yyyy" display format, so
                // spreadsheet apps can sort and filter them as dates.
                val dateCellStyle = workbook.createCellStyle()
                val dateCreationHelper = workbook.creationHelper
                dateCellStyle.dataFormat = dateCreationHelper.createDataFormat().getFormat("dd/MM/yyyy")

                val amountCellStyle = workbook.createCellStyle()
                // "#,##0.0#" shows one or two decimals with grouping. For example, 1234567
                // hundredths becomes 12345.67 and displays as "12,345.67", and 12.5 displays as
                // "12.5".
                val amountDecFormat = workbook.createDataFormat().getFormat("#,##0.0#")
                amountCellStyle.dataFormat = amountDecFormat

                // Used for currencies with zero default fraction digits, so their amounts show no
                // decimals, for example 1500 as "1,500".
                val amountCellInt = workbook.createCellStyle()
                val amountIntFormat = workbook.createDataFormat().getFormat("#,##0")
                amountCellInt.dataFormat = amountIntFormat

                val headers = columns.map { index -> getStringLocal(app, RECORD_COLUMNS[index]) }
                // These are output positions, not data indices. For example, columns [4, 0] give
                // dateCellIndex 1 and amountCellIndex 0. A value of -1 means the column was not
                // selected.
                val dateCellIndex = columns.indexOf(0)
                val amountCellIndex = columns.indexOf(4)

                val headerRow = sheet.createRow(0)
                columns.indices.forEach {
                    // POI column width is measured in 1/256 of a character, so each selected
                    // column is about 18 characters wide.
                    sheet.setColumnWidth(it,  18 * 256)
                }
                headers.indices.forEach {
                    headerRow.createCell(it).apply {
                        cellStyle = headerStyle
                        setCellValue(headers[it])
                    }
                }
                // Row 0 holds the headers, so data rows start at 1.
                var rowIndex = 1
                records.forEach {
                    val currency = currenciesList[it.bookCurrency]
                    // Currency.getInstance throws if the stored code is not a valid ISO 4217 code.
                    val isInt = Currency.getInstance(currency.code).defaultFractionDigits == 0
                    // Expenses (type 0) are negated so the sheet shows them as negative numbers.
                    // For example, an expense of 1250 becomes -1250 and displays as -12.5.
                    val amount = if (it.type == 0) -it.amount else it.amount
                    // The order must match RECORD_COLUMNS, because selected indices 0..9 pick from
                    // this list. Date is a Date, amount is a Long, and the rest are String or
                    // null. The casts in the cell loop depend on this.
                    val data = listOf(
                        it.date.toDate(), // date
                        it.bookName, // book_name
                        it.getCategoryName(app), // category
                        it.getSubcategoryName(app), // subcategory
                        amount, // amount
                        currency.code, // currency
                        getStringLocal(app, if (it.type == 0) R.string.expense else R.string.income), // type
                        it.note, // note
                        it.location, // location
                        it.memo // note
                    )
                    // Reorders the ten values into the selected output order, matching the headers
                    // created above.
                    val dataSelected = columns.map { index -> data[index] }
                    val dataRow = sheet.createRow(rowIndex)
                    dataSelected.indices.forEach { i ->
                        dataRow.createCell(i).apply {
                            // Only the positions found for date and amount get typed values. Every
                            // other cell is cast to String?, so a null note or location becomes a
                            // blank cell.
                            if (dateCellIndex != -1 && dateCellIndex == i) {
                                cellStyle = dateCellStyle
                                setCellValue(dataSelected[i] as Date)
                            } else if (amountCellIndex != -1 && amountCellIndex == i) {
                                cellStyle = if (isInt) amountCellInt else amountCellStyle
                                // Amounts are stored in hundredths, so dividing by 100 gives the
                                // unit value. For example, -1250 becomes -12.5.
                                setCellValue((dataSelected[i] as Long).toDouble() / 100)
                            } else {
                                setCellValue(dataSelected[i] as String?)
                            }
                        }
                    }
                    rowIndex += 1
                }
                // The Uri is handed over once workbook.write has finished, inside the use block
                // that closes the stream.
                FileOutputStream(excelFile).use { outputStream ->
                    workbook.write(outputStream)
                    callback(FileProvider.getUriForFile(
                        app,
                        app.packageName + ".fileProvider",
                        excelFile
                    ))
                }
            }
        }
    }

    /**
     * Builds one report row per time frame from getReportTimeFrameList. Each frame is filled with
     * summed income and expense, and every row is then written again for each currency in the
     * result, converted with that currency's rate.
     */
    private fun exportReport(startDate: Long, endDate: Long, mode: Int, callback: (Uri?) -> Unit) {
        viewModelScope.launch {
            // Get Report Data list
            val startDayOfWeek = PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").first()
            // The frames split the start-to-end range by the given mode. Each frame carries its
            // own start and end dates plus the fields used later: formattedDate, format and total.
            val timeFrameList = getReportTimeFrameList(
                startDate,
                endDate,
                mode,
                startDayOfWeek
            )
            val exportDao = AppDatabase.getInstance(app).exportDao()
            // Runs one summary query per frame. The number of database calls therefore grows with
            // the number of frames, for example twelve for a one-year range in month mode.
            timeFrameList.forEach { timeFrame ->
                val report: ExportRecordSummary = if (ledgerIds.contains("ALL_LEDGER")) {
                    if (isTransferExclude) exportDao.getReportWithoutTransfer(timeFrame.startDate.time, timeFrame.endDate.time) else
                        exportDao.getReport(
                            timeFrame.startDate.time,
                            timeFrame.endDate.time
                        )
                } else {
                    if (isTransferExclude) exportDao.getReportByLedgerIdsWithoutTransfer(ledgerIds, timeFrame.startDate.time, timeFrame.endDate.time) else
                        exportDao.getReportByLedgerIds(
                            ledgerIds,
                            timeFrame.startDate.time,
                            timeFrame.endDate.time
                        )
                }
                // The summary is in whole units; the frames hold hundredths like the amounts.
                timeFrame.income = Math.round(report.income * 100).toDouble()
                timeFrame.expense = Math.round(report.expense * 100).toDouble()
            }
            // Each returned entry has a code and a rate, and each entry produces its own section
            // in the output.
            val currencies = if (!ledgerIds.contains("ALL_LEDGER")) {
                exportDao.getBookCurrencyByLedgerIds(ledgerIds)
            } else {
                exportDao.getBookCurrency()
            }

            // Unlike record export, report export has no empty check, so a file is written even
            // when every frame sums to zero.
            if (formatIndex == 0) {
                val csvFile = FileUtil.getCSVFile(app) ?: return@launch
                val csvWriter = java.io.OutputStreamWriter(FileOutputStream(csvFile), StandardCharsets.UTF_8)
                // UTF-8 byte order mark
                csvWriter.write(0xfeff)
                val writer = CSVWriter(csvWriter)
                val header = arrayOf(
                    getStringLocal(app, REPORT_COLUMNS[0]),
                    getStringLocal(app, REPORT_COLUMNS[1]),
                    getStringLocal(app, REPORT_COLUMNS[2]),
                    getStringLocal(app, REPORT_COLUMNS[3])
                )
                // Each currency yields a section with its header row. The title row naming the
                // base currency appears only when more than one currency exists.
                currencies.indices.forEach { currencyIndex ->
                    val currency = Currency.getInstance(currencies[currencyIndex].code)
                    val isInt = currency.defaultFractionDigits == 0
                    // For a single currency the file holds just the header and rows, with no
                    // currency title.
                    if (currencies.size > 1)
                        writer.writeNext(arrayOf(app.resources.getString(R.string.base_currency, currency.currencyCode)))
                    writer.writeNext(header)
                    timeFrameList.forEach {
                        // Frame income is in hundredths and is multiplied by the currency rate,
                        // and toLong truncates toward zero. For example, 1250.0 with rate 0.5
                        // gives 625, formatted as 6.25. Zero-fraction currencies then go through
                        // toZeroFraction.
                        var income = (it.income * currencies[currencyIndex].rate).toLong()
                        income = if (isInt) income.toZeroFraction() else income
                        val formattedIncome = income.toAmount()
                        var expense = (it.expense * currencies[currencyIndex].rate).toLong()
                        expense = if (isInt) expense.toZeroFraction() else expense
                        val formattedExpense = expense.toAmount("", true)
                        var balance = (it.total * currencies[currencyIndex].rate).toLong()
                        balance = if (isInt) balance.toZeroFraction() else balance
                        val formattedBalance = balance.toAmount()
                        writer.writeNext(
                            arrayOf(
                                it.formattedDate,
                                formattedIncome,
                                formattedExpense,
                                formattedBalance
                            )
                        )
                    }
                    // A blank CSV record separates currency sections, and none follows the last
                    // section.
                    if (currencies.size > 1 && currencyIndex < currencies.size - 1)
                        writer.writeNext(emptyArray<String>())
                }
                writer.close()
                callback(FileProvider.getUriForFile(
                    app,
                    app.packageName + ".fileProvider",
                    csvFile
                ))
            } else {
                val excelFile = FileUtil.getExcelFile(app) ?: return@launch
                val workbook = XSSFWorkbook()
                val sheet = workbook.createSheet()

                val headerStyle = workbook.createCellStyle()
                val headerFont = workbook.createFont()
                headerFont.bold = true
                headerStyle.apply {
                    setFont(headerFont)
                    alignment = HorizontalAlignment.CENTER
                    verticalAlignment = VerticalAlignment.CENTER
                    fillForegroundColor = IndexedColors.GREY_25_PERCENT.index
                    fillPattern = FillPatternType.SOLID_FOREGROUND
                }

                val amountStyle = workbook.createCellStyle()
                val amountCreation = workbook.creationHelper
                amountStyle.dataFormat = amountCreation.createDataFormat().getFormat("#,##0.0#")

                val amountStyleInt = workbook.createCellStyle()
                amountStyleInt.dataFormat = amountCreation.createDataFormat().getFormat("#,##0")

                // Four report columns at 20 characters each, in POI's 1/256-character width units.
                val defaultWidth = 20 * 256
                sheet.setColumnWidth(0, defaultWidth)
                sheet.setColumnWidth(1, defaultWidth)
                sheet.setColumnWidth(2, defaultWidth)
                sheet.setColumnWidth(3, defaultWidth)

                // Rows are numbered continuously across currency sections, so each section starts
                // after the previous one and its spacer.
                var currentRow = 0
                val dateStyle = workbook.createCellStyle()
                val columns = REPORT_COLUMNS.map { index ->
                    getStringLocal(app, index)
                }
                currencies.indices.forEach { currencyIndex ->
                    val currency = Currency.getInstance(currencies[currencyIndex].code)
                    val isInt = currency.defaultFractionDigits == 0
                    //------- Create Currency Title Row -------
                    if (currencies.size > 1) {
                        // The post-increment uses the current row for the title and moves
                        // currentRow to the row for the header.
                        val titleRow = sheet.createRow(currentRow++)
                        val titleColumnRange =
                            CellRangeAddress(titleRow.rowNum, titleRow.rowNum, 0, 3)
                        sheet.addMergedRegion(titleColumnRange)
                        val currencyCell = titleRow.createCell(0)
                        currencyCell.apply {
                            cellStyle = headerStyle
                            setCellValue(
                                app.resources.getString(
                                    R.string.base_currency,
                                    currency.currencyCode
                                )
                            )
                        }
                    }
                    //------- Create Column Header Row -------
                    val headerRow = sheet.createRow(currentRow++)
                    columns.indices.forEach {
                        headerRow.createCell(it).apply {
                            cellStyle = headerStyle
                            setCellValue(columns[it])
                        }
                    }
                    //------- Create Report Rows -------
                    timeFrameList.forEach {
                        // Same rate conversion as the CSV branch, but the value stays numeric and
                        // is divided by 100 for the cell.
                        var income = (it.income * currencies[currencyIndex].rate).toLong()
                        income = if (isInt) income.toZeroFraction() else income
                        val incomeDecValue: Double = income.toDouble() / 100
                        var expense = (it.expense * currencies[currencyIndex].rate).toLong()
                        expense = if (isInt) expense.toZeroFraction() else expense
                        // Expense is negated here. For example, 2000 hundredths becomes -20.0 in
                        // the cell, while income and balance keep their sign.
                        val expenseDecValue: Double = -(expense.toDouble()) / 100
                        var balance = (it.total * currencies[currencyIndex].rate).toLong()
                        balance = if (isInt) balance.toZeroFraction() else balance
                        val balanceDecValue: Double = (balance.toDouble()) / 100
                        val row = sheet.createRow(currentRow++)
                        // The first cell stores the frame's start date as a date value, shown with
                        // the frame's own format string.
                        row.createCell(0).apply {
                            dateStyle.dataFormat = amountCreation.createDataFormat().getFormat(it.format)
                            cellStyle = dateStyle
                            setCellValue(it.startDate)
                        }
                        row.createCell(1).apply {
                            cellStyle = if (isInt) amountStyleInt else amountStyle
                            setCellValue(incomeDecValue)
                        }
                        row.createCell(2).apply {
                            cellStyle = if (isInt) amountStyleInt else amountStyle
                            setCellValue(expenseDecValue)
                        }
                        row.createCell(3).apply {
                            cellStyle = if (isInt) amountStyleInt else amountStyle
                            setCellValue(balanceDecValue)
                        }
                    }
                    // Skips one row, leaving a blank line before the next currency section.
                    currentRow += 1
                }
                FileOutputStream(excelFile).use { outputStream ->
                    workbook.write(outputStream)
                    val fileUri = FileProvider.getUriForFile(
                        app,
                        app.packageName + ".fileProvider",
                        excelFile
                    )
                    callback(fileUri)
                }
            }
        }
    }

    /**
     * Writes per-category totals with type and percent for the range. The rows repeat in one
     * section per currency, converted with that currency's rate, and an empty result reports null.
     */
    private fun exportByCategory(startDate: Long, endDate: Long, callback: (Uri?) -> Unit) {
        viewModelScope.launch {
            val exportDao = AppDatabase.getInstance(app).exportDao()
            val categoryData = if (!ledgerIds.contains("ALL_LEDGER")) {
                if (isTransferExclude) exportDao.getCategoryByLedgerIdsWithoutTransfer(ledgerIds, startDate, endDate) else
                exportDao.getCategoryByLedgerIds(ledgerIds, startDate, endDate)
            } else {
                if (isTransferExclude) exportDao.getCategoryWithoutTransfer(startDate, endDate) else
                exportDao.getCategory(startDate, endDate)
            }
            // Returns before any file is created, so the callback receives null exactly once.
            if (categoryData.isEmpty()) {
                callback(null)
                return@launch
            }
            val currencies = if (!ledgerIds.contains("ALL_LEDGER")) {
                exportDao.getBookCurrencyByLedgerIds(ledgerIds)
            } else {
                exportDao.getBookCurrency()
            }
            if (formatIndex == 0) {
                val csvFile = FileUtil.getCSVFile(app) ?: return@launch
                val csvWriter = java.io.OutputStreamWriter(FileOutputStream(csvFile), StandardCharsets.UTF_8)
                // UTF-8 byte order mark
                csvWriter.write(0xfeff)
                val writer = CSVWriter(csvWriter)

                val columns = arrayOf(
                    getStringLocal(app, CATEGORY_COLUMNS[0]),
                    getStringLocal(app, CATEGORY_COLUMNS[1]),
                    getStringLocal(app, CATEGORY_COLUMNS[2]),
                    getStringLocal(app, CATEGORY_COLUMNS[3])
                )

                currencies.indices.forEach { currencyIndex ->
                    val currency = Currency.getInstance(currencies[currencyIndex].code)
                    val isInt = currency.defaultFractionDigits == 0
                    if (currencies.size > 1)
                        writer.writeNext(arrayOf(app.resources.getString(R.string.base_currency, currency.currencyCode))) // CurrencyRow
                    writer.writeNext(columns)
                    categoryData.forEach {
                        // it.amount is rounded to hundredths before the rate is applied. For
                        // example, 12.345 gives Math.round(1234.5) = 1235, times rate 2.0 is
                        // 2470.0, which toLong makes 2470, shown as 24.70 in the currency's
                        // format.
                        var amount = (Math.round(it.amount * 100) * currencies[currencyIndex].rate).toLong()
                        amount = if (isInt) amount.toZeroFraction() else amount
                        val formattedAmount = amount.toAmount("", it.type == 0)
                        writer.writeNext(arrayOf(
                            it.getCategory(app), // Category
                            getStringLocal(app, if (it.type == 0) R.string.expense else R.string.income),// Type
                            formattedAmount, // Amount
                            toFormattedPercent(it.percent * 100) // percent (the query gives a fraction)
                        ))
                    }
                    // A blank record separates currency sections, matching the report CSV layout.
                    if (currencies.size > 1 && currencyIndex < currencies.size - 1)
                        writer.writeNext(emptyArray<String>())
                }
                writer.close()
                callback(FileProvider.getUriForFile(
                    app,
                    app.packageName + ".fileProvider",
                    csvFile
                ))
            } else {
                val excelFile = FileUtil.getExcelFile(app) ?: return@launch
                val workbook = XSSFWorkbook()
                val sheet = workbook.createSheet()

                val headerStyle = workbook.createCellStyle()
                val headerFont = workbook.createFont()
                headerFont.bold = true
                headerStyle.apply {
                    setFont(headerFont)
                    alignment = HorizontalAlignment.CENTER
                    verticalAlignment = VerticalAlignment.CENTER
                    fillForegroundColor = IndexedColors.GREY_25_PERCENT.index
                    fillPattern = FillPatternType.SOLID_FOREGROUND
                }

                val amountStyle = workbook.createCellStyle()
                val amountCF = workbook.creationHelper
                amountStyle.dataFormat = amountCF.createDataFormat().getFormat("#,##0.0#")

                val amountStyleInt = workbook.createCellStyle()
                amountStyleInt.dataFormat = amountCF.createDataFormat().getFormat("#,##0")

                // Percent cells store the raw fraction, and the "0.00%" format does the display
                // scaling.
                val percentStyle = workbook.createCellStyle()
                val perCF = workbook.creationHelper
                percentStyle.dataFormat = perCF.createDataFormat().getFormat("0.00%")

                val defaultWidth = 20 * 256
                sheet.setColumnWidth(0, defaultWidth)
                sheet.setColumnWidth(1, defaultWidth)
                sheet.setColumnWidth(2, defaultWidth)
                sheet.setColumnWidth(3, defaultWidth)

                var currentRow = 0
                val columns = CATEGORY_COLUMNS.map { index ->
                    getStringLocal(app, index)
                }
                currencies.indices.forEach { currencyIndex ->
                    val currency = Currency.getInstance(currencies[currencyIndex].code)
                    val isInt = currency.defaultFractionDigits == 0

                    //------- Create Currency Title Row -------
                    if (currencies.size > 1) {
                        val titleRow = sheet.createRow(currentRow++)
                        val titleRangeAddress =
                            CellRangeAddress(titleRow.rowNum, titleRow.rowNum, 0, 3)
                        sheet.addMergedRegion(titleRangeAddress)
                        val titleCell = titleRow.createCell(0)
                        titleCell.apply {
                            cellStyle = headerStyle
                            setCellValue(
                                app.resources.getString(
                                    R.string.base_currency,
                                    currency.currencyCode
                                )
                            )
                        }
                    }
                    //------- Create Column Header Row -------
                    val headerRow = sheet.createRow(currentRow++)
                    columns.indices.forEach {
                        headerRow.createCell(it).apply {
                            cellStyle = headerStyle
                            setCellValue(columns[it])
                        }
                    }
                    //------- Create Category Rows -------
                    categoryData.forEach {
                        // Same rounding and rate conversion as the CSV branch. The Excel path
                        // applies the sign itself instead of passing the expense flag to toAmount.
                        var amount = (Math.round(it.amount * 100) * currencies[currencyIndex].rate).toLong()
                        amount = if (isInt) amount.toZeroFraction() else amount
                        // Expense rows (type 0) are negated after any zero-fraction adjustment, so
                        // the cell holds, for example, -24.7 for 2470.
                        if (it.type == 0) amount *= -1
                        val amountDec = (amount.toDouble()) / 100
                        val row = sheet.createRow(currentRow++)
                        row.createCell(0).setCellValue(it.getCategory(app))
                        row.createCell(1).setCellValue(
                            if (it.type == 0) getStringLocal(app, R.string.expense) else getStringLocal(
                                app,
                                R.string.income
                            )
                        )
                        row.createCell(2).apply {
                            cellStyle = if (isInt) amountStyleInt else amountStyle
                            setCellValue(amountDec)
                        }
                        row.createCell(3).apply {
                            cellStyle = percentStyle
                            // The query gives a fraction, which the "0.00%" format multiplies by
                            // 100. For example, 0.125 displays as "12.50%".
                            setCellValue(it.percent)
                        }
                    }
                    currentRow += 1
                }
                FileOutputStream(excelFile).use { outputStream ->
                    workbook.write(outputStream)
                    val fileUri = FileProvider.getUriForFile(
                        app,
                        app.packageName + ".fileProvider",
                        excelFile
                    )
                    callback(fileUri)
                }
            }
        }
    }

    /**
     * Writes one row per ledger with its currency and its income, expense and total. There is no
     * rate conversion: each row stays in its own ledger's currency, looked up by index in
     * currenciesList.
     */
    private fun exportByLedger(
        startDate: Long,
        endDate: Long,
        callback: (Uri?) -> Unit
    ) {
        viewModelScope.launch {
            val exportDao = AppDatabase.getInstance(app).exportDao()
            // The argument order here is the bounds first, then the ids, which differs from the
            // category queries.
            val ledgerData = if (!ledgerIds.contains("ALL_LEDGER")) {
                if (isTransferExclude) exportDao.getLedgerByLedgerIdsWithoutTransfer(startDate, endDate, ledgerIds) else
                exportDao.getLedgerByLedgerIds(startDate, endDate, ledgerIds)
            } else {
                if (isTransferExclude) exportDao.getLedgerWithoutTransfer(startDate, endDate) else
                exportDao.getLedger(startDate, endDate)
            }
            if (formatIndex == 0) {
                val csvFile = FileUtil.getCSVFile(app) ?: return@launch
                val csvWriter = java.io.OutputStreamWriter(FileOutputStream(csvFile), StandardCharsets.UTF_8)
                // UTF-8 byte order mark
                csvWriter.write(0xfeff)
                val writer = CSVWriter(csvWriter)
                writer.writeNext(LEDGER_COLUMNS.map { getStringLocal(app, it) }.toTypedArray())
                // There is no empty check, so an empty result still produces a file with only the
                // header row.
                ledgerData.forEach {
                    // it.currency is an index into currenciesList, and an index outside the list
                    // throws.
                    val currency = currenciesList[it.currency].code
                    val formattedIncome = it.income.toAmount("")
                    val formattedExpense = it.expense.toAmount("", true)
                    val formattedTotal = it.total.toAmount("")
                    val data = arrayOf(
                        it.name,
                        currency,
                        formattedIncome,
                        formattedExpense,
                        formattedTotal
                    )
                    writer.writeNext(data)
                }
                writer.close()
                callback(FileProvider.getUriForFile(
                    app,
                    app.packageName + ".fileProvider",
                    csvFile
                ))
            } else {
                val excelFile = FileUtil.getExcelFile(app) ?: return@launch
                val workbook = XSSFWorkbook()
                val sheet = workbook.createSheet()

                val headerStyle = workbook.createCellStyle()
                val headerFont = workbook.createFont()
                headerFont.bold = true
                headerStyle.apply {
                    setFont(headerFont)
                    alignment = HorizontalAlignment.CENTER
                    verticalAlignment = VerticalAlignment.CENTER
                    fillForegroundColor = IndexedColors.GREY_25_PERCENT.index
                    fillPattern = FillPatternType.SOLID_FOREGROUND
                }

                val amountStyle = workbook.createCellStyle()
                val amountCF = workbook.creationHelper
                amountStyle.dataFormat = amountCF.createDataFormat().getFormat("#,##0.0#")

                val amountStyleInt = workbook.createCellStyle()
                amountStyleInt.dataFormat = amountCF.createDataFormat().getFormat("#,##0")

                val columns = LEDGER_COLUMNS.map { getStringLocal(app, it) }

                val defaultWidth = 20 * 256
                sheet.setColumnWidth(0, defaultWidth)
                sheet.setColumnWidth(1, defaultWidth)
                sheet.setColumnWidth(2, defaultWidth)
                sheet.setColumnWidth(3, defaultWidth)
                sheet.setColumnWidth(4, defaultWidth)

                // One header row at row 0, with data from row 1 and no currency sections, because
                // each row names its own currency.
                val headerRow = sheet.createRow(0)
                columns.indices.forEach {
                    headerRow.createCell(it).apply {
                        cellStyle = headerStyle
                        setCellValue(columns[it])
                    }
                }

                var currentRow = 1
                ledgerData.forEach {
                    // The integer format is chosen per row, since ledgers in one sheet may use
                    // different currencies.
                    val currency = currenciesList[it.currency]
                    val isInt = Currency.getInstance(currency.code).defaultFractionDigits == 0
                    val row = sheet.createRow(currentRow++)
                    row.createCell(0).setCellValue(it.name)
                    row.createCell(1).setCellValue(currency.code)
                    row.createCell(2).apply {
                        cellStyle = if (isInt) amountStyleInt else amountStyle
                        // Ledger amounts are already in hundredths, so dividing by 100 gives the
                        // cell value, for example 150000 as 1,500.0.
                        setCellValue(it.income.toDouble() / 100)
                    }
                    row.createCell(3).apply {
                        cellStyle = if (isInt) amountStyleInt else amountStyle
                        // Expense is negated for the cell. For example, 2599 hundredths becomes
                        // -25.99.
                        setCellValue(-(it.expense.toDouble()) / 100)
                    }
                    row.createCell(4).apply {
                        cellStyle = if (isInt) amountStyleInt else amountStyle
                        setCellValue((it.total.toDouble()) / 100)
                    }
                }
                FileOutputStream(excelFile).use { outputStream ->
                    workbook.write(outputStream)
                    val fileUri = FileProvider.getUriForFile(
                        app,
                        app.packageName + ".fileProvider",
                        excelFile
                    )
                    callback(fileUri)
                }
            }
        }

    }

    fun setStartDate(date: Date) {
        _startDate.value = date
    }

    fun setEndDate(date: Date) {
        _endDate.value = date
    }

    fun setMode(value: Int) {
        _dateMode.value = value
    }

    fun setType(value: Int) {
        _type.value = value
    }

    fun setFormat(value: Int) {
        _format.value = value
    }

    /**
     * Toggles expanded mode, treating a null value as collapsed, so the first call always expands.
     */
    fun setExpand() {
        _isExpand.value = !(_isExpand.value == true)
    }

    /**
     * Reads through the isTransferExclude getter, so a null value becomes true on the first
     * toggle.
     */
    fun toggleTransferExclude() {
        _isTransferExclude.value = !isTransferExclude
    }

    /**
     * Alias of setLedgerIds, so book ids and ledger ids share one selection list.
     */
    fun setBookIds(ids: List<String>) = setLedgerIds(ids)

    /**
     * An empty list is ignored, so the selection never becomes empty and the DAO queries always
     * get at least one id or the sentinel.
     */
    fun setLedgerIds(ids: List<String>) {
        if (ids.isNotEmpty())
            _ledgerIds.value = ids
    }

    /**
     * An empty list is ignored, so record export always has at least one column. Any index set
     * here must lie in 0..9 for the header and row lookups.
     */
    fun setColumnIndex(ids: List<Int>) {
        if (ids.isNotEmpty())
            _selectedColumn.value = ids
    }
}
