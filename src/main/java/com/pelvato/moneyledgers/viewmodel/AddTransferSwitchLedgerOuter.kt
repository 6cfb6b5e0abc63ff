/*
 * Posts a new SwitchLedgerEvent on the default EventBus, with the same effect as
 * postSwitchLedgerEventInner.
 */
package com.pelvato.moneyledgers.viewmodel

import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import org.greenrobot.eventbus.EventBus

fun postSwitchLedgerEventOuter() {
    EventBus.getDefault().post(SwitchLedgerEvent())
}
