/*
 * Wraps java.time parsing and conversion in static methods: parse reads text into a
 * TemporalAccessor with the given formatter, and each to* method builds one concrete date or time
 * type from any TemporalAccessor, so parse's result can go to any of them.
 */
package com.google.firebase

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.Year
import java.time.YearMonth
import java.time.ZonedDateTime
import java.time.chrono.ChronoLocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

object TimestampExternalSyntheticApiModelOutline0 {
    /**
     * Text that does not match the formatter's pattern throws DateTimeParseException.
     */
    @JvmStatic
    fun parse(dateTimeFormatter: DateTimeFormatter, charSequence: CharSequence?) =
        dateTimeFormatter.parse(charSequence)
    
    @JvmStatic
    fun toDayOfWeek(temporalAccessor: TemporalAccessor) =
        DayOfWeek.from(temporalAccessor)
    
    /**
     * The input must yield a point on the timeline, so a date-time parsed with an offset works
     * while a bare local date-time throws DateTimeException.
     */
    @JvmStatic
    fun toInstant(temporalAccessor: TemporalAccessor?) =
        Instant.from(temporalAccessor)
    
    @JvmStatic
    fun toLocalDate(temporalAccessor: TemporalAccessor?) =
        LocalDate.from(temporalAccessor)
    
    @JvmStatic
    fun toLocalDateTime(temporalAccessor: TemporalAccessor?) =
        LocalDateTime.from(temporalAccessor)
    
    @JvmStatic
    fun toLocalTime(temporalAccessor: TemporalAccessor) =
        LocalTime.from(temporalAccessor)
    
    @JvmStatic
    fun toOffsetDateTime(temporalAccessor: TemporalAccessor?) =
        OffsetDateTime.from(temporalAccessor)
    
    @JvmStatic
    fun toYear(temporalAccessor: TemporalAccessor) =
        Year.from(temporalAccessor)
    
    @JvmStatic
    fun toYearMonth(temporalAccessor: TemporalAccessor?) =
        YearMonth.from(temporalAccessor)
    
    @JvmStatic
    fun toZonedDateTime(temporalAccessor: TemporalAccessor?) =
        ZonedDateTime.from(temporalAccessor)
    
    @JvmStatic
    fun toChronoLocalDate(temporalAccessor: TemporalAccessor) =
        ChronoLocalDate.from(temporalAccessor)
}
