/*
 * Posts a new SwitchLedgerEvent on the default EventBus to any registered subscribers.
 */
package com.pelvato.moneyledgers.viewmodel

import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import org.greenrobot.eventbus.EventBus

fun postSwitchLedgerEventInner() {
    EventBus.getDefault().post(SwitchLedgerEvent())
}
