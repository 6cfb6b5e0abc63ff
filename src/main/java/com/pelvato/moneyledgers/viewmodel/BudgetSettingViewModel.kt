/*
 * Backs a settings screen for the budget of one book or book group, named by id. The id loads a
 * book source from the database, and its type decides whether the budget is read by book id or by
 * book group id. Amount, color, period, start date and currency symbol are all derived from that
 * budget LiveData, mixed with the stored week-start and currency-display preferences. Each update
 * method launches a coroutine that loads the budget entity by id, changes fields, sets lastUpdate,
 * saves it and writes DATA_UPDATE_TIMESTAMP to preferences.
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
import com.pelvato.moneyledgers.database.pojo.BudgetNotification
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

class BudgetSettingViewModel(
        val app: Application,
        val id: String?
): AndroidViewModel(app) {

    private val _id = MutableLiveData<String>()

    private val _budgetNotification = MutableLiveData<BudgetNotification>(null)
    private val _showCurrency = PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()
    private val _dayOfWeek = PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").asLiveData()
    /**
     * A null id is queried as an empty string, and the returned LiveData is asserted non-null.
     */
    private val _bookSource = AppDatabase.getInstance(app).bookDao().getBookSource(id ?: "")!!
    private val _budget =
        _bookSource.switchMap {
            // Source type 0 looks up the budget by book, any other type by book group; a missing
            // source gives a null budget, so the mapped values below use their defaults.
            if (it != null) {
                if (it.type == 0) {
                    AppDatabase.getInstance(app).budgetDao().getBudgetByBookId(it.id)
                } else {
                    AppDatabase.getInstance(app).budgetDao().getBudgetByBookGroupId(it.id)
                }
            } else {
                MutableLiveData(null)
            }
        }
    val budgetNotification: LiveData<BudgetNotification>
        get() = _budgetNotification

    val excludedCategory = AppDatabase.getInstance(app).budgetDao().getNumberOfExcludedCategory(id ?: "")
    /**
     * Without a budget the screen shows amount 0, color 0 and period type 2.
     */
    val amount = _budget.map{it?.amount ?: 0L}
    val color = _budget.map{it?.color ?: 0}
    val period = _budget.map{it?.type ?: 2}
    /**
     * Reads the budget's current value once instead of observing it, so before the budget loads,
     * or when it has no creation date, this returns the present time.
     */
    val creationDate: Date
        get() = if (_budget.value?.creationDate?.let { ConvertUtil.toDate(it) } != null){
            _budget.value?.creationDate?.let { ConvertUtil.toDate(it) }!!
        } else {Date()}
    val dayOfWeek: Int
        get() = if (_dayOfWeek.value != null) _dayOfWeek.value!! else Calendar.SUNDAY
    /**
     * Recomputed whenever either the week-start preference (first) or the budget (second) changes,
     * and falls back to now while there is no budget.
     */
    val startDate = DoubleTrigger(_dayOfWeek, _budget).map{
        if (it != null && it.second != null){
            DateUtil.getBudgetStartDate(
                Date(),
                it.second!!.type,
                ConvertUtil.toDate(it.second!!.creationDate),
                it.first ?: Calendar.SUNDAY
            )
        } else {Date()}
    }
    // The symbol is hidden when the currency display preference is 0
    val symbol = DoubleTrigger(_budget, _showCurrency).map{
        // With no budget loaded, the first currency in the list is used.
        val symbol = DataUtil.getCurrenciesList()[it.first?.currency ?: 0].symbol
        // A preference that has not loaded yet counts as 1, so the symbol is shown.
        if (it.second ?: 1 == 0) "" else symbol
    }

    fun updatePeriod(period: Int){
        viewModelScope.launch {
            val budgetEntity = AppDatabase.getInstance(app).budgetDao().getBudgetEntity(id ?: "")
            if (budgetEntity != null){
                // Changing the period restarts it from the present moment, so the new period
                // begins today.
                budgetEntity.creationDate = System.currentTimeMillis()
                budgetEntity.type = period
                budgetEntity.lastUpdate = System.currentTimeMillis()
                AppDatabase.getInstance(app).budgetDao().updateBudget(budgetEntity)
                // Nothing is written, not even the timestamp, when no budget entity exists for the
                // id.
                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
            }
        }
    }

    // Anchors the period at this week's Sunday, or at the previous week's Sunday when date is 1
    fun updatePeriodStartDate(date: Int){
        viewModelScope.launch {
            val budgetEntity = AppDatabase.getInstance(app).budgetDao().getBudgetEntity(id ?: "")
            if (budgetEntity != null){
                val calendar = Calendar.getInstance()
                calendar.firstDayOfWeek = Calendar.SUNDAY
                // The day of week is moved to Sunday while the current time of day is kept, so the
                // stored start is not midnight.
                calendar.set(Calendar.DAY_OF_WEEK, 1)
                if (date == 1){
                    calendar.add(Calendar.DAY_OF_WEEK, -7)
                }
                budgetEntity.creationDate = calendar.timeInMillis
                budgetEntity.lastUpdate = System.currentTimeMillis()
                AppDatabase.getInstance(app).budgetDao().updateBudget(budgetEntity)
                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
            }
        }
    }

    init {
        _id.value = id ?: ""
        viewModelScope.launch {
            if (id != null){
                // Loaded only once, so later changes from toggleNotification do not reach this
                // LiveData.
                _budgetNotification.value = AppDatabase.getInstance(app).budgetDao().getBudgetNotificationById(id)
            }
        }
    }


    fun toggleNotification(type: Int, value: Int){
        viewModelScope.launch {
            val budgetEntity = AppDatabase.getInstance(app).budgetDao().getBudgetEntity(id ?: "")
            if (budgetEntity != null){
                // Types 8, 7, 6 and 5 set the 25, 50, 75 and 100 percent alerts; any other type
                // changes only lastUpdate.
                when(type){
                    8 -> budgetEntity.alert25 = value
                    7 -> budgetEntity.alert50 = value
                    6 -> budgetEntity.alert75 = value
                    5 -> budgetEntity.alert100 = value
                }
                budgetEntity.lastUpdate = System.currentTimeMillis()
                AppDatabase.getInstance(app).budgetDao().updateBudget(budgetEntity)
                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
            }
        }

    }

    /**
     * Keeps the budget row and resets it to defaults (period 2, amount 0, only the 100 percent
     * alert on, status 1), after removing its budget categories and excluded categories.
     */
    fun deleteBudget(){
        viewModelScope.launch {
            if (id != null){
                AppDatabase.getInstance(app).budgetDao().deleteBudgetCategory(id)
                AppDatabase.getInstance(app).budgetDao().deleteExcludedCategory(id)
                val budget = AppDatabase.getInstance(app).budgetDao().getBudgetEntity(id)
                if (budget != null){
                    budget.type = 2
                    budget.alert25 = 0
                    budget.alert50 = 0
                    budget.alert75 = 0
                    budget.alert100 = 1
                    budget.lastUpdate = System.currentTimeMillis()
                    budget.amount = 0L
                    budget.status = 1
                    AppDatabase.getInstance(app).budgetDao().updateBudget(budget)
                }
                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
            }
        }
    }
}
