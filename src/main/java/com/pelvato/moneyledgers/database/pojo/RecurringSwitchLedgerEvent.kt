/*
 * Declares an empty class that has no fields or behaviour.
 */
package com.pelvato.moneyledgers.database.pojo

class RecurringSwitchLedgerEvent
