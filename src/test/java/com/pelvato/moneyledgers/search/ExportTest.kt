/*
 * Runs the export screen end to end. Records are created, the screen is opened after sign-in and
 * payment, and options are chosen in its bottom sheets. The file handed to the share chooser is
 * then parsed as CSV or Excel and compared cell by cell. setUp rebuilds the FileProvider for each
 * test. export() taps done, waits, unwraps the chooser and finds the shared file on disk. Amounts
 * are entered in hundredths and come out in whole units: a 450 expense exports as -4.5.
 */
package com.pelvato.moneyledgers.search

import android.content.Intent
import android.content.pm.ProviderInfo
import android.net.Uri
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.FileProvider
import com.opencsv.CSVReader
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.ExportActivity
import com.pelvato.moneyledgers.activity.PremiumActivity
import com.pelvato.moneyledgers.activity.SignInActivity
import com.pelvato.moneyledgers.database.entity.TransferEntity
import kotlinx.coroutines.runBlocking
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ExportTest {
    /**
     * Read once per test instance. Records dated year - 1 fall outside the range these tests
     * export by default.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR)

    @Before
    fun setUp() {
        AppHost.reset()
        Ui.seed()
        // FileProvider keeps its roots per process; a fresh provider drops the last test's.
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.pelvato.moneyledgers.fileProvider"; grantUriPermissions = true })
    }

    private fun label(id: Int) = AppHost.app.getString(id)

    /**
     * Month is Calendar's zero-based constant. Noon keeps the time well inside the chosen day.
     */
    private fun date(month: Int, day: Int, y: Int = year) = Calendar.getInstance().apply { set(y, month, day, 12, 0) }.timeInMillis

    /** Signed in and paid, taps Export on the profile tab. */
    private fun openExport(): ExportActivity {
        Ui.signIn()
        Ui.pay()
        Ui.profile(label(R.string.setting_export))
        return AppHost.open(Ui.assertNext(ExportActivity::class.java))
    }

    private fun tap(activity: ExportActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        AppHost.settle()
    }

    /** Taps Export and reads back the file handed to the share sheet. */
    private fun export(activity: ExportActivity): ByteArray {
        tap(activity, R.id.doneLabel)
        // The export is not complete when the click returns, so settling for 2000 lets the chooser
        // start before it is read.
        Ui.settleFor(2000)
        // The chooser carries the share intent in EXTRA_INTENT, and that intent's EXTRA_STREAM
        // holds the content Uri.
        val send = Ui.nextIntent().also { assertEquals(Intent.ACTION_CHOOSER, it.action) }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Robolectric can't open the FileProvider's descriptor, so the file is read at the path it shares.
        return listOfNotNull(AppHost.app.getExternalFilesDir(null), AppHost.app.filesDir).flatMap { it.walk().toList() }
            .first { it.name == uri.lastPathSegment }.readBytes()
    }

    private fun csv(bytes: ByteArray): List<List<String>> =
        CSVReader(bytes.toString(Charsets.UTF_8).removePrefix("\uFEFF").reader()).readAll().map { it.toList() }

    /**
     * Only the first sheet of the workbook is read.
     */
    private fun excel(bytes: ByteArray): XSSFSheet = XSSFWorkbook(bytes.inputStream()).getSheetAt(0)

    private fun transfer() = runBlocking {
        // 1000 moves from Wallet to Trip, the same amount on both sides. In the by-ledger export
        // below, this is the -10 on Wallet.
        AppHost.db.recordDao().insertTransfer(TransferEntity(fAmount = 1000, tAmount = 1000, fBookId = Ui.WALLET, tBookId = Ui.TRIP, note = "to trip"))
    }

    @Test
    fun exportWaitsBehindSignInAndThenPremium() {
        val home = Ui.profile(label(R.string.setting_export))
        Ui.assertNext(SignInActivity::class.java)
        Ui.signIn()
        Ui.click(home.get().window.decorView, label(R.string.setting_export))
        Ui.assertNext(PremiumActivity::class.java)
    }

    @Test
    fun recordsOfTheChosenLedgerAsCsvWithChosenColumns() {
        Ui.record(Ui.WALLET, 450, "coffee beans")
        Ui.record(Ui.TRIP, 300, "coffee in Rome", memo = "espresso")
        val export = openExport()
        tap(export, R.id.expandView)
        tap(export, R.id.ledgerView)
        Ui.sheet(export, "LEDGER_PICKER").let { sheet ->
            Ui.click(sheet, "Wallet")
            Ui.click(sheet, "Trip")
            sheet.findViewById<View>(R.id.doneView)!!.performClick()
        }
        AppHost.settle()
        // Tapping Wallet and then Trip must leave the label reading Trip alone.
        assertEquals("Trip", export.findViewById<TextView>(R.id.ledgerLabel)!!.text.toString())
        tap(export, R.id.columnsView)
        Ui.sheet(export, "COLUMN_PICKER").let { sheet ->
            listOf(R.string.date, R.string.ledger, R.string.subcategory, R.string.currency, R.string.location, R.string.note)
                .forEach { Ui.click(sheet, label(it)) }
            sheet.findViewById<View>(R.id.doneView)!!.performClick()
        }

        val rows = csv(export(export))
        assertEquals(listOf(R.string.category, R.string.amount, R.string.income_and_expense, R.string.description, R.string.note).map(::label), rows[0])
        // Only the Trip record is left: 300 is written as -3, with its description and its memo in
        // the note column.
        assertEquals(listOf(listOf(label(R.string.category_food), "-3", label(R.string.expense), "coffee in Rome", "espresso")), rows.drop(1))
    }

    @Test
    fun reportAsExcelMonthByMonthOverTheChosenRange() {
        Ui.record(Ui.WALLET, 450, "coffee", date = date(Calendar.JANUARY, 10))
        Ui.record(Ui.WALLET, 5000, "pay", Ui.SALARY, date = date(Calendar.FEBRUARY, 10))
        Ui.record(Ui.WALLET, 999, "last year", date = date(Calendar.DECEMBER, 10, year - 1))
        val export = openExport()
        tap(export, R.id.expandView)
        tap(export, R.id.typeView)
        // Index 1 in both pickers gives the month-by-month report as an Excel file, which the
        // parse below relies on.
        Ui.pick(export, "TYPE_PICKER", 1)
        tap(export, R.id.formatView)
        Ui.pick(export, "FORMAT_PICKER", 1)
        tap(export, R.id.endDateView)
        Ui.sheet(export, "DATE_PICKER").let { sheet ->
            sheet.findViewById<DatePicker>(R.id.datePicker)!!.updateDate(year, Calendar.FEBRUARY, 28)
            sheet.findViewById<View>(R.id.doneView)!!.performClick()
        }

        val sheet = excel(export(export))
        assertEquals(2, sheet.lastRowNum) // header, January, February
        // January's 450 expense shows as -4.5, and February's 5000 salary as 50 in two columns.
        assertEquals(-4.5, sheet.getRow(1).getCell(2).numericCellValue, 0.001)
        assertEquals(50.0, sheet.getRow(2).getCell(1).numericCellValue, 0.001)
        assertEquals(50.0, sheet.getRow(2).getCell(3).numericCellValue, 0.001)
    }

    @Test
    fun byCategoryAsCsvWithTransfersExcluded() {
        Ui.record(Ui.WALLET, 450, "coffee")
        Ui.record(Ui.WALLET, 150, "tea")
        Ui.record(Ui.WALLET, 5000, "pay", Ui.SALARY)
        transfer()
        val export = openExport()
        tap(export, R.id.expandView)
        tap(export, R.id.typeView)
        // Index 2 is the by-category report. Its first export still lists a transfer row, which
        // switchView then removes.
        Ui.pick(export, "TYPE_PICKER", 2)
        assertTrue(csv(export(export)).any { it.firstOrNull() == label(R.string.transfer) })
        tap(export, R.id.switchView)

        val rows = csv(export(export))
        assertEquals(3, rows.size)
        // Expenses 450 + 150 sum to -6, which is 100.0% of expense. The 5000 income gives 50 and
        // 100.0%, so there are 3 rows with the header.
        assertEquals(listOf(label(R.string.category_food), label(R.string.expense), "-6", "100.0%"), rows[1])
        assertEquals(listOf(label(R.string.income), "50", "100.0%"), rows[2].drop(1))
    }

    @Test
    fun byLedgerAsExcelCountsTransfersUntilTheyAreExcluded() {
        Ui.record(Ui.WALLET, 450, "coffee")
        transfer()
        val export = openExport()
        tap(export, R.id.expandView)
        tap(export, R.id.typeView)
        Ui.pick(export, "TYPE_PICKER", 3)
        tap(export, R.id.formatView)
        Ui.pick(export, "FORMAT_PICKER", 1)

        val withTransfers = excel(export(export))
        assertEquals("Wallet", withTransfers.getRow(1).getCell(0).stringCellValue)
        // Wallet nets -4.5 from the coffee plus -10 from the 1000 transfer out, giving -14.5.
        // After switchView only the -4.5 remains.
        assertEquals(-14.5, withTransfers.getRow(1).getCell(3).numericCellValue, 0.001)
        tap(export, R.id.switchView)
        assertEquals(-4.5, excel(export(export)).getRow(1).getCell(3).numericCellValue, 0.001)
    }

    @Test
    fun excludedTransfersStayExcludedAfterARotation() {
        Ui.record(Ui.WALLET, 450, "coffee")
        transfer()
        Ui.signIn()
        Ui.pay()
        Ui.profile(label(R.string.setting_export))
        // A controller is used instead of AppHost.open so the activity can be recreated. The
        // exclusion chosen before recreate() must still apply afterwards.
        val controller = Robolectric.buildActivity(ExportActivity::class.java, Ui.assertNext(ExportActivity::class.java)).setup()
        AppHost.settle()
        tap(controller.get(), R.id.expandView)
        tap(controller.get(), R.id.typeView)
        Ui.pick(controller.get(), "TYPE_PICKER", 2)
        tap(controller.get(), R.id.switchView)
        controller.recreate()
        AppHost.settle()
        assertTrue(csv(export(controller.get())).none { it.firstOrNull() == label(R.string.transfer) })
        // Takes the activity down so it does not outlive the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun theExportingDialogClosesWithTheRecreatedScreen() {
        Ui.record(Ui.WALLET, 450, "coffee")
        Ui.signIn()
        Ui.pay()
        Ui.profile(label(R.string.setting_export))
        val controller = Robolectric.buildActivity(ExportActivity::class.java, Ui.assertNext(ExportActivity::class.java)).setup()
        AppHost.settle()
        controller.get().findViewById<View>(R.id.doneLabel)!!.performClick()
        // Captured right after the tap, before the export ends. The dialog must close when the old
        // activity is recreated.
        val exporting = ShadowAlertDialog.getLatestDialog()
        controller.recreate()
        assertFalse(exporting.isShowing)
        // Lets the pending export finish before teardown.
        Ui.settleFor(2000)
        controller.pause().stop().destroy()
    }

    @Test
    fun anEmptyRangeShowsTheErrorAndSharesNothing() {
        Ui.record(Ui.WALLET, 450, "coffee", date = date(Calendar.DECEMBER, 10, year - 1))
        val export = openExport()
        tap(export, R.id.doneLabel)
        Ui.settleFor(2000)
        // A record only from last year leaves the default range empty, which gives the
        // export_error toast.
        assertEquals(label(R.string.export_error), ShadowToast.getTextOfLatestToast())
        // Drains every started activity and checks that none of them is a chooser.
        assertTrue(generateSequence { shadowOf(AppHost.app).nextStartedActivity }.none { it.action == Intent.ACTION_CHOOSER })
    }
}
