/*
 * Backs a screen that edits one budget's total and how that total is split across categories. The
 * init block loads the stored budget, its excluded category ids and its category amounts into
 * private LiveData, and the UI then changes them through setAmount, setSwitchState and
 * setBudgetAmount. Derived LiveData combine the book currency, the currency-display preference,
 * the total and the category list into formatted amounts and an over-budget check. saveBudget
 * validates the input, updates or inserts the budget row, replaces its category rows and stores an
 * update timestamp.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BudgetCategoryV2Entity
import com.pelvato.moneyledgers.database.entity.BudgetV2Entity
import com.pelvato.moneyledgers.database.pojo.BudgetCategoryV2
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.TripleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import kotlinx.coroutines.launch
import java.util.Date

@Suppress("UNCHECKED_CAST", "SpellCheckingInspection")
class AddBudgetViewModel(
    val app: Application, val id: String?,
) : AndroidViewModel(app) {

    companion object {
        /**
         * Codes passed to saveBudget's onFailure: ERROR_AMOUNT for a zero total,
         * ERROR_CATEGORY_AMOUNT when the switch is on and the category sum passes the total, and
         * ERROR_UNKNOWN for a null or empty id.
         */
        const val ERROR_AMOUNT = 1
        const val ERROR_CATEGORY_AMOUNT = 2
        const val ERROR_UNKNOWN = 3
    }

    /**
     * Set once in init to id or "", never null, so the `it!!` in the switchMaps below does not
     * throw.
     */
    private val _id = MutableLiveData<String?>()

    private val _amount = MutableLiveData(0L)

    private val _list = MutableLiveData<List<BudgetCategoryV2>>()

    private val _excludedList = MutableLiveData<List<String>>()

    private val _switchState = MutableLiveData(false)



    private val _showCurrency = PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()
    private val _bookCurrency = _id.switchMap {
        AppDatabase.getInstance(app).bookDao().getBookCurrencyById(it!!)
    }
    var hasChanges = false
    val color = _id.switchMap {
        AppDatabase.getInstance(app).bookDao().getBookColorById(it!!)
    }



    /**
     * A null currency falls back to list index 0, and a null preference counts as 1, so the symbol
     * is shown; only a preference of 0 hides it.
     */
    val symbol = DoubleTrigger(_bookCurrency, _showCurrency).map { pair ->
        val currencies = DataUtil.getCurrenciesList()
        val symbol = currencies[pair.first ?: 0].symbol
        when(pair.second ?: 1) {
            0 -> ""
            else -> symbol
        }
    }

    val amount = DoubleTrigger(symbol, _amount).map { pair ->
        pair.second?.let { ConvertUtil.toAmount(it, pair.first ?: "") } ?: ""
    }

    val categorizedAmount = DoubleTrigger(symbol, _list).map { pair ->
        var categorizedAmount = 0L
        (pair.second ?: listOf()).forEach { categorizedAmount += it.amount }
        ConvertUtil.toAmount(categorizedAmount, pair.first ?: "")
    }

    /**
     * Total minus the sum of the category amounts, which can be negative; with a total of 1000 and
     * categories of 300 and 200 this gives 500.
     */
    val uncategorizedAmount = TripleTrigger(symbol, _amount, _list).map { triple ->
        var categorizedAmount = 0L
        (triple.third ?: listOf()).forEach { categorizedAmount += it.amount }
        ConvertUtil.toAmount((triple.second ?: 0L) - categorizedAmount, triple.first ?: "")
    }
    /**
     * True while the category sum does not exceed the total; with a total of 1000 and categories
     * summing to 1200 it is false.
     */
    val uncategorizedAmountValidation = TripleTrigger(symbol, _amount, _list).map { triple ->
        var categorizedAmount = 0L
        (triple.third ?: listOf()).forEach { categorizedAmount += it.amount }
        ((triple.second ?: 0L) - categorizedAmount >= 0L)
    }

    fun getSwitchState(): LiveData<Boolean> = _switchState
    fun getExcludedList(): LiveData<List<String>> = _excludedList
    fun getCategoryList(): LiveData<List<BudgetCategoryV2>> = _list
    fun getCurrency() = _bookCurrency.value ?: 0
    private fun getSwitchStateValue() = _switchState.value ?: false

    fun setSwitchState(state: Boolean) {
        _switchState.value = state
    }

    /**
     * Publishes the list, then raises the total to the category sum only when that sum is larger;
     * otherwise takeIf yields null and the elvis returns before assigning. With a total of 500, a
     * sum of 700 makes the total 700, while a sum of 300 leaves it at 500.
     */
    private fun setList(list: List<BudgetCategoryV2>) {
        _list.value = list
        _amount.value = list.fold(0L) { sum, item -> sum + item.amount }
            .takeIf { it > getAmountValue() } ?: return
    }
    private fun setExcludedList(list: List<String>) {
        _excludedList.value = list
    }

    fun getColorValue() : Int = color.value ?: 0

    fun getAmountValue() = _amount.value ?: 0L
    fun setAmount(amount: Long) {
        _amount.value = amount
    }

    /**
     * Sets the total to exactly the category sum, lowering it as well as raising it, unlike
     * setList.
     */
    fun fixAmount() {
        _amount.value = (_list.value ?: listOf()).fold(0L) { sum, item -> sum + item.amount }
    }

    fun setBudgetAmount(categoryId: String, amount: Long) {
        val list = _list.value ?: listOf()
        // Mutates the matching item in place; an unknown id changes nothing but the list is still
        // republished.
        list.find{ it.id == categoryId }?.amount = amount
        // Re-setting the same list instance is what notifies observers of _list and applies the
        // raise-the-total rule.
        setList(list)
    }


    init {
        _id.value = id ?: ""

        viewModelScope.launch {
            // Load the stored budget and its categories
            val dao = AppDatabase.getInstance(app).budgetDao()
            val budgetEntity = dao.getBudgetEntity(id ?: "")
            // The stored amount is set before setList, so the raise-to-sum rule compares against
            // it rather than against 0.
            budgetEntity?.apply { setAmount(amount) }
            setExcludedList(dao.getExcludedCategoryIds(id ?: ""))
            // The switch is only turned on when stored category amounts sum above zero; otherwise
            // it keeps its default of false.
            if (dao.getCategorySumAmount(id ?: "") > 0L) {
                setSwitchState(true)
            }
            setList(dao.getBudgetCategory(id ?: ""))
        }
    }

    fun saveBudget(
        onSuccess: () -> Unit,
        onFailure: (Int) -> Unit
    ) {
        viewModelScope.launch {
            val list = _list.value ?: listOf()
            val budgetId = id ?: ""

            if (budgetId.isEmpty()) {
                onFailure(ERROR_UNKNOWN)
                return@launch
            }
            if (getAmountValue() == 0L) {
                onFailure(ERROR_AMOUNT)
                return@launch
            }
            // The category sum limits the total only while the switch is on.
            if (getSwitchStateValue() && list.fold(0L) { sum, item -> sum + item.amount }
                > getAmountValue())
            {
                onFailure(ERROR_CATEGORY_AMOUNT)
                return@launch
            }

            val dao = AppDatabase.getInstance(app).budgetDao()

            // Update the existing budget or insert a new one
            dao.getBudgetEntity(budgetId)?.apply {
                // An existing row is updated in place, with status reset to 0 and lastUpdate set
                // to the current time.
                amount = getAmountValue()
                status = 0
                lastUpdate = System.currentTimeMillis()
                dao.updateBudget(this)
            } ?: run {
                // With no stored row, a new entity is inserted whose id is forced to budgetId.
                dao.insertBudget(
                    BudgetV2Entity(
                        getAmountValue(), 2,
                        budgetId, 0, 0, 0, 1, System.currentTimeMillis()
                    ).apply { id = budgetId }
                )
            }

            // Delete Old Budget Category
            dao.deleteBudgetCategory(budgetId)

            // Old category rows were deleted above on every save, so with the switch off the
            // budget ends with no categories, and with it on only positive amounts are written
            // back.
            if (getSwitchStateValue()) {
                list.forEach {
                    if (it.amount > 0)
                        dao.insertBudgetCategory(
                            BudgetCategoryV2Entity(it.id, budgetId, it.amount)
                        )
                }
            }
            // Written after all database writes and before onSuccess.
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
            onSuccess()
        }
    }


}
