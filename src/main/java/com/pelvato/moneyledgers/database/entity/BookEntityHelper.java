/*
 * Declares an empty public class with only the implicit default constructor.
 */
package com.pelvato.moneyledgers.database.entity;

public class BookEntityHelper {
}
